package com.belnevan.android.commons.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.belnevan.android.commons.cache.BitmapUtils;
import com.belnevan.android.commons.cache.ImageCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one region of the source image off the main thread, scales it to the target size,
 * optionally rotates and mirrors it, then hands the saved result on to a delegate class.
 */
public class RegionCropTask extends AsyncTask<Void, Void, Bitmap> {

    private final Rect region;
    private final int sampleSize;
    private final Fragment host;
    private final Uri sourceUri;
    private final Bundle extras;
    private final Point targetSize;
    private CropCallback callback;
    private boolean mirror = false;
    /**
     * -1 means no rotation; any other value is passed to BitmapUtils.rotate unchanged.
     */
    private int rotation = -1;

    @Override
    protected Bitmap doInBackground(Void[] params) {
        return cropRegion(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliverResult(bitmap);
    }

    public RegionCropTask(Fragment host, Uri sourceUri, Bundle extras, Point targetSize, Rect region, int sampleSize) {
        this.host = host;
        this.sourceUri = sourceUri;
        this.extras = extras;
        this.targetSize = targetSize;
        this.region = region;
        this.sampleSize = sampleSize;
    }

    public RegionCropTask setMirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public RegionCropTask setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public RegionCropTask setCallback(CropCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        // onCropStarted runs only when host.getActivity() is non-null and a callback has been set.
        if(host.getActivity() != null && callback != null) {
            callback.onCropStarted();
        }
    }

    /**
     * Returns null when the source stream can't be opened, and deliverResult then receives that
     * null and starts nothing.
     */
    protected Bitmap cropRegion(Void... params) {
        BitmapRegionDecoder decoder;
        // A screen left before the crop runs has no activity to read the source with.
        final Activity activity = host.getActivity();
        if (activity == null) {
            return null;
        }
        try (InputStream source = activity.getContentResolver().openInputStream(sourceUri)) {
            decoder = BitmapRegionDecoder.newInstance(source, true);
        } catch (IOException ex) {
            Log.e(RegionCropTask.class.getName(), ex.getMessage());
            return null;
        }
        BitmapFactory.Options options = BitmapUtils.newDecodeOptions();
        // The decoded region is 1/sampleSize of its size per side, e.g. a 2000x2000 region with
        // sampleSize 4 decodes to 500x500 before scaling.
        options.inSampleSize = sampleSize;
        Bitmap result = decoder.decodeRegion(region, options);
        // The decoder is used for one region only and is released right after it.
        decoder.recycle();
        Bitmap transformed = Bitmap.createScaledBitmap(result, targetSize.x, targetSize.y, true);
        if(options.outWidth != targetSize.x || options.outHeight != targetSize.y) {
            result.recycle();
        }
        result = transformed;
        // Each step replaces result and recycles the bitmap it came from, so only the final bitmap
        // stays alive.
        if(rotation != -1) {
            transformed = BitmapUtils.rotate(result, rotation);
            result.recycle();
            result = transformed;
        }
        if(mirror) {
            transformed = BitmapUtils.flipHorizontal(result);
            result.recycle();
            result = transformed;
        }
        return result;
    }

    /**
     * Starts the class named by the DELEGATE extra with the saved bitmap under "cropped_image"
     * plus all original extras. If that class can't be loaded, nothing is delivered and
     * onCropFinished is never called. Without a bitmap the crop only finishes, and a screen that
     * has been left gets nothing.
     */
    protected void deliverResult(Bitmap result) {
        // A screen left during the crop gets nothing.
        if (host.getActivity() == null) {
            return;
        }
        if (result == null) {
            if (callback != null) {
                callback.onCropFinished();
            }
            return;
        }
        try {
            Intent delegate = new Intent(host.getActivity(), Class.forName(extras.getString("com.belnevan.android.commons.activity.DELEGATE")));
            delegate.putExtra("cropped_image", ImageCache.getInstance(host.getActivity().getApplicationContext()).saveBitmap(result, false))
                    .putExtras(extras);
            if(callback != null) {
                // Runs before host.startActivityForResult is called with the intent.
                callback.onCropFinished();
            }
            host.startActivityForResult(delegate, extras.getInt("com.belnevan.android.commons.activity.DELEGATE_RESULT_CODE"));
        } catch (ClassNotFoundException ignore) {
            ignore.printStackTrace();
        }
    }

}
