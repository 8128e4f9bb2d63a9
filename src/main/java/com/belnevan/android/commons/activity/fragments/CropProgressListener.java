/*
 * Crop callback that shows the crop fragment's progress view when a crop starts and sets it
 * INVISIBLE when the crop finishes.
 */
package com.belnevan.android.commons.activity.fragments;

import android.view.View;

import com.belnevan.android.commons.crop.CropCallback;

class CropProgressListener implements CropCallback {
    final CropFragment fragment;

    CropProgressListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCropStarted() {
        fragment.progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCropFinished() {
        fragment.progressContainer.setVisibility(View.INVISIBLE);
    }
}
