/*
 * Turns raw sensor degrees into a camera rotation and applies it to the host's camera. Each event
 * is snapped to a multiple of 90 and stored as the device orientation. That value is read back
 * from the host and combined with the camera's mounting angle: subtracted for a front camera,
 * added for a back one. The host is held weakly, so events that arrive after it is collected are
 * ignored.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

final class CameraOrientationListener extends OrientationEventListener {

    private final WeakReference hostRef;

    public CameraOrientationListener(Context context, int rate, CameraHost host) {
        super(context, rate);
        hostRef = new WeakReference(host);
    }

    @Override
    public void onOrientationChanged(int rotation) {
        if (rotation == ORIENTATION_UNKNOWN) return;

        CameraHost host = (CameraHost) hostRef.get();
        if (host == null) return;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(host.getCameraId(), info);
        // round to the nearest multiple of 90 degrees
        rotation = (rotation + 45) / 90 * 90;
        // Example: 314 gives 359/90*90 = 270, and 350 gives 360, which this wraps to 0.
        rotation %= 360;
        host.setDeviceOrientation(rotation);

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - host.getDeviceOrientation() + 360) % 360;
        } else {  // back-facing camera
            rotation = (info.orientation + host.getDeviceOrientation()) % 360;
        }
        Camera camera = host.getCamera();
        if (camera != null && host.getCurrentRotation() != rotation) {
            // Recorded before the parameters are applied, so a rejected setParameters is not
            // retried until the rotation changes.
            host.setCurrentRotation(rotation);
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(rotation);
                camera.setParameters(parameters);
                if (host.isAutoRotate()) {
                    host.setAutoRotate(false);
                }
            } catch (RuntimeException ex) {
            }
        }
    }
}
