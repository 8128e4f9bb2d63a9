/*
 * Callback reporting whether a view's controls have just become visible or hidden.
 */
package com.belnevan.android.commons.view;

import android.view.View;

public interface ControlsVisibilityListener
{
	void onVisibilityChanged(final View view, final boolean controlsVisible);
}
