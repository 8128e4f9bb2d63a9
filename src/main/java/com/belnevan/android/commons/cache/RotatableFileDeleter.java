package com.belnevan.android.commons.cache;

import java.io.File;

/**
 * Stateless singleton that deletes each File it is given. A failed delete is ignored.
 */
final class RotatableFileDeleter implements b.b.b_2 {

    private static final RotatableFileDeleter INSTANCE = new RotatableFileDeleter();

    private RotatableFileDeleter() {
    }

    public static b.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object item) {
        ((File) item).delete();
    }

}
