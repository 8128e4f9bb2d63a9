/*
 * Click handler that only calls the fragment's animateSwitchIcon. RotateAnimationListener switches
 * the camera when a rotation ends.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.view.View;

class SwitchCameraClickListener implements View.OnClickListener {

    final BaseCameraFragment fragment;

    SwitchCameraClickListener(final BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.animateSwitchIcon();
    }
}
