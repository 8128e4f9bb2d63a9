package com.belnevan.android.commons.view;

import android.view.View;

/**
 * Reports a new value picked in a view; ColorPickerView passes the picked colour as newIndex.
 */
public interface ViewIndexListener
{
	void onViewIndexChanged(final View view, final int newIndex);
}
