/*
 * Single callback fired when the preview has an open camera.
 */
package com.belnevan.android.commons.activity.fragments.camera;

public interface CameraReadyListener {
    void onPreviewReady();
}
