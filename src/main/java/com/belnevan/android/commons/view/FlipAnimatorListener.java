/*
 * Finishes each animated flip for its FlipImageView: records the new face, wraps the rotation and
 * notifies the flip listener.
 */
package com.belnevan.android.commons.view;

import android.animation.Animator;

class FlipAnimatorListener implements Animator.AnimatorListener
{
	final FlipImageView owner;

	FlipAnimatorListener(final FlipImageView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{

	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		owner.flipped = !owner.flipped;
		// A turn that ends at 360 is reset to 0, so the next flip again runs from 0 to 180.
		if (Float.compare(owner.getCurrentRotation(), 360.0f) == 0)
		{
			owner.setCurrentRotation(0.0f);
		}
		if (owner.flipListener != null)
		{
			owner.flipListener.onFlip(owner);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{

	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{

	}
}
