/*
 * Defines two square target sizes, 640 and 1080 pixels per side.
 */
package com.belnevan.android.commons.cache;

import android.graphics.Point;

public final class ImageSizes {
    public static final Point SMALL_SIZE = new Point(640, 640);
    public static final Point LARGE_SIZE = new Point(1080, 1080);
}
