/*
 * Focus listener for raster items. After the base handling, it makes the view the active raster
 * and enters raster mode. It then loads that raster's source into the thumbnail adapter if needed
 * and checks and scrolls to the matching thumbnail.
 */
package com.belnevan.android.commons.activity.fragments;

import android.view.View;

import com.belnevan.android.commons.view.EditableRasterView;

class RasterFocusListener extends ItemFocusListener {
    final ImageEditFragment fragment;

    RasterFocusListener(ImageEditFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onFocusChanged(View view) {
        super.onFocusChanged(view);
        fragment.activeRaster = (EditableRasterView) view;
        fragment.enterRasterMode();
        int source = fragment.activeRaster.getSource();
        RasterItem[] items = fragment.getRasterItems(source);
        // getRasterItems is called on every focus change, but the adapter is reset only when the
        // source differs.
        if (source != fragment.rasterAdapter.getSourceId()) {
            fragment.rasterAdapter.setItems(source, items);
        }
        int index = findRasterIndex(fragment.activeRaster.getRasterContentId(), items);
        fragment.rasterList.setItemChecked(index, true);
        fragment.rasterList.smoothScrollToPosition(index);
    }

    /**
     * Returns 0 when no item matches, so the first thumbnail is selected.
     */
    private int findRasterIndex(int rasterContentId, RasterItem[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].contentId == rasterContentId) {
                return i;
            }
        }
        return 0;
    }
}
