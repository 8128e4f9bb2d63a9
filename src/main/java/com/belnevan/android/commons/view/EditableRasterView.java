/*
 * Shows a raw image resource as an editable item: a bordered frame with delete, scale-rotate and
 * mirror buttons around an ImageView. Images are decoded downsampled against a square as wide as
 * the screen, and the first image's sample size is kept for every later one. The first measure
 * with limits set scales the whole view down to fit. Later measures hold the content at that width
 * with its aspect kept, and record a vertical offset that onLayout applies once. Scaling
 * multiplies the view's own scale and divides the buttons' scale, so the buttons keep their size
 * on screen.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belnevan.android.commons.DimenResources;
import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.LayoutResources;
import com.belnevan.android.commons.cache.BitmapUtils;
import com.belnevan.android.commons.cache.DisplayUtils;
import com.belnevan.android.commons.cache.ImageViewUtils;

public class EditableRasterView extends EditableContentView
{
	/**
	 * Kept only so getColorFilter can return it; the image view holds the one that draws.
	 */
	private ColorFilter colorFilter = null;
	private ImageView contentView;
	/**
	 * -1 until the first image is decoded, then the sample size that load picked, reused for every
	 * later image.
	 */
	private int sampleSize = -1;
	private int rasterContentId = 0;
	private final Point screenSize;
	private int source = 0;
	/**
	 * Limits for the first measure pass only; both must be non-zero for the fit to run.
	 */
	private int maxWidth, maxHeight;
	/**
	 * Unscaled content width after the first fit; it is non-zero from then on, which keeps the fit
	 * from running again.
	 */
	private int baseWidth = 0;
	/**
	 * Set by each later measure pass, added to Y by the next layout, then cleared.
	 */
	private float verticalOffset = 0;
	/**
	 * The mask_margin dimension taken twice, one per side, added to the content size to give the
	 * frame size.
	 */
	private final int maskMargin;

	public EditableRasterView(final Context context)
	{
		this(context, null);
	}

	public EditableRasterView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public EditableRasterView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		screenSize = DisplayUtils.getScreenSize(context);
		// Keeps only the width, on both sides, so the decode bound is the same in both directions;
		// for example 1080x1920 becomes 1080x1080.
		screenSize.set(screenSize.x, screenSize.x);
		maskMargin = (int) (2 * getContext().getResources().getDimension(DimenResources.mask_margin));
	}

	/**
	 * Needs setUpViews to have run, since the filter goes straight to the content view.
	 */
	public void setColorFilter(final ColorFilter colorFilter)
	{
		contentView.setColorFilter(this.colorFilter = colorFilter);
	}

	public ColorFilter getColorFilter()
	{
		return colorFilter;
	}

	public int getSource()
	{
		return source;
	}

	public void setSource(final int source)
	{
		this.source = source;
	}

	@Override
	protected void setUpViews()
	{
		LayoutInflater.from(getContext()).inflate(LayoutResources.view_editable_raster_content, this);

		contentView = (ImageView) findViewById(IdResources.content_view);
		// An id set before inflation is loaded here, and this first load records the sample size.
		if (rasterContentId != 0)
		{
			sampleSize = loadRasterBitmap(rasterContentId, contentView, sampleSize);
		}

		// Moved to the end of the child list so the buttons draw over the image and are the first
		// to get touches.
		bringChildToFront(deleteButton);
		bringChildToFront(scaleRotateButton);
		bringChildToFront(mirrorButton);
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
			// Mirrors only the image about its own centre; the frame, border and buttons keep
			// their orientation, and scaleBy never touches the image's own scale.
			contentView.setScaleX(-contentView.getScaleX());
		} else
		{
			super.onClick(view);
		}
	}

	/**
	 * Must come before the first measure, since the fit only runs while the view still has no
	 * width.
	 */
	public void setMaxSize(final int maxWidth, final int maxHeight)
	{
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		// Content height from the previous pass, read before super measures again; it is compared
		// below with the new height to keep the item centred.
		final int origHeight = contentView.getMeasuredHeight();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// First pass with limits set: shrinks content plus margins to fit, less a further 0.2. For
		// example 1000x500 with margin 20 in 600x600 gives min(600/1040, 600/540) - 0.2, about
		// 0.377. Only once: a parent may measure several times before the first layout.
		if (getWidth() == 0 && baseWidth == 0 && maxWidth != 0 && maxHeight != 0)
		{
			final int margin = getContext().getResources().getDimensionPixelSize(DimenResources.mask_margin);

			int w = contentView.getMeasuredWidth() + 2 * margin;
			int h = contentView.getMeasuredHeight() + 2 * margin;
			float newScaleFactor = 1;
			if (w > maxWidth || h > maxHeight)
			{
				final float scaleX = (float) maxWidth / w;
				final float scaleY = (float) maxHeight / h;
				newScaleFactor = Math.min(scaleX, scaleY) - 0.2f;
			}
			// Not checked against canScaleBy, so a fitted scale such as 0.377 lies below its 0.45
			// floor, and from there only factors that bring the scale back to 0.45 or more are
			// allowed.
			scaleBy(newScaleFactor);
			// Measured width ignores the view's scale, so this is the content's unscaled width.
			baseWidth = contentView.getMeasuredWidth();
		} else
		{
			// Keeps the width at baseWidth and the aspect. With baseWidth 400, content measuring
			// 600x450 and a previous height of 200, newHeight is 300 and the offset is -50, which
			// lifts the item by half its growth.
			final int newHeight = contentView.getMeasuredHeight() * baseWidth / contentView.getMeasuredWidth();
			verticalOffset = (origHeight - newHeight) / 2;
			contentView.measure(
					MeasureSpec.makeMeasureSpec(baseWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
			);
		}

		// With content 400x300, maskMargin 40 and contentMargin 10, the border is 430x330 and the
		// view 440x340.
		borderView.measure(
				MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth() + maskMargin - contentMargin, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight() + maskMargin - contentMargin, MeasureSpec.EXACTLY)
		);

		setMeasuredDimension(contentView.getMeasuredWidth() + maskMargin, contentView.getMeasuredHeight() + maskMargin);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Applied once: a later layout without a new measure keeps the position.
		setY(getY() + verticalOffset);
		verticalOffset = 0;
	}


	@Override
	protected void onScaleRotate(float rawX, float scaleFactor, double angle)
	{
		if (canScaleBy(scaleFactor))
		{
			scaleBy(scaleFactor);
		}
	}

	/**
	 * Multiplies the view's scale and divides each button's scale. At factor 2 the view doubles
	 * while the buttons go to half their scale, so they look unchanged.
	 */
	public void scaleBy(final float scaleFactor)
	{
		setScaleX(getScaleX() * scaleFactor);
		setScaleY(getScaleY() * scaleFactor);

		scaleRotateButton.setScaleX(scaleRotateButton.getScaleX() / scaleFactor);
		scaleRotateButton.setScaleY(scaleRotateButton.getScaleY() / scaleFactor);
		deleteButton.setScaleX(deleteButton.getScaleX() / scaleFactor);
		deleteButton.setScaleY(deleteButton.getScaleY() / scaleFactor);
		mirrorButton.setScaleX(mirrorButton.getScaleX() / scaleFactor);
		mirrorButton.setScaleY(mirrorButton.getScaleY() / scaleFactor);
	}

	/**
	 * Bounds the view's resulting scale to 0.45..2.5. At scale 2.0 a factor of 1.5 gives 3.0 and
	 * is refused, while 1.2 gives 2.4 and passes.
	 */
	public boolean canScaleBy(final float scaleFactor)
	{
		final float newScale = getScaleX() * scaleFactor;
		return newScale >= 0.45 && newScale <= 2.5;
	}

	/**
	 * Before setUpViews the id is only stored. Afterwards the current bitmap is recycled, and the
	 * new image reuses the first image's sample size once one is known; an image that fails to
	 * load leaves the view empty.
	 */
	public void setRasterContentId(final int rasterContentId)
	{
		this.rasterContentId = rasterContentId;
		if (contentView != null)
		{
			if (contentView.getDrawable() != null)
			{
				final Bitmap bitmap = ImageViewUtils.getBitmap(contentView);
				if (bitmap != null)
				{
					// Taken off the view first, so a failed load leaves it empty, not recycled.
					contentView.setImageDrawable(null);
					bitmap.recycle();
				}
			}
			if (sampleSize == -1)
			{
				sampleSize = loadRasterBitmap(rasterContentId, contentView, sampleSize);

			} else
			{
				loadRasterBitmap(rasterContentId, contentView, sampleSize);
			}
		}
	}

	public int getRasterContentId()
	{
		return rasterContentId;
	}

	/**
	 * Fades the three buttons and the border together to alpha 1 or 0.
	 */
	public void setControlsShown(final boolean controlsShown)
	{
		// Before a fade-in, any running fades on these four views are cancelled; a fade-out starts
		// without cancelling.
		if (controlsShown)
		{
			scaleRotateButton.animate().cancel();
			deleteButton.animate().cancel();
			mirrorButton.animate().cancel();
			borderView.animate().cancel();
		}

		scaleRotateButton.animate().alpha(controlsShown ? 1 : 0).start();
		deleteButton.animate().alpha(controlsShown ? 1 : 0).start();
		mirrorButton.animate().alpha(controlsShown ? 1 : 0).start();
		borderView.animate().alpha(controlsShown ? 1 : 0).start();
	}

	@Override
	public void setFocus(final boolean focus)
	{
		super.setFocus(focus);
		// The mirror button shows only while the item is focused; INVISIBLE keeps its space in the
		// layout.
		mirrorButton.setVisibility(focus ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Returns the sample size to use from now on. With -1 it decodes against screenSize and
	 * computes one; otherwise it decodes at the given size and returns it unchanged. A null bitmap
	 * leaves the view as it is.
	 */
	private int loadRasterBitmap(final int rasterContentId, final ImageView view, int sampleSize)
	{
		if (sampleSize == -1)
		{
			final Pair<Bitmap, Point> pair = BitmapUtils.decodeWithSize(new RasterPairStreamSource(this, rasterContentId), screenSize, false);
			// Computed from the size in pair.second even when no bitmap came back, so a failed
			// first decode still fixes the sample size.
			sampleSize = BitmapUtils.calculateInSampleSize(pair.second, screenSize, false);
			if (pair.first != null)
			{
				view.setImageBitmap(pair.first);
			}
		} else
		{
			final Bitmap bmp = BitmapUtils.decodeSampled(new RasterBitmapStreamSource(this, rasterContentId), sampleSize);
			if (bmp != null)
			{
				view.setImageBitmap(bmp);
			}
		}
		return sampleSize;
	}
}
