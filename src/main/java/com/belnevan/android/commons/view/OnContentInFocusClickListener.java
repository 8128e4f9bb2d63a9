/*
 * One callback receiving the tapped view, so a single listener can serve several items.
 */
package com.belnevan.android.commons.view;

import android.view.View;

/**
 * Told when an item that already has the focus is tapped.
 */
public interface OnContentInFocusClickListener
{
	void onContentClick(final View view);
}
