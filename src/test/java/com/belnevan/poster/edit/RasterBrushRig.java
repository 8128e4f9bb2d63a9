/*
 * Static input and rendering helpers that drive a Robolectric-built EditActivity synchronously on
 * the test thread. Input events are dispatched straight onto the given view with event times taken
 * from SystemClock. click and drag idle the main looper afterwards so posted work has run before
 * assertions; touch does not, so callers that need a tap's effect idle themselves. draw renders a
 * view into a new transparent bitmap for pixel checks.
 */
package com.belnevan.poster.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.belnevan.android.commons.cache.BitmapUtils;
import com.belnevan.android.commons.cache.ImageCache;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.EditActivity;

/**
 * Shared by the raster, shape and brush tests: opens the editor on a grey crop, clicks, touches and
 * draws views.
 */
final class RasterBrushRig
{
	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private RasterBrushRig()
	{
	}

	static EditActivity openEditor()
	{
		// A uniform 600 by 600 grey image stands as the cropped photo the editor opens on. It is
		// saved through ImageCache, and whatever saveBitmap returns travels in the "cropped_image"
		// extra.
		final Bitmap crop = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
		crop.eraseColor(Color.GRAY);
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
				.putExtra("cropped_image", ImageCache.getInstance(RuntimeEnvironment.getApplication()).saveBitmap(crop, true));
		// setup() takes the activity through create, start, resume and visible.
		final EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		// Idling runs work posted during start-up so views are laid out and have the real sizes
		// the tests compute with.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Clicks the view and lets the posts it makes (and ButterKnife's debounce) run. */
	static void click(final View view)
	{
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The item added last: the top child, or the one just under the watermark that entering a mode brings to the front. */
	static View lastItem(final Activity activity)
	{
		final ViewGroup holder = activity.findViewById(R.id.content_holder);
		final View top = holder.getChildAt(holder.getChildCount() - 1);
		// When the watermark is on top, the item sits one below it.
		return top.getId() == R.id.watermark ? holder.getChildAt(holder.getChildCount() - 2) : top;
	}

	static void touch(final View view, final int action, final float x, final float y)
	{
		final long now = SystemClock.uptimeMillis();
		// Each call builds a fresh single-pointer event whose down time equals its own time, so
		// the events of one drag do not share a down time.
		final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger drag in steps from (x0, y0) to (x1, y1). */
	static void drag(final View view, final float x0, final float y0, final float x1, final float y1)
	{
		touch(view, MotionEvent.ACTION_DOWN, x0, y0);
		// Ten moves at equal steps; for example, 40 to 280 moves x by 24 each time (64, 88, …,
		// 280). The last move lands on the end point, so the up repeats it.
		for (int i = 1; i <= 10; i++)
		{
			touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
		}
		touch(view, MotionEvent.ACTION_UP, x1, y1);
		ShadowLooper.idleMainLooper();
	}

	static Bitmap draw(final View view)
	{
		// Bitmap.createBitmap rejects a zero width or height, so the view must already be laid
		// out. The new ARGB_8888 bitmap starts fully transparent, which is why pixels left
		// unpainted read 0.
		final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** A raw image decoded as the raster items decode it. */
	static Bitmap decodeRaw(final int rawId)
	{
		// Using the same decode options as the items lets the tests compare the result with sameAs
		// against the bitmap an item shows.
		return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getResources().openRawResource(rawId), null,
				BitmapUtils.newDecodeOptions());
	}
}
