/*
 * Compound view that inflates an inner seek bar and a colour swatch, and shifts the bar's 0-based
 * progress by min on the way in and on the way out. setMin and setMax keep the inner bar's range
 * at max - min, and each change is reported to one optional listener as an outer value.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.LayoutResources;

/**
 * Seek bar with a minimum and a swatch showing the thumb colour. Values run from min to max; the
 * inner bar runs from 0 to max - min.
 */
public class CustomSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener
{
	private final SeekBar seekBar;
	private final View thumbView;
	private int min = 0;
	/**
	 * With the defaults the range is 0..100; min 20 with max 80 gives an inner bar of 0..60.
	 */
	private int max = 100;
	private OnSeekBarValueChangeListener valueChangeListener;

	public CustomSeekBar(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		// Inflates straight into this layout, so the seek bar and the swatch become its children.
		LayoutInflater.from(context).inflate(LayoutResources.custom_seek_bar, this);
		seekBar = (SeekBar) findViewById(IdResources.seek_bar);
		thumbView = findViewById(IdResources.seek_bar_thumb);
		seekBar.setOnSeekBarChangeListener(this);
	}

	public void setOnSeekBarValueChangeListener(final OnSeekBarValueChangeListener valueChangeListener)
	{
		this.valueChangeListener = valueChangeListener;
	}

	public void setMin(final int min)
	{
		this.min = min;
		// Progress already on the inner bar is not shifted, so the value read back moves with min:
		// inner 10 reads 10 at min 0 and 15 after setMin(5).
		seekBar.setMax(max - min);
	}

	public void setMax(final int max)
	{
		this.max = max;
		seekBar.setMax(max - min);
	}

	/**
	 * Also reported to the listener when the value changes.
	 */
	public void setProgress(final int progress)
	{
		// Example: value 50 with min 20 sets inner progress 30; values outside min..max fall
		// outside 0..max-min, where the seek bar clamps them.
		seekBar.setProgress(progress - min);
	}

	public void setThumbColor(final int color)
	{
		thumbView.setBackgroundColor(color);
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
	{
		if (valueChangeListener != null)
		{
			// Maps back: inner 30 with min 20 reports 50. fromUser is not passed on, so the
			// listener cannot tell code-driven changes from touch.
			valueChangeListener.onValueChanged(this, min + progress);
		}
	}

	/**
	 * Required by the interface; the start and end of tracking are not reported.
	 */
	@Override
	public void onStartTrackingTouch(final SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar)
	{
	}
}
