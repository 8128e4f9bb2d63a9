/*
 * Callbacks for a StrokePainterView's stroke width changes and its on/off toggling.
 */
package com.belnevan.android.commons.view;

public interface StrokePainterListener
{
	void onWidthChanged(final StrokePainterView view, final float width);

	void onToggled(final StrokePainterView view, final boolean enabled);
}
