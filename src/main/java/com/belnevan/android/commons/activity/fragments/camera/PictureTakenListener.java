/*
 * Handles the captured picture bytes. It hides the focus circle, reads the crop rect, rotates and
 * compresses the bytes through the fragment, and derives a sample size from the picture and
 * preview sizes. It copies the fragment arguments into a bundle flagged is_camera, stops the
 * camera, saves the bytes to ImageCache and starts a RegionCropTask.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.belnevan.android.commons.cache.BitmapUtils;
import com.belnevan.android.commons.cache.ImageCache;
import com.belnevan.android.commons.crop.RegionCropTask;

class PictureTakenListener implements Camera.PictureCallback {

    final BaseCameraFragment fragment;

    PictureTakenListener(final BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        fragment.focusCircle.setVisibility(View.INVISIBLE);
        final Rect rect = fragment.getCropRect();
        final byte[] pictureBytes = fragment.rotateAndCompress(data);
        final int sampleSize = BitmapUtils.calculateInSampleSize(fragment.pictureSize, fragment.previewSize);
        final Bundle bundle = new Bundle();
        bundle.putAll(fragment.getArgsOrEmpty());
        bundle.putBoolean("is_camera", true);
        fragment.stopCamera();
        final RegionCropTask cropTask = new RegionCropTask(fragment,
                ImageCache.getInstance(fragment.getAppContext()).saveBytes(pictureBytes, false), bundle,
                fragment.getScreenSize(), rect, sampleSize);
        // Front-camera pictures are cropped with mirroring on. Running on the thread pool keeps
        // the crop off AsyncTask's serial executor.
        cropTask.setMirror(fragment.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setCallback(new ProgressListener(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
