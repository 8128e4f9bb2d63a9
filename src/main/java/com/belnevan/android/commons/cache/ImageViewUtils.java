/*
 * Gets the Bitmap behind an ImageView when its drawable is a BitmapDrawable, and returns null for
 * any other drawable or for none.
 */
package com.belnevan.android.commons.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

public class ImageViewUtils {

    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static Bitmap getBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        return (drawable instanceof BitmapDrawable) ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

}
