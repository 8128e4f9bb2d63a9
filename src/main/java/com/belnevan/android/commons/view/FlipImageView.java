/*
 * An ImageView with a front and a back face that turns about X or Y to swap between them. An
 * animated flip sends one shared ObjectAnimator to 180 or 360 degrees. FlipUpdateListener shows
 * the other face halfway through, and at the end FlipAnimatorListener toggles flipped, wraps 360
 * to 0 and calls the OnFlipListener. The package-visible fields are the state those two listeners
 * share with the view. Bitmap faces are recycled when a back face is replaced or mirrored, and the
 * hidden face is recycled on detach.
 */
package com.belnevan.android.commons.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.belnevan.android.commons.StyleableResources;
import com.belnevan.android.commons.cache.BitmapUtils;

public class FlipImageView extends ImageView
{
	private static final TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
	private Rotation flipAxis = Rotation.Y;
	private ObjectAnimator animator;
	private int flipDuration = 500;
	private final ValueAnimator.AnimatorUpdateListener updateListener = new FlipUpdateListener(this);
	/**
	 * True while the back face is showing; it changes only when a flip completes.
	 */
	boolean flipped = false;
	Drawable frontDrawable;
	Drawable backDrawable;
	/**
	 * Whether the running animated flip has already swapped faces; flip clears it so the swap
	 * happens once per flip.
	 */
	boolean drawableSwapped = false;
	private final Animator.AnimatorListener animatorListener = new FlipAnimatorListener(this);
	OnFlipListener flipListener;

	public FlipImageView(final Context context)
	{
		this(context, null);
	}

	public FlipImageView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
		readAttributes(attrs);
	}

	public FlipImageView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		readAttributes(attrs);
		setupAnimator(flipAxis);
	}

	private void readAttributes(final AttributeSet attrs)
	{
		final TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableResources.FlipImageView, 0, 0);
		if (array == null)
		{
			return;
		}

		try
		{
			// The front face is whatever drawable the image view holds at this point.
			frontDrawable = getDrawable();
			backDrawable = array.getDrawable(StyleableResources.FlipImageView_custom_flipDrawable);
			// An absent rotation attribute reads as 0, which fromValue maps to X; any value other
			// than 0 or 1 throws.
			flipAxis = Rotation.fromValue(array.getInt(StyleableResources.FlipImageView_custom_flipRotation, 0));
			flipDuration = array.getInt(StyleableResources.FlipImageView_custom_flipDuration, flipDuration);
		} finally
		{
			array.recycle();
		}
	}

	/**
	 * Reads rotationX or rotationY by the current axis; FlipAnimatorListener uses it to detect a
	 * turn ending at 360.
	 */
	final float getCurrentRotation()
	{
		float rotation = 0;
		switch (flipAxis)
		{
			case X:
				rotation = getRotationX();
				break;
			case Y:
				rotation = getRotationY();
				break;
		}
		return rotation;
	}

	final void setCurrentRotation(final float value)
	{
		switch (flipAxis)
		{
			case X:
				setRotationX(value);
				break;
			case Y:
				setRotationY(value);
				break;
		}
	}

	private void setupAnimator(final Rotation axis)
	{
		// Only the end value is given, so each run starts from the view's current rotation.
		animator = ObjectAnimator.ofFloat(this, axis == Rotation.X ? "rotationX" : "rotationY", 180.0f);
		animator.setInterpolator(interpolator);
		animator.addUpdateListener(updateListener);
		animator.setDuration(flipDuration);
		animator.addListener(animatorListener);
	}


	/**
	 * The previous back bitmap is recycled, and mirrorBitmapDrawable recycles the passed bitmap, so
	 * neither may be drawn afterwards.
	 */
	public void setFlippedDrawable(final Drawable drawable)
	{
		if (backDrawable instanceof BitmapDrawable)
		{
			((BitmapDrawable) backDrawable).getBitmap().recycle();
		}
		backDrawable = mirrorBitmapDrawable(drawable);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Recycles only the face that is not showing; the shown one is still held by the image
		// view. The recycled face is dropped, so no later flip draws it.
		if(flipped && frontDrawable instanceof BitmapDrawable)
		{
			((BitmapDrawable)frontDrawable).getBitmap().recycle();
			frontDrawable = null;
		}
		if(!flipped && backDrawable instanceof BitmapDrawable)
		{
			((BitmapDrawable)backDrawable).getBitmap().recycle();
			backDrawable = null;
		}
	}

	/**
	 * Retargets the same animator; getCurrentRotation and setCurrentRotation follow the new axis
	 * too.
	 */
	public void setFlipDirection(final Rotation axis)
	{
		this.flipAxis = axis;
		animator.setPropertyName(axis == Rotation.X ? "rotationX" : "rotationY");
	}

	public void setFlipDuration(final int flipDuration)
	{
		this.flipDuration = flipDuration;
		animator.setDuration(flipDuration);
	}

	public boolean isFlipped()
	{
		return flipped;
	}

	@Override
	public void setImageDrawable(final Drawable drawable)
	{
		// Setting the image from outside also makes it the front face; showFace changes only what
		// is shown.
		super.setImageDrawable(drawable);
		setFrontDrawable(drawable);
	}

	/**
	 * Shows one of the two faces, leaving both as they are.
	 */
	final void showFace(final Drawable drawable)
	{
		super.setImageDrawable(drawable);
	}

	public void setFrontDrawable(Drawable drawable)
	{
		this.frontDrawable = drawable;
	}

	public void setOnFlipListener(final OnFlipListener flipListener)
	{
		this.flipListener = flipListener;
	}

	public void flipWithAnimation()
	{
		flip(true);
	}

	public void flip(final boolean animated)
	{
		drawableSwapped = false;
		if (!animated)
		{
			// Without animation the other face shows at once and flipped toggles; the rotation is
			// untouched and no OnFlipListener is called.
			showFace(flipped ? frontDrawable : backDrawable);
			flipped = !flipped;
		} else
		{
			// From the front the turn runs 0 to 180; from the back it runs 180 to 360, which the
			// end listener then resets to 0.
			animator.setFloatValues(flipped ? 360.0f : 180.0f);
			animator.start();
		}
	}

	/**
	 * For a bitmap drawable, returns the copy BitmapUtils.flipHorizontal makes of its bitmap and
	 * recycles the original; other drawables come back unchanged.
	 */
	private Drawable mirrorBitmapDrawable(final Drawable drawable)
	{
		if (drawable instanceof BitmapDrawable)
		{
			final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			final BitmapDrawable mirrored = new BitmapDrawable(getResources(), BitmapUtils.flipHorizontal(bitmap));
			bitmap.recycle();
			return mirrored;
		}
		return drawable;
	}
}
