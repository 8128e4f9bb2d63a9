/*
 * Lets the orientation listener read the camera id, camera and device orientation, and write back
 * the rotation and auto-rotate flag it applies.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.hardware.Camera;

public interface CameraHost {
    int getCameraId();

    int getDeviceOrientation();

    Camera getCamera();

    void setCurrentRotation(int rotation);

    int getCurrentRotation();

    boolean isAutoRotate();

    void setAutoRotate(boolean autoRotate);

    void setDeviceOrientation(int rotation);
}
