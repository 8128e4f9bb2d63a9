/*
 * Runnable that centres the focused raster item inside the content holder and only then makes it
 * visible.
 */
package com.belnevan.android.commons.activity.fragments;

import android.view.View;

class CenterViewRunnable implements Runnable {
    final ImageEditFragment fragment;

    CenterViewRunnable(ImageEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.activeRaster != null) {
            // Uses integer halves of the free space. For example, a holder 1080 wide and a raster
            // 401 wide give x = 339.
            fragment.activeRaster.setX((fragment.contentHolder.getWidth() - fragment.activeRaster.getWidth()) / 2);
            fragment.activeRaster.setY((fragment.contentHolder.getHeight() - fragment.activeRaster.getHeight()) / 2);
            fragment.activeRaster.setVisibility(View.VISIBLE);
        }
    }
}
