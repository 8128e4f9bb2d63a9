package com.belnevan.android.commons.activity.fragments.camera;

import android.os.AsyncTask;

/**
 * Releases the camera on a background thread, then clears the initialized flag on the main thread.
 */
final class CameraReleaseTask extends AsyncTask<Void, Object, Void> {

    final CameraPreview preview;

    CameraReleaseTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return releaseCamera(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onCameraReleased(result);
    }

    protected Void releaseCamera(Void... params) {
        // With no camera this is a no-op, so a second run changes nothing. An open task queued
        // before this one has already handed its camera to the preview.
        if (preview.camera != null) {
            preview.camera.stopPreview();
            preview.camera.cancelAutoFocus();
            preview.camera.release();
            preview.camera = null;
        }
        return null;
    }

    protected void onCameraReleased(Void result) {
        super.onPostExecute(result);
        preview.setCameraInitialized(false);
    }
}
