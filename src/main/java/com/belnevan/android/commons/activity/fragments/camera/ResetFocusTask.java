/*
 * Delayed step after autofocus. It captures the fragment's touch point at creation. When run, if
 * no other touch point has replaced it, it restores continuous-picture focus with no focus areas
 * and hides the focus circle.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.view.View;

class ResetFocusTask implements Runnable {

    final FocusCallback callback;
    final Camera camera;
    private final Point touchPoint;

    ResetFocusTask(final FocusCallback callback, final Camera camera) {
        this.callback = callback;
        this.camera = camera;
        this.touchPoint = callback.touchListener.fragment.touchPoint;
    }

    @Override
    public void run() {
        // Point.equals compares coordinates, so a newer touch at the very same spot still lets the
        // reset run.
        if (touchPoint.equals(callback.touchListener.fragment.touchPoint)) {
            if (camera != null) {
                final Camera.Parameters params = camera.getParameters();
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                params.setFocusAreas(null);
                camera.setParameters(params);
                callback.touchListener.fragment.focusCircle.setVisibility(View.INVISIBLE);
            }
        }
    }
}
