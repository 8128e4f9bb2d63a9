/*
 * Callback FlipAnimatorListener calls with the view after each animated flip ends.
 */
package com.belnevan.android.commons.view;

public interface OnFlipListener
{
	void onFlip(final FlipImageView view);
}
