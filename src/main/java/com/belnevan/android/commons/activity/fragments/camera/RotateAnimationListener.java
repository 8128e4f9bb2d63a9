/*
 * Listens to the switch-camera icon rotation. On start it swaps the two rotation values so the
 * next animation turns the other way. On end it switches the camera only if the preview's camera
 * is still open.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.view.animation.Animation;

class RotateAnimationListener implements Animation.AnimationListener {

    final BaseCameraFragment fragment;

    RotateAnimationListener(final BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Change the rotation direction, so return to initial icon state.
        final int pairElement = fragment.rotationPair[0];
        fragment.rotationPair[0] = fragment.rotationPair[1];
        fragment.rotationPair[1] = pairElement;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.cameraPreview.isCameraOpen()) {
            fragment.switchCamera();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
