package com.belnevan.android.commons.activity.fragments.camera;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;
import android.view.OrientationEventListener;

import java.io.IOException;

/**
 * Replaces the open camera with the one of the given id, bound to the same preview surface.
 */
final class CameraReopenTask extends AsyncTask<Void, Object, Void> {

    final CameraPreview preview;
    private final OrientationEventListener orientationListener;
    private final int cameraId;

    public CameraReopenTask(CameraPreview preview, OrientationEventListener orientationListener,
                            int cameraId) {
        this.preview = preview;
        this.orientationListener = orientationListener;
        this.cameraId = cameraId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return reopenCamera(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onCameraReopened(result);
    }

    protected Void reopenCamera(Void... params) {
        // With no open camera nothing is reopened, yet the ready callback still fires.
        if (preview.camera != null) {
            try {
                // Orientation updates are paused while the old camera is released and the new one
                // opened.
                if (orientationListener != null) {
                    orientationListener.disable();
                }
                preview.camera.stopPreview();
                preview.camera.release();

                preview.camera = Camera.open(cameraId);
                preview.camera.setDisplayOrientation(90);
                preview.camera.setPreviewDisplay(preview.holder);
                if (orientationListener != null) {
                    orientationListener.enable();
                }
            } catch (IOException e) {
                // An IOException here leaves the orientation listener disabled.
                Log.e(CameraReopenTask.class.getName(), e.toString());
            }
        }
        return null;
    }

    protected void onCameraReopened(Void result) {
        super.onPostExecute(result);
        // Fires whether or not the reopen succeeded, unlike the open task.
        if (preview.openCallback != null) {
            preview.openCallback.onPreviewReady();
        }
    }
}
