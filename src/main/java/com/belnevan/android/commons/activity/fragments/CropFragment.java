/*
 * Abstract crop screen that decodes the image named by "source_uri_extra" sized against the
 * screen, rotates it by its EXIF orientation and shows it in a square, fixed-ratio crop view.
 * Tapping the crop button scales the crop rectangle by the decoding sample size and rotates it
 * back by the negative angle. It then runs a RegionCropTask on the thread pool, with
 * CropProgressListener toggling the progress view. A result from the activity that task starts is
 * passed to the host activity, which then finishes, only when isResultValid accepts it.
 */
package com.belnevan.android.commons.activity.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edmodo.cropper.CropImageView;
import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.cache.BitmapUtils;
import com.belnevan.android.commons.cache.DisplayUtils;
import com.belnevan.android.commons.cache.ExifUtils;
import com.belnevan.android.commons.crop.RegionCropTask;

/**
 * Subclasses supply the layout, which must contain button_crop, progressContainer and crop_view,
 * plus the output size and the result check.
 */
public abstract class CropFragment extends BaseFragment implements View.OnClickListener {
    private CropImageView cropView;
    /**
     * Read by StreamOpener and BufferedStreamOpener, so it must be set before either one opens a
     * stream.
     */
    Uri sourceUri;
    View progressContainer;
    private Point sourceSize;
    /**
     * -1 means no EXIF rotation. Any other value is applied as degrees both to the preview and to
     * the crop task.
     */
    private int rotation = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutResId(), container, false);
        content.findViewById(IdResources.button_crop).setOnClickListener(this);
        progressContainer = content.findViewById(IdResources.progressContainer);
        cropView = (CropImageView) content.findViewById(IdResources.crop_view);
        // Must run after cropView is found, since it sets the image on it; the decode happens here
        // on the UI thread.
        loadSourceImage();
        return content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A rejected result leaves the screen open.
        if (isResultValid(requestCode, resultCode)) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }

    protected void cropAndReturn() {
        RectF cropRect = cropView.getActualCropRect();
        // Computed from the same source size and screen size that the preview was decoded against,
        // so the rectangle and the task's decode share one scale.
        int decoding_sample_size = BitmapUtils.calculateInSampleSize(sourceSize, DisplayUtils.getScreenSize(getAppContext()));
        Rect actualRectToCrop = DisplayUtils.toScaledRect(cropRect, decoding_sample_size);
        if (rotation != -1) {
            actualRectToCrop = adjustRectForRotation(actualRectToCrop, rotation);
        }
        new RegionCropTask(this, sourceUri, getArguments(), getOutputSize(), actualRectToCrop, decoding_sample_size)
                .setRotation(rotation).setCallback(new CropProgressListener(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Rect adjustRectForRotation(Rect actualRectToCrop, int rotation) {
        Matrix m = new Matrix();
        m.setRotate(-rotation, sourceSize.x / 2, sourceSize.x / 2);
        // Half the difference between source width and height; for example, a 4000x3000 source
        // gives 500.
        int offset = (sourceSize.x - sourceSize.y) / 2;
        // For 90 or 270 degrees the rectangle shifts right by offset before rotation, otherwise
        // down. For example, left 100 at 90 degrees becomes 600. After mapping, offset is taken
        // off top and bottom.
        if (rotation == 90 || rotation == 270) {
            actualRectToCrop.set(actualRectToCrop.left + offset, actualRectToCrop.top, actualRectToCrop.right + offset, actualRectToCrop.bottom);
        } else {
            actualRectToCrop.set(actualRectToCrop.left, actualRectToCrop.top + offset, actualRectToCrop.right, actualRectToCrop.bottom + offset);
        }
        RectF result = new RectF(actualRectToCrop);
        m.mapRect(result);
        actualRectToCrop = DisplayUtils.toRect(result);
        actualRectToCrop.set(actualRectToCrop.left, actualRectToCrop.top - offset, actualRectToCrop.right, actualRectToCrop.bottom - offset);
        return actualRectToCrop;
    }

    private void loadSourceImage() {
        sourceUri = (Uri) getArgsOrEmpty().get("source_uri_extra");
        Pair<Bitmap, Point> bitmapData = BitmapUtils.decodeToSize(new StreamOpener(this), DisplayUtils.getScreenSize(getAppContext()));
        sourceSize = bitmapData.second;
        // EXIF is read from a second, buffered stream, separate from the one the preview decode
        // used.
        rotation = ExifUtils.orientationToDegrees(ExifUtils.getExifOrientation(new BufferedStreamOpener(this)));
        if (rotation != -1) {
            cropView.setImageBitmap(BitmapUtils.rotate(bitmapData.first, rotation));
            // The unrotated decode is recycled once its rotated copy has been set.
            bitmapData.first.recycle();
        } else {
            cropView.setImageBitmap(bitmapData.first);
        }
        cropView.setAspectRatio(1, 1);
        cropView.setFixedAspectRatio(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdResources.button_crop) {
            cropAndReturn();
        }
    }

    protected abstract boolean isResultValid(int requestCode, int resultCode);

    protected abstract Point getOutputSize();

    protected abstract int getLayoutResId();
}
