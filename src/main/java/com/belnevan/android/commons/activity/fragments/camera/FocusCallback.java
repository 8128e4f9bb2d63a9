/*
 * Receives the autofocus result, tints the focus circle green on success or red on failure, and
 * schedules a ResetFocusTask on the fragment's handler.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;

import com.belnevan.android.commons.ColorResources;

class FocusCallback implements Camera.AutoFocusCallback {

    final FocusTouchListener touchListener;

    FocusCallback(final FocusTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAutoFocus(final boolean success, final Camera camera) {
        ((GradientDrawable) touchListener.fragment.focusCircle.getBackground()).setColor(
                touchListener.fragment.getResources().getColor(success ? ColorResources.transparent_green : ColorResources.transparent_red));
        // The 1500 ms delay keeps the tinted circle on screen. The task skips the reset if a newer
        // touch has changed the touch point.
        touchListener.fragment.handler.postDelayed(new ResetFocusTask(this, camera), 1500);
    }
}
