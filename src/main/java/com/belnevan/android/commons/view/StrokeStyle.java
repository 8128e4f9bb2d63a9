/*
 * Mutable colour, width and eraser settings for a stroke.
 */
package com.belnevan.android.commons.view;

import android.graphics.Color;

class StrokeStyle
{
	/**
	 * Defaults: black, width 5, no eraser.
	 */
	public int color = Color.BLACK;
	public float strokeWidth = 5;
	public boolean eraser = false;

	public StrokeStyle() {}

	/**
	 * Copies all three fields, so changing the copy leaves the original alone.
	 */
	public StrokeStyle(final StrokeStyle original)
	{
		this();
		this.strokeWidth = original.strokeWidth;
		this.color = original.color;
		this.eraser = original.eraser;
	}
}
