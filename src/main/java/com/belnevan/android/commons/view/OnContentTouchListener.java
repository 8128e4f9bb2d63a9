/*
 * Its void return leaves the listener no way to mark an event as handled.
 */
package com.belnevan.android.commons.view;

import android.view.MotionEvent;

/**
 * Sees every touch event of a ContentFrameLayout before its children do.
 */
public interface OnContentTouchListener
{
	void onContentTouch(final MotionEvent event);
}
