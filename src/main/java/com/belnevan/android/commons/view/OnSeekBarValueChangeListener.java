package com.belnevan.android.commons.view;

/**
 * Reports the value of a CustomSeekBar, already offset by its minimum.
 */
public interface OnSeekBarValueChangeListener
{
	void onProgressChanged2(final CustomSeekBar sb, final int progress);
}
