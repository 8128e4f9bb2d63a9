/*
 * Shows text as an editable item whose frame is the AutoFitTextView plus contentMargin. The text
 * view reports its fitted size through onRangeChanged, which resizes the frame. For the first text
 * after setCenterPosition, it also centres the frame on the requested point. Scaling resizes the
 * frame's layout params and sets the text view to the new size less the margin. onScaleRotate also
 * shifts the position so the frame grows about its middle, while scaleBy keeps the top-left
 * corner. Scaling is refused at the text view's min or max size and below a width of 100 pixels.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevan.android.commons.LayoutResources;

public class EditableTextView extends EditableContentView implements StringRangeListener
{
	private AutoFitTextView textView;
	private Typeface typeface;
	/**
	 * Where setCenterPosition asked the item's middle to be, until the first text places it there.
	 */
	private PointF center;

	public EditableTextView(final Context context)
	{
		this(context, null);
	}

	public EditableTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void setUpViews()
	{
		// Inflated without attaching, then added at index 0 so the text draws beneath every other
		// child.
		textView = (AutoFitTextView) LayoutInflater.from(getContext()).inflate(LayoutResources.view_editable_text_content, this, false);
		addView(textView, 0);
		// Registers this item, so the text view reports its fitted size through onRangeChanged.
		textView.setOnTextChangedListener(this);
		// Text items have no mirror control.
		mirrorButton.setVisibility(View.GONE);
		// Starts from the inflated text view's typeface, so getTypeface has a value before any
		// setTypeface.
		typeface = textView.getTypeface();
	}

	@Override
	protected View getContentView()
	{
		return textView;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		super.onMeasure(
				textView.getMeasuredWidth() + contentMargin,
				textView.getMeasuredHeight() + contentMargin
		);
		// The border matches the text view exactly, inside the margin.
		borderView.measure(
				MeasureSpec.makeMeasureSpec(textView.getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(textView.getMeasuredHeight(), MeasureSpec.EXACTLY)
		);
		// The frame is the text view plus the margin, the size scaleBy and onRangeChanged work from.
		setMeasuredDimension(textView.getMeasuredWidth() + contentMargin, textView.getMeasuredHeight() + contentMargin);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
	{
		// Super is given the text view's drawn size, its size times its scale, plus the margin, in
		// place of the frame's new size.
		super.onSizeChanged(
				(int) (textView.getWidth() * textView.getScaleX()) + contentMargin,
				(int) (textView.getHeight() * textView.getScaleY()) + contentMargin,
				oldw,
				oldh
		);
	}

	@Override
	protected void onScaleRotate(final float rawX, final float scaleFactor, final double angle)
	{
		final ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// There is nothing to resize before the item has layout params, and refused scales change
		// nothing.
		if (layoutParams == null || !canScale(rawX, scaleFactor, angle))
		{
			return;
		}

		// Moves the corner by half the growth so the frame scales about its middle: width 200 at
		// factor 1.5 becomes 300, and x moves left by 50.
		final float newX = getX() - (getWidth() * scaleFactor - getWidth()) / 2.0f;
		final float newY = getY() - (getHeight() * scaleFactor - getHeight()) / 2.0f;

		layoutParams.width = Math.round(getWidth() * scaleFactor);
		layoutParams.height = Math.round(getHeight() * scaleFactor);
		setLayoutParams(layoutParams);

		setPosition(newX, newY);

		// The text view takes the new frame size less the margin, keeping the frame equal to the
		// text plus the margin.
		textView.setWidth(layoutParams.width - contentMargin);
		textView.setHeight(layoutParams.height - contentMargin);
	}

	/**
	 * Refuses shrinking at the text view's minimum size, growing at its maximum size, growing when
	 * rawX is below angle, and any result under 100 pixels wide.
	 */
	private boolean canScale(final float rawX, final float scaleFactor, final double angle)
	{
		return !((textView.isAtMinSize() && scaleFactor < 1) || (textView.isAtMaxSize() && scaleFactor > 1) || (scaleFactor > 1 && rawX < angle)) && getWidth() * scaleFactor >= 100;
	}

	/**
	 * Same as canScale without the rawX test; width 120 at factor 0.8 gives 96 and is refused.
	 */
	public boolean canScaleBy(final float scaleFactor)
	{
		return !((textView.isAtMinSize() && scaleFactor < 1) || (textView.isAtMaxSize() && scaleFactor > 1)) && getWidth() * scaleFactor >= 100;
	}

	public void setTextColor(final int color)
	{
		textView.setTextColor(color);
	}

	public int getTextColor()
	{
		return textView.getCurrentTextColor();
	}

	public String getText()
	{
		return textView.getText().toString();
	}

	public void setText(final String text)
	{
		textView.setText(text);
	}

	public float getTextSize()
	{
		return textView.getTextSize();
	}

	public void setCenterPosition(final float x, final float y)
	{
		// The text has no size yet: onRangeChanged centres the item once the first text gives it one.
		center = new PointF(x, y);
	}

	/**
	 * Sets both lines and maxLines, so the text view has exactly this many lines.
	 */
	public void setLineCount(final int lineCount)
	{
		textView.setLines(lineCount);
		textView.setMaxLines(lineCount);
	}

	public void setTypeface(final Typeface typeface)
	{
		// Kept so getTypeface returns what was set.
		this.typeface = typeface;
		textView.setTypeface(typeface);
	}

	public Typeface getTypeface()
	{
		return typeface;
	}

	@Override
	public void onRangeChanged(final String text, final int width, final int height)
	{
		final ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Before the item is added there are no layout params, and the reported size is dropped.
		if (layoutParams == null)
		{
			return;
		}
		// The frame equals the fitted text size plus contentMargin.
		layoutParams.width = contentMargin + width;
		layoutParams.height = contentMargin + height;
		setLayoutParams(layoutParams);
		// Only the first text is centred, so later edits leave a moved item where it is.
		if (center != null)
		{
			// The translation puts the frame's middle on center: with center at (300, 200) and a
			// 200x80 frame it becomes (200, 160).
			setTranslationX(center.x - layoutParams.width / 2.0f);
			setTranslationY(center.y - layoutParams.height / 2.0f);
			center = null;
		}
	}

	/**
	 * Like onScaleRotate, but it keeps the top-left corner and checks no limits; canScaleBy is the
	 * matching test. It needs layout params to be set.
	 */
	public void scaleBy(final float scaleFactor)
	{
		final ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = Math.round(getWidth() * scaleFactor);
		layoutParams.height = Math.round(getHeight() * scaleFactor);
		setLayoutParams(layoutParams);
		textView.setWidth(layoutParams.width - contentMargin);
		textView.setHeight(layoutParams.height - contentMargin);
	}
}
