/*
 * Keeps a boolean that each click inverts, mirrors it into the selected state and hands it to the
 * listener before normal click handling runs.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button that flips between two states on each click, shows the state as selected and
 * reports it to its listener.
 */
public class TwoStateImageButton extends ImageButton
{
	private boolean state = false;
	private ControlsVisibilityListener stateChangeListener;

	public TwoStateImageButton(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnStateChangeListener(final ControlsVisibilityListener stateChangeListener)
	{
		this.stateChangeListener = stateChangeListener;
	}

	@Override
	public boolean performClick()
	{
		// Starts false, so the first click reports true; the listener always sees the new state.
		state = !state;
		setSelected(state);
		if (stateChangeListener != null)
		{
			stateChangeListener.onVisibilityChanged(this, state);
		}
		return super.performClick();
	}
}
