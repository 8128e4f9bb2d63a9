package com.belnevan.android.commons.cache;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Helper class that provides Android Color Effects.
 */
public class ColorMatrixUtils {
    /**
     * Limits value to [-clampTo, clampTo].
     */
    private static float clamp(final float value, final float clampTo) {
        return Math.min(clampTo, Math.max(-clampTo, value));
    }

    public static ColorFilter applyBrightness(final float[] colors, final float value, final float clampTo) {
        final float v = clamp(value, clampTo);
        final ColorMatrix cm = new ColorMatrix();
        // colors is a row-major 4x5 matrix. Indices 4, 9 and 14 are the R, G and B offsets.
        // The caller's array is written in place, also with 0, so the centre undoes an offset.
        colors[4] = colors[9] = colors[14] = v;
        cm.set(colors);
        return new ColorMatrixColorFilter(cm);
    }

    public static ColorMatrixColorFilter applyContrast(final float[] colors, final int value, final int clampTo) {
        // The int is widened to float for clamp and truncated back.
        final int v = (int) clamp(value, clampTo);
        final ColorMatrix cm = new ColorMatrix();
        // Example: value 50 gives a scale of 1.5, and 0 the neutral 1. Indices 0, 6 and 12 are the
        // R, G and B scale factors.
        final float contrast = v / 100f + 1;
        colors[0] = colors[6] = colors[12] = contrast;
        cm.set(colors);
        return new ColorMatrixColorFilter(cm);
    }
}
