/*
 * Runnable, posted from onItemClick, that sets the chosen thumbnail's content id on the fragment's
 * active raster item.
 */
package com.belnevan.android.commons.activity.fragments;

class RasterIdRunnable implements Runnable {
    final ImageEditFragment fragment;
    final RasterItem item;

    RasterIdRunnable(ImageEditFragment fragment, RasterItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        fragment.activeRaster.setRasterContentId(item.contentId);
    }
}
