/*
 * Shows the fragment's progress view while RegionCropTask crops and hides it when cropping
 * finishes. It reaches the fragment through the PictureTakenListener that created it.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.view.View;

import com.belnevan.android.commons.crop.CropCallback;

class ProgressListener implements CropCallback {

    final PictureTakenListener pictureListener;

    ProgressListener(final PictureTakenListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    @Override
    public void onCropStarted() {
        pictureListener.fragment.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCropFinished() {
        pictureListener.fragment.progressView.setVisibility(View.INVISIBLE);

    }
}
