package com.belnevan.android.commons.activity.fragments.camera;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

/**
 * Opens the camera on a background thread and hands the result to the preview on the main thread.
 */
final class CameraOpenTask extends AsyncTask<Void, Object, Camera> {

    final CameraPreview preview;
    private final int cameraId;

    CameraOpenTask(CameraPreview preview, int cameraId) {
        this.preview = preview;
        this.cameraId = cameraId;
    }

    @Override
    protected Camera doInBackground(Void... params) {
        return openCamera(params);
    }

    @Override
    protected void onPostExecute(Camera result) {
        onCameraOpened(result);
    }

    protected Camera openCamera(Void... params) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            // The preview is always drawn rotated by 90 degrees.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(preview.holder);
            // Handed over here, so a release queued behind this task finds and releases it.
            preview.camera = camera;
        } catch (IOException | RuntimeException e) {
            Log.e(BaseCameraFragment.class.getName(), e.toString());
            // A busy camera or a failed binding yields null, which marks the preview as not
            // initialized; a camera opened but not bound is released.
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }

        return camera;
    }

    protected void onCameraOpened(Camera result) {
        super.onPostExecute(result);
        // A camera already released by a later release task does not count as open.
        preview.setCameraInitialized(result != null && preview.camera == result);
        // Listeners hear only of a successful open.
        if (preview.isCameraOpen() && preview.openCallback != null) {
            preview.openCallback.onPreviewReady();
        }
    }
}
