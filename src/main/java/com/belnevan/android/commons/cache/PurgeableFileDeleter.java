package com.belnevan.android.commons.cache;

import java.io.File;

/**
 * Stateless singleton that deletes each File it is given. A failed delete is ignored.
 */
final class PurgeableFileDeleter implements b.b.b_2 {

    private static final PurgeableFileDeleter INSTANCE = new PurgeableFileDeleter();

    private PurgeableFileDeleter() {
    }

    public static b.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object item) {
        ((File) item).delete();
    }

}
