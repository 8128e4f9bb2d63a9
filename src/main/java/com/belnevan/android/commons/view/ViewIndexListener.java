package com.belnevan.android.commons.view;

import android.view.View;

/**
 * Reports a new value picked in a view; ColorPickerView passes the picked colour.
 */
public interface ViewIndexListener
{
	void onColorChanged(final View view, final int color);
}
