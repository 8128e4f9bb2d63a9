package com.belnevan.android.commons.activity.fragments.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface view that shows the camera preview.
 */
public class CameraPreview extends SurfaceView {

    Camera camera;
    CameraReadyListener openCallback;
    SurfaceHolder holder;
    /**
     * A non-null camera alone does not count as open. isCameraOpen also needs this flag, which is
     * set through setCameraInitialized.
     */
    private boolean cameraInitialized = false;
    private final SurfaceHolder.Callback holderCallback = new PreviewSurfaceCallback(this);

    public CameraPreview(final Context context) {
        super(context);
    }

    /**
     * Layout XML instantiation
     */
    public CameraPreview(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("SameParameterValue")
    public CameraPreview(final Context context, final AttributeSet attrs, final int style) {
        super(context, attrs, style);
    }

    public void setOnCameraOpenCallback(final CameraReadyListener openCallback) {
        this.openCallback = openCallback;
    }

    public boolean isCameraOpen() {
        return camera != null && cameraInitialized;
    }

    final void setCameraInitialized(boolean cameraInitialized) {
        this.cameraInitialized = cameraInitialized;
    }

    public void releaseCamera() {
        // Closed from now on, so an open asked for before the release task has run is queued
        // behind it instead of being skipped.
        setCameraInitialized(false);
        new CameraReleaseTask(this).execute();
    }

    public void openDefaultCamera() {
        setupCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Opens camera with the given facing type: front vs back.
     * @param facing camera facing type.
     */
    public void setupCamera(final int facing) {
        // Returns early when already open, so repeated calls do not start a second open task for
        // the same view.
        if (isCameraOpen()) {
            return;
        }
        new CameraOpenTask(this, facing).execute();
    }

    /**
     * Reopens the camera with the given facing type if it is open.
     * @param orientationListener camera orientation listener.
     * @param cameraFacing camera facing type: front vs back.
     */
    public void reopenCamera(final OrientationEventListener orientationListener, final int cameraFacing) {
        // Does nothing unless a camera is open, so switching facing never opens a closed camera.
        if (isCameraOpen()) {
            new CameraReopenTask(this, orientationListener, cameraFacing).execute();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        holder = getHolder();
        // The surface callback is registered on every attach, using the same callback instance
        // each time.
        holder.addCallback(holderCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The release task is started before the base detach, and the listener is dropped
        // afterwards so the detached view holds no reference to it.
        releaseCamera();
        super.onDetachedFromWindow();
        openCallback = null;
    }

    public Camera getCamera() {
        return camera;
    }
}
