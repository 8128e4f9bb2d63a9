package com.belnevan.android.commons.activity.fragments.camera;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {

    final BaseCameraFragment fragment;

    CaptureClickListener(final BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Does nothing unless the camera is open; see takePicture.
        fragment.takePicture();
    }
}
