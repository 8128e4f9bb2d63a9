package com.belnevan.android.commons.view;

import android.graphics.Color;

class StrokeStyle
{
	/**
	 * Defaults: black, width 5, disabled.
	 */
	public int color = Color.BLACK;
	public float strokeWidth = 5;
	public boolean enabled = false;

	public StrokeStyle() {}

	/**
	 * Copies all three fields from the original.
	 */
	public StrokeStyle(final StrokeStyle original)
	{
		this();
		this.strokeWidth = original.strokeWidth;
		this.color = original.color;
		this.enabled = original.enabled;
	}
}
