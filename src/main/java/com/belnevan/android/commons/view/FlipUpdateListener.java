/*
 * Per-frame listener for FlipImageView's flip animation that swaps faces halfway and redraws.
 */
package com.belnevan.android.commons.view;

import android.animation.ValueAnimator;

class FlipUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final FlipImageView owner;

	FlipUpdateListener(final FlipImageView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation)
	{
		// swap the image once, halfway through the flip
		if (animation.getAnimatedFraction() >= 0.5 && !owner.drawableSwapped)
		{
			// flipped only toggles at the end, so while it is false the flip is heading to the
			// back and the back face shows.
			owner.showFace(owner.flipped ? owner.frontDrawable : owner.backDrawable);
			owner.drawableSwapped = true;
		}
		owner.invalidate();
	}
}
