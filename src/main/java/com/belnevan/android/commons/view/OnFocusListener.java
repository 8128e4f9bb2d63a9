/*
 * The callback carries only the newly focused item, never the one that lost focus.
 */
package com.belnevan.android.commons.view;

import android.view.View;

/**
 * Told when an editable item takes the focus, with the item itself.
 */
public interface OnFocusListener
{
	void onFocusChanged(final View view);
}
