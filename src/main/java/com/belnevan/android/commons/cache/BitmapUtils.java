/*
 * Decodes, scales, flips, rotates and overlays bitmaps. decodeWithSize reads the image bounds
 * first, picks a sample factor with calculateInSampleSize, then decodes again from a fresh stream
 * of the same Supplier. decodeSampled decodes with a factor the caller chooses. Both decoders use
 * newDecodeOptions, and the drawing helpers share the static flipMatrix and paint.
 */
package com.belnevan.android.commons.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.Pair;

import com.belnevan.android.commons.cache.loader.Supplier;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {
    /**
     * Mirrors x about the origin; createBitmap shifts the result back to positive coordinates, so
     * the flipped image keeps its size.
     */
    static final Matrix flipMatrix;
    public static final Paint paint;

    static {
        flipMatrix = new Matrix();
        flipMatrix.preScale(-1.0f, 1.0f);
        paint = new Paint();
    }


    public static Bitmap flipHorizontal(final Bitmap source) {
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), flipMatrix, false);
    }

    public static Pair decodeToSize(final Supplier source, final Point targetSize) {
        return decodeWithSize(source, targetSize, true);
    }

    public static Pair decodeWithSize(final Supplier source, final Point targetSize, final boolean mightOvershoot) {
        Bitmap result = null;
        Point originalSize = null;
        InputStream stream = null;
        final BitmapFactory.Options boundsOptions = newDecodeOptions();
        // In bounds-only mode the decoder fills just outWidth and outHeight and returns no bitmap.
        boundsOptions.inJustDecodeBounds = true;
        try {
            // Each call to source.get() must return a new stream over the same image, because the
            // bounds pass uses up and closes the first one.
            stream = (InputStream) source.get();
            BitmapFactory.decodeStream(stream, null, boundsOptions);
            if (stream != null) {
                stream.close();
            }
            originalSize = new Point(boundsOptions.outWidth, boundsOptions.outHeight);
            // The same options object is reused for the real decode, now with the sample factor
            // set and bounds-only mode off.
            boundsOptions.inSampleSize = calculateInSampleSize(originalSize, targetSize, mightOvershoot);
            boundsOptions.inJustDecodeBounds = false;
            stream = (InputStream) source.get();
            result = BitmapFactory.decodeStream(stream, null, boundsOptions);
        } catch (IOException|NullPointerException e) {
            Log.e(BitmapUtils.class.getName(), e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.d(BitmapUtils.class.getName(), e.getMessage());
                }
            }
        }
        // First is the decoded bitmap, second is the full-resolution size before sampling.
        return new Pair<>(result, originalSize);
    }

    /**
     * Only a NullPointerException is caught here; the result is null if decoding fails.
     */
    public static Bitmap decodeSampled(final Supplier source, final int inSampleSize) {
        final BitmapFactory.Options options = newDecodeOptions();
        Bitmap result = null;
        InputStream stream = null;
        try {
            options.inSampleSize = inSampleSize;
            stream = (InputStream) source.get();
            result = BitmapFactory.decodeStream(stream, null, options);
        }catch(NullPointerException e){
            Log.e(BitmapUtils.class.getName(), e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.d(BitmapUtils.class.getName(), e.getMessage());
                }
            }
        }
        return result;
    }


    public static Bitmap rotate(final Bitmap original, final int degrees) {
        final int width = original.getWidth();
        final int height = original.getHeight();
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap sizes the result to the rotated bounds, so 90 or 270 degrees swaps width
        // and height; filtering smooths the resampled pixels.
        return Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
    }

    public static Bitmap drawOverlay(final Bitmap overlay, final Bitmap original, final Point offset, final int divideBy) {
        final Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
        final Canvas canvas = new Canvas(result);
        canvas.drawBitmap(original, 0.0f, 0.0f, paint);

        final Rect src = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
        // The overlay is shrunk by divideBy into a rectangle at offset, so a 200x100 overlay with
        // divideBy 2 covers 100x50 pixels; a divideBy of 0 throws ArithmeticException.
        final Rect dest = new Rect(offset.x, offset.y, offset.x + overlay.getWidth() / divideBy, offset.y + overlay.getHeight() / divideBy);
        canvas.drawBitmap(overlay, src, dest, paint);
        return result;
    }

    public static BitmapFactory.Options newDecodeOptions() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        return options;
    }


    public static int calculateInSampleSize(final Point source, final Point target) {
        return calculateInSampleSize(source, target, true);
    }

    //return a power of two if mightOvershoot is true(fast), ceil(origWidth/targetWidth) if it is false
    public static int calculateInSampleSize(final Point source, final Point target, final boolean mightOvershoot) {
        final int height = target.y;
        final int width = target.x;
        // The longer source side is compared with target.y and the shorter with target.x, so a
        // portrait or a landscape source gets the same factor.
        final int maxSide = source.x > source.y ? source.x : source.y;
        final int minSide = source.x < source.y ? source.x : source.y;
        int inSampleSize = 1;
        if (maxSide > height || minSide > width) {
            final int halfMaxSide = maxSide / 2;
            final int halfMinSide = minSide / 2;
            if (mightOvershoot) {
                // Doubles while both halves still exceed the target after division. For a
                // 4000x3000 source and a 1080x1080 target, the halves are 2000 and 1500. At 1 both
                // exceed 1080; at 2, 1000 does not, so the result is 2.
                while ((halfMaxSide / inSampleSize) > height && (halfMinSide / inSampleSize) > width) {
                    inSampleSize *= 2;
                }
            } else {
                // Gives the smallest factor that fits both sides, not always a power of two: for
                // 4000x3000 into 1080x1080, ceil(3.70)=4 and ceil(2.78)=3, so the result is 4.
                inSampleSize = (int) Math.max(Math.ceil((float) maxSide / height), Math.ceil((float) minSide / width));
            }
        }
        return inSampleSize;
    }

}
