/*
 * Runnable that asks the edit fragment to load its raster items.
 */
package com.belnevan.android.commons.activity.fragments;

class LoadRasterRunnable implements Runnable {
    final ImageEditFragment fragment;

    LoadRasterRunnable(ImageEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadRasterItems();
    }
}
