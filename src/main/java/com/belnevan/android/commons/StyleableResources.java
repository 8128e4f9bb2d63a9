/*
 * Exposes the FlipImageView styleable array and three indices from the generated R; each index is
 * a position inside that array, so an index is only meaningful together with the array read from
 * the same R.
 */
package com.belnevan.android.commons;

/**
 * Styleable arrays and indices, taken from the generated R, where aapt fixes the indices.
 */
public final class StyleableResources {
	public static final int[] FlipImageView = R.styleable.FlipImageView;
	public static final int FlipImageView_custom_flipDrawable = R.styleable.FlipImageView_custom_flipDrawable;
	public static final int FlipImageView_custom_flipRotation = R.styleable.FlipImageView_custom_flipRotation;
	public static final int FlipImageView_custom_flipDuration = R.styleable.FlipImageView_custom_flipDuration;
}
