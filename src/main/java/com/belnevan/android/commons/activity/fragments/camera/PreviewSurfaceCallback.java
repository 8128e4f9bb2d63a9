/*
 * Ties the preview camera to its surface's lifecycle and acts only while the preview reports an
 * open camera. A new surface is bound as the preview display, any size or format change fires the
 * ready callback, and destroying the surface releases the camera.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    final CameraPreview preview;

    PreviewSurfaceCallback(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (preview.isCameraOpen()) {
                preview.camera.setPreviewDisplay(holder);
            }
        } catch (IOException exception) {
            // A failed binding is only logged, and the camera stays open.
            Log.e(BaseCameraFragment.class.getName(), exception.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (preview.isCameraOpen() && preview.openCallback != null) {
            preview.openCallback.onPreviewReady();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (preview.isCameraOpen()) {
            preview.releaseCamera();
        }
    }

}
