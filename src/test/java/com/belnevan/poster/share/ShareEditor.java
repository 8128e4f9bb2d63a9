/*
 * Builds the editor that the share tests start from and gives them shared waits and input. The
 * constructor saves the crop through ImageCache, passes its URI as the cropped_image extra, runs
 * the activity to visible and idles. It then looks up EditFragment by its tag and opens the share
 * panel; the lookup comes after the first idle. await and awaitSharingEvent cover work done on
 * other threads, which idle alone does not finish.
 */
package com.belnevan.poster.share;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.belnevan.android.commons.cache.ImageCache;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.EditActivity;
import com.belnevan.poster.activity.fragments.EditFragment;

/**
 * The editor as the crop screen opens it (EditActivity on a saved 640x640 crop: white, a black disc at
 * (200, 440) r 100), with its share panel open.
 */
final class ShareEditor
{
	final EditActivity activity;
	final EditFragment fragment;

	ShareEditor()
	{
		final Bitmap crop = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
		crop.eraseColor(Color.WHITE);
		// A default Paint draws in black, which gives the disc; it spans x 100 to 300 and y 340 to
		// 540.
		new Canvas(crop).drawCircle(200, 440, 100, new Paint(Paint.ANTI_ALIAS_FLAG));
		final Uri uri = ImageCache.getInstance(RuntimeEnvironment.getApplication()).saveBitmap(crop, true);
		activity = Robolectric.buildActivity(EditActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("cropped_image", uri)).setup().get();
		idle();
		fragment = (EditFragment) activity.getSupportFragmentManager().findFragmentByTag("com.belnevan.android.commons.activity.FRAGMENT_TAG");
		click(R.id.button_pic_action);
	}

	/**
	 * Runs the main looper for a second: posts, layout and the panels' slide animations.
	 */
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Waits, for at most ten seconds, until done holds: other threads' work, and the main looper's clock moving
	 * on for their delayed messages.
	 */
	static void await(BooleanSupplier done) throws InterruptedException
	{
		// A wall-clock deadline, because the looper's clock moves only when idled.
		final long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each round moves the looper on 50 ms for delayed messages and sleeps 10 ms of real
			// time so worker threads can run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}

	/**
	 * Waits for the "sharing" click event with this label to reach analytics (its worker thread; the dry run
	 * logs every hit).
	 */
	static void awaitSharingEvent(String label) throws InterruptedException
	{
		await(() -> ShadowLog.getLogsForTag("GAv4").stream()
				.anyMatch(item -> item.msg.contains("ea=sharing, ec=click, el=" + label + ",")));
	}

	View view(int id)
	{
		return activity.findViewById(id);
	}

	void click(int id)
	{
		view(id).performClick();
		idle();
	}

	/**
	 * A quick press and release at (x, y) of the view.
	 */
	void tap(int id, float x, float y)
	{
		final View view = view(id);
		final long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up comes 50 ms after the down, so the press has a short, nonzero duration.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}
}
