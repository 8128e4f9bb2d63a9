/*
 * Carries the text with its size, so the listener needs no measuring of its own.
 */
package com.belnevan.android.commons.view;

/**
 * Reports the bounds the text now needs, in pixels.
 */
public interface StringRangeListener
{
	void onRangeChanged(final String text, final int width, final int height);
}
