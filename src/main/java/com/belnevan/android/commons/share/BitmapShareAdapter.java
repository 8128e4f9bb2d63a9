/*
 * Shares one fixed bitmap, which is both the upload image and, on each getImageUri call, what the
 * image cache saves for intent shares. A null listener is passed, so successful uploads notify no
 * one.
 */
package com.belnevan.android.commons.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.belnevan.android.commons.cache.ImageCache;

public abstract class BitmapShareAdapter extends ShareAdapter {

    private final Bitmap bitmap;

    public BitmapShareAdapter(Bitmap bitmap, Activity context) {
        super(context, null);
        this.bitmap = bitmap;
    }

    @Override
    protected Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected Uri getImageUri() {
        return ImageCache.getInstance(getContext())
                .saveBitmap(bitmap, true);
    }
}
