/*
 * Shared stateless RxJava action that deletes each File it receives; ImageCache feeds it all but
 * the two last-sorted rotatable files.
 */
package com.belnevan.android.commons.cache;

import java.io.File;

import rx.functions.Action1;

final class RotatableFileDeleter implements Action1 {

    private static final RotatableFileDeleter INSTANCE = new RotatableFileDeleter();

    private RotatableFileDeleter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object item) {
        ((File) item).delete();
    }

}
