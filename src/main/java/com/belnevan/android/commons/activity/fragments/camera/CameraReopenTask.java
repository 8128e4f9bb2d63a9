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
        // With no open camera nothing is reopened.
        if (preview.camera != null) {
            try {
                // Orientation updates are paused while the old camera is released and the new one
                // opened.
                if (orientationListener != null) {
                    orientationListener.disable();
                }
                preview.camera.stopPreview();
                preview.camera.release();
                // Cleared first, so a failed open leaves no released camera behind.
                preview.camera = null;

                preview.camera = Camera.open(cameraId);
                preview.camera.setDisplayOrientation(90);
                preview.camera.setPreviewDisplay(preview.holder);
                if (orientationListener != null) {
                    orientationListener.enable();
                }
            } catch (IOException | RuntimeException e) {
                // A busy camera or a failed binding leaves no camera and the orientation listener
                // disabled; a camera opened but not bound is released.
                Log.e(CameraReopenTask.class.getName(), e.toString());
                if (preview.camera != null) {
                    preview.camera.release();
                    preview.camera = null;
                }
            }
        }
        return null;
    }

    protected void onCameraReopened(Void result) {
        super.onPostExecute(result);
        // Like the open task, fires only when a camera is open.
        if (preview.isCameraOpen() && preview.openCallback != null) {
            preview.openCallback.onPreviewReady();
        }
    }
}
