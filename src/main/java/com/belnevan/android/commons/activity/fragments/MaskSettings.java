/*
 * Holds two slider values for one raster item together with a 4x5 colour matrix that starts as the
 * identity. The two ints are plain stored values; the matrix is handed out by reference and
 * changed in place, so every reader sees the latest writes.
 */
package com.belnevan.android.commons.activity.fragments;

/**
 * Slider positions of one raster item and the colour matrix they build on.
 */
public class MaskSettings
{
	private int brightness;
	private int contrast;
	/**
	 * Row-major 4x5 colour matrix, starting as the identity. ColorMatrixUtils writes into it in
	 * place, so brightness and contrast build on one matrix.
	 */
	private final float[] filterValues = {
			1, 0, 0, 0, 0,
			0, 1, 0, 0, 0,
			0, 0, 1, 0, 0,
			0, 0, 0, 1, 0
	};

	/**
	 * Only the two slider values are taken; the matrix starts as the identity whatever they are.
	 */
	public MaskSettings(final int brightness, final int contrast)
	{
		this.brightness = brightness;
		this.contrast = contrast;
	}

	public int getBrightness()
	{
		return brightness;
	}

	public void setBrightness(final int brightness)
	{
		// Stores the value only; the matrix is not rebuilt here, so it keeps whatever was last
		// written into it.
		this.brightness = brightness;
	}

	public int getContrast()
	{
		return contrast;
	}

	public void setContrast(final int contrast)
	{
		this.contrast = contrast;
	}

	/**
	 * The stored array itself, not a copy.
	 */
	public float[] getFilterValues()
	{
		return filterValues;
	}
}
