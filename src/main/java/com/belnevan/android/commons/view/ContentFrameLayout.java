/*
 * Frame layout that passes every touch event it dispatches to one optional listener before normal
 * dispatch, and can reorder a child by removing it and adding it back.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holder of the editable items. Its listener sees every touch event first; the children then get
 * it as usual.
 */
public class ContentFrameLayout extends FrameLayout
{
	private OnContentTouchListener contentTouchListener;

	public ContentFrameLayout(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnContentTouchEventListener(final OnContentTouchListener contentTouchListener)
	{
		this.contentTouchListener = contentTouchListener;
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent event)
	{
		if (contentTouchListener != null)
		{
			// The listener's outcome does not affect dispatch; the event goes on to the children
			// either way.
			contentTouchListener.onContentTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Removes the child and adds it back at index, keeping its layout params.
	 */
	public void moveChildToIndex(final View child, final int index)
	{
		removeView(child);
		// The index is taken after removal, so among children A, B and C, moving A to 2 gives B,
		// C, A; a FrameLayout draws its children in order, so a higher index is drawn on top.
		addView(child, index);
	}
}
