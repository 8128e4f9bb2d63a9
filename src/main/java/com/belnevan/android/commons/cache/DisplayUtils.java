/*
 * Static helpers for display geometry: turning float rectangles into integer ones, reading the
 * screen size with or without system bars, sorting that size into an ImageSizes bucket, choosing a
 * camera size from a list, and taking a Uri's file extension. The methods are independent except
 * for a chain: getScreenSizeBucket calls getScreenSize, which calls getRealScreenSize.
 */
package com.belnevan.android.commons.cache;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.List;

public final class DisplayUtils {

    /**
     * Rounds first and then multiplies each edge, so fractions are lost before scaling: RectF(1.4,
     * 2.6, 3.5, 4) with ratio 2 rounds to (1, 3, 4, 4) and becomes (2, 6, 8, 8).
     */
    public static Rect toScaledRect(RectF rectF, int scaleRatio) {
        Rect bounds = toRect(rectF);
        bounds.bottom *= scaleRatio;
        bounds.left *= scaleRatio;
        bounds.top *= scaleRatio;
        bounds.right *= scaleRatio;
        return bounds;
    }

    public static Rect toRect(RectF rectF) {
        Rect bounds = new Rect();
        rectF.round(bounds);
        return bounds;
    }

    public static Point getScreenSize(Context context) {
        return getRealScreenSize(context, false);
    }

    /**
     * Compares the shorter screen side with ImageSizes.LARGE_SIZE.x, so rotation does not change
     * the bucket: a shorter side below that width gives SMALL_SIZE, otherwise LARGE_SIZE.
     */
    public static Point getScreenSizeBucket(Context context) {
        Point size = getScreenSize(context.getApplicationContext());
        return Math.min(size.x, size.y) < ImageSizes.LARGE_SIZE.x ? ImageSizes.SMALL_SIZE : ImageSizes.LARGE_SIZE;
    }

    public static Point getRealScreenSize(Context context, boolean includeNavBar) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        // With includeNavBar the full physical size is read, using getRealSize on API 17 and later
        // and reflection on getRawWidth/getRawHeight before that. Any reflection failure is logged
        // and falls back to getSize, the size available to the app, which is also what the false
        // case returns.
        if (includeNavBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            } else {
                try {
                    Method getRawWidth = display.getClass().getMethod("getRawWidth");
                    Method getRawHeight = display.getClass().getMethod("getRawHeight");
                    size.set(
                            (Integer) getRawWidth.invoke(display),
                            (Integer) getRawHeight.invoke(display)
                    );
                } catch (Exception e) {
                    Log.e(ExifUtils.class.getName(), e.toString());
                    display.getSize(size);
                }
            }

        } else {
            display.getSize(size);
        }

        return size;
    }

    /**
     * Get the optimal preview size. Try to match the screen's aspect ratio and fall back to the closest height.
     */
    public static Camera.Size findBestPreviewSize(List<Camera.Size> sizes, Point screenSize) {
        final double ASPECT_TOLERANCE = 0.1;
        // The target is the screen's height over its width, while each candidate is width over
        // height, and closeness compares a candidate's height with the screen width, so the axes
        // are swapped. A 1080x1920 screen gives about 1.78 and picks 1920x1080.
        double targetRatio = (double) screenSize.y / screenSize.x;

        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDifference = Double.MAX_VALUE;

        int targetWidth = screenSize.x;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;

            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;

            if (Math.abs(size.height - targetWidth) < minDifference) {
                optimalSize = size;
                minDifference = Math.abs(size.height - targetWidth);
            }
        }

        // If no size is within 0.1 of the ratio, the whole list is searched again on height alone;
        // an empty list returns null.
        if (optimalSize == null) {
            minDifference = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetWidth) < minDifference) {
                    optimalSize = size;
                    minDifference = Math.abs(size.height - targetWidth);
                }
            }
        }

        return optimalSize;
    }

    /**
     * Needs a non-empty list. The first size is the default and is never checked. A later size
     * replaces the result only if its aspect matches ratio exactly, it covers targetResolution on
     * both axes and it is narrower. For 1920x1080, 1280x720 and 640x480, with ratio 16x9 and
     * target 1000x600, this gives 1280x720.
     */
    public static Camera.Size findClosestSize(List<Camera.Size> sizes, Camera.Size ratio, Point targetResolution) {
        Camera.Size result = sizes.get(0);

        for (Camera.Size candidate : sizes.subList(1, sizes.size())) {
            if (candidate.width * ratio.height != candidate.height * ratio.width)
                continue;

            if (result.width - targetResolution.x > candidate.width - targetResolution.x
                    && candidate.width >= targetResolution.x && candidate.height >= targetResolution.y) {
                result = candidate;
            }
        }

        return result;
    }

    /**
     * Returns the text after the last dot of the path, such as "jpeg" for /a/b.photo.jpeg, or an
     * empty string when there is no path or no dot.
     */
    public static String getUriExtension (Uri uri) {
        String ext;
        if (uri.getPath() == null) {
            ext = "";
        } else {
            int lastDot = uri.getPath().lastIndexOf(".");
            if (lastDot == -1) {
                ext = "";
            } else {
                ext = uri.getPath().substring(lastDot+1);
            }
        }

        return ext;
    }

}
