/*
 * Turns a touch on the camera preview into tap-to-focus. When the fragment accepts the touch and
 * the camera supports focus areas, the listener stores the touch point, maps it into camera area
 * coordinates and sets the focus area, plus a metering area where supported. It then shows the
 * white focus circle and starts autofocus with a FocusCallback. ResetFocusTask later reads the
 * stored touch point to tell whether a newer touch has happened.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.belnevan.android.commons.ColorResources;
import com.belnevan.android.commons.DimenResources;

import java.util.Collections;

class FocusTouchListener implements View.OnTouchListener {

    final BaseCameraFragment fragment;

    FocusTouchListener(final BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Stays false when the touch is ignored or the camera has no focus areas, so the event is
        // not consumed.
        boolean result = false;
        if (!shouldIgnoreTouch(event)) {
            final Camera camera = fragment.cameraPreview.getCamera();
            final Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumFocusAreas() != 0) {
                // Stops any running autofocus before switching to auto mode.
                camera.cancelAutoFocus();
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                // Must be set before getTouchRect and showFocusIndicator, because both read it.
                fragment.touchPoint = new Point((int) event.getX(), (int) event.getY());
                final Rect focusRect = getTouchRect(event.getTouchMajor());
                // Focus weight 600 and, where the camera meters areas, metering weight 400 over the
                // same touch rect. Camera.Area weights range from 1 to 1000.
                params.setFocusAreas(Collections.singletonList(new Camera.Area(focusRect, 600)));
                if (params.getMaxNumMeteringAreas() != 0) {
                    final Rect meteringRect = getTouchRect(event.getTouchMajor());
                    params.setMeteringAreas(Collections.singletonList(new Camera.Area(meteringRect, 400)));
                }
                // Parameters are applied before autoFocus so the new areas take effect.
                camera.setParameters(params);
                showFocusIndicator();
                camera.autoFocus(new FocusCallback(this));
                result = true;
            }
        }
        return result;
    }

    private Rect getTouchRect(final float size) {
        final float touchSize;
        // A touch major of 0 means no contact size was reported. The dimension resource supplies
        // the size instead.
        if (size == 0) {
            touchSize = fragment.getResources().getDimensionPixelSize(DimenResources.camera_touch_area);
        } else {
            touchSize = size;
        }
        // Rotate touch coordinates into the camera area space (-1000..1000). The front camera's
        // preview is mirrored, so its sensor x runs from the bottom of the view.
        final float centerX = fragment.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? fragment.cameraPreview.getHeight() - fragment.touchPoint.y : fragment.touchPoint.y;
        final float centerY = fragment.cameraPreview.getWidth() - fragment.touchPoint.x;
        // Example: a preview 1000 high with centerX 250 gives 250 / 1000 * 2000 - 1000 = -500.
        final int mappedCenterX = (int) (centerX / fragment.cameraPreview.getHeight() * 2000 - 1000);
        final int mappedCenterY = (int) (centerY / fragment.cameraPreview.getWidth() * 2000 - 1000);
        final int halfTouchWidth = (int) (touchSize / 2);
        // Each edge is clamped to -1000..1000. For example, a centre of -950 with half width 100
        // gives a left edge of -1050, which becomes -1000.
        return new Rect(Math.max(mappedCenterX - halfTouchWidth, -1000), Math.max(mappedCenterY - halfTouchWidth, -1000),
                Math.min(mappedCenterX + halfTouchWidth, 1000), Math.min(mappedCenterY + halfTouchWidth, 1000));
    }

    private void showFocusIndicator() {
        // Margins put the circle's top-left corner one radius up and left of the touch, which
        // centres it there. This needs the circle already laid out, or the height is 0.
        final int diameter = fragment.focusCircle.getHeight();
        final int radius = diameter / 2;
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.focusCircle.getLayoutParams();
        params.setMargins(fragment.touchPoint.x - radius, fragment.touchPoint.y - radius, 0, 0);
        fragment.focusCircle.setLayoutParams(params);
        ((GradientDrawable) fragment.focusCircle.getBackground()).setColor(fragment.getResources().getColor(ColorResources.transparent_white));
        fragment.focusCircle.setVisibility(View.VISIBLE);
    }

    private boolean shouldIgnoreTouch(final MotionEvent event) {
        // The fragment's handleTouch returning false means the touch is ignored.
        return !fragment.handleTouch(event);
    }
}
