/*
 * Shows a drawable shape as an editable item inside a margin frame with delete, scale-rotate and
 * mirror buttons. The scale field gathers every factor since the last resetScale and is applied to
 * the content view's scale, with scaleX negative while mirrored. onMeasure and scaleBy size the
 * frame to the scaled content plus the margin. resetScale turns the gathered scale into real
 * layout size and drawable bounds, and returns the view's scale to ±1. A drawable set before
 * setUpViews is held and applied once the content view exists.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnevan.android.commons.DimenResources;
import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.LayoutResources;

public class EditableShapeView extends EditableContentView
{
	/**
	 * The mask_margin dimension taken twice, one per side.
	 */
	private final int margin;
	/**
	 * Product of the factors since the last resetScale; the mirror sign lives only in the
	 * content's scaleX, never here.
	 */
	private float scale = 1;
	private ImageView contentView;
	private Drawable shapeDrawable;

	public EditableShapeView(final Context context)
	{
		this(context, null);
	}

	public EditableShapeView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}


	public EditableShapeView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		margin = (int) (2 * context.getResources().getDimension(DimenResources.mask_margin));
	}

	@Override
	protected void setUpViews()
	{
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(LayoutResources.view_editable_shape_content, this);


		contentView = (ImageView) findViewById(IdResources.content_view);
		contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// A drawable set before inflation is applied here.
		if (shapeDrawable != null)
		{
			contentView.setImageDrawable(shapeDrawable);
		}

		bringChildToFront(deleteButton);
		bringChildToFront(scaleRotateButton);
		bringChildToFront(mirrorButton);

		setClipChildren(false);
	}

	@Override
	protected View getContentView()
	{
		return contentView;
	}

	@Override
	public void onClick(final View view)
	{
		if (view.getId() == IdResources.mirror_button)
		{
			// Flips only the sign; scaleBy and resetScale read the sign and keep it.
			contentView.setScaleX(-contentView.getScaleX());
		} else
		{
			super.onClick(view);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Content 100x80 at scale 1.5 (scaleX -1.5 if mirrored) with margin 20 gives a 170x140
		// frame; abs stops a mirrored shape from measuring negative.
		final int w = (int) (contentView.getMeasuredWidth() * Math.abs(contentView.getScaleX()) + margin);
		final int h = (int) (contentView.getMeasuredHeight() * contentView.getScaleY() + margin);

		borderView.measure(
				MeasureSpec.makeMeasureSpec(w - contentMargin, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h - contentMargin, MeasureSpec.EXACTLY)
		);

		setMeasuredDimension(w, h);
	}

	@Override
	protected void onScaleRotate(final float rawX, final float scaleFactor, final double angle)
	{
		if (canScaleBy(scaleFactor))
		{
			scaleBy(scaleFactor);
		}
	}

	@Override
	public void setFocus(final boolean focus)
	{
		super.setFocus(focus);
		mirrorButton.setVisibility(focus ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Needs a laid-out ViewGroup parent. The scaled content may reach 1.5 times the parent in each
	 * direction, so a 600-wide parent lets content 300 wide go up to scale 3. There is no lower
	 * bound.
	 */
	public boolean canScaleBy(final float scaleFactor)
	{
		final float newScale = scale * scaleFactor;
		return contentView.getWidth() * newScale <= ((ViewGroup) getParent()).getWidth() * 1.5 &&
				contentView.getHeight() * newScale <= ((ViewGroup) getParent()).getHeight() * 1.5;
	}

	/**
	 * Multiplies scale and keeps the mirror sign, then sets the frame's layout params to the
	 * laid-out content size times the new scale plus the margin. For example, 100x80 content at
	 * scale 2 with margin 20 asks for 220x180.
	 */
	public void scaleBy(final float scaleFactor)
	{
		this.scale *= scaleFactor;
		contentView.setScaleX(contentView.getScaleX() >= 0 ? scale : -this.scale);
		contentView.setScaleY(this.scale);
		final ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = (int) (contentView.getHeight() * contentView.getScaleY() + margin);
		layoutParams.width = (int) (contentView.getWidth() * Math.abs(contentView.getScaleX()) + margin);
		setLayoutParams(layoutParams);
	}

	public void setShapeDrawable(final Drawable shapeDrawable)
	{
		// Held so setUpViews can apply it if the content view does not exist yet.
		this.shapeDrawable = shapeDrawable;
		if (contentView != null)
		{
			contentView.setImageDrawable(shapeDrawable);
		}
	}

	public Drawable getShapeDrawable()
	{
		return shapeDrawable;
	}

	/**
	 * Needs a drawable on the content. For example 100x80 at scale 1.5 becomes 150x120 with bounds
	 * to match, then the scale returns to ±1. ContentTouchListener calls it once per finger-up: it
	 * reads the laid-out size, so a second call before the next layout would undo the first.
	 */
	public void resetScale()
	{
		final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
		layoutParams.height = (int) (contentView.getHeight() * scale);
		layoutParams.width = (int) (contentView.getWidth() * scale);
		contentView.setLayoutParams(layoutParams);
		contentView.getDrawable().setBounds(0, 0, layoutParams.width, layoutParams.height);

		scale = 1;
		contentView.setScaleX(contentView.getScaleX() >= 0 ? 1 : -1);
		contentView.setScaleY(scale);
	}
}
