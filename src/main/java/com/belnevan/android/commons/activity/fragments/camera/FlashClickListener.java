/*
 * Click handler that forwards each click to the fragment's updateFlashMode, passing true.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.view.View;

class FlashClickListener implements View.OnClickListener {

    final BaseCameraFragment fragment;

    FlashClickListener(final BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.updateFlashMode(true);
    }
}
