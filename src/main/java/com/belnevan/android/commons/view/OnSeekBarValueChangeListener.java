/*
 * Passes the seek bar along, so one listener can serve several bars.
 */
package com.belnevan.android.commons.view;

/**
 * Reports the value of a CustomSeekBar, already offset by its minimum.
 */
public interface OnSeekBarValueChangeListener
{
	void onValueChanged(final CustomSeekBar sb, final int value);
}
