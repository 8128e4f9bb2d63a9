/*
 * Drives MainActivity through Robolectric to check the storage permission flow, the analytics hits
 * and the flipping mask view. Each test builds a fresh activity with setup(), calls into it
 * directly and runs queued main-thread work by idling the main looper. One test swaps Tracker.send
 * for a recording shadow.
 */
package com.belnevan.poster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.belnevan.android.commons.view.FlipImageView;
import com.belnevan.android.commons.view.Rotation;
import com.belnevan.poster.activity.MainActivity;

public class MainScreenTest extends PosterTestCase
{
	/**
	 * The exact array MainActivity must request, and the one fed back in its results.
	 */
	private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** Without storage access a dialog explains it and its button requests it; a grant keeps the screen, a refusal finishes it. */
	@Test
	public void storagePermissionRequestedAndRefusalFinishes()
	{
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No permission has been granted in this test, so the newest dialog is the storage
		// explanation.
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
				.contains(activity.getString(R.string.app_name)));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted, so the request exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(STORAGE, request.requestedPermissions);
		// One request code answers twice on one activity: a grant leaves it running, then a denial
		// finishes it.
		activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
		assertFalse(activity.isFinishing());
		activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
		assertTrue(activity.isFinishing());
	}

	/** An empty permission result, as from a cancelled request, finishes the screen too. */
	@Test
	public void emptyPermissionResultFinishes()
	{
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// There are no grant results at all, so the activity must read a zero-length array as a
		// refusal.
		activity.onRequestPermissionsResult(101, STORAGE, new int[0]);
		assertTrue(activity.isFinishing());
	}

	/** The gallery button's click event and the screen's timing on pause reach the tracker, which sends none off the machine. */
	@Test
	@Config(shadows = RecordingTracker.class)
	public void clickAndTimingReachTracker()
	{
		// The list is static and outlives a test, so it is emptied first.
		RecordingTracker.hits.clear();
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.button_media).performClick();
		controller.pause();
		// There are exactly two hits, in order: the click's event first, then the timing sent on
		// pause.
		assertEquals(2, RecordingTracker.hits.size());
		// Measurement Protocol keys: &ea is the event action, &t the hit type and &utv the timing
		// variable.
		assertEquals("btn_gallery", RecordingTracker.hits.get(0).get("&ea"));
		assertEquals("timing", RecordingTracker.hits.get(1).get("&t"));
		assertEquals("main_screen", RecordingTracker.hits.get(1).get("&utv"));
		assertTrue(GoogleAnalytics.getInstance(controller.get()).isDryRunEnabled());
	}

	/** The mask view flips between its two faces, at once or animated about the axis set; a face recycled on detach is not drawn again. */
	@Test
	public void maskViewFlipsBetweenItsFaces()
	{
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final FlipImageView face = activity.findViewById(R.id.face_view);
		final Drawable front = face.getDrawable();
		face.setFlippedDrawable(new ColorDrawable(Color.RED));
		// The face changes before any looper time passes, so flip(false) swaps at once.
		face.flip(false);
		assertNotSame(front, face.getDrawable());
		face.flip(false);
		assertSame(front, face.getDrawable());
		face.setFlippedDrawable(new ColorDrawable(Color.BLUE));
		face.setFlipDirection(Rotation.X);
		face.flipWithAnimation();
		// 600 ms covers the 500 ms turn that StartTest allows for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(face.isFlipped());
		// Rotation.X turns the view about the X axis only, to 180, and leaves Y at 0.
		assertEquals(180, face.getRotationX(), 0);
		assertEquals(0, face.getRotationY(), 0);

		final ViewGroup parent = (ViewGroup) face.getParent();
		parent.removeView(face);
		parent.addView(face);
		face.flip(false);
		// No assertion follows; the test passes only if this draw completes without an exception.
		face.draw(new Canvas(Bitmap.createBitmap(face.getWidth(), face.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Keeps the hits the app hands to its tracker. */
	@Implements(Tracker.class)
	public static class RecordingTracker
	{
		/**
		 * Static because Robolectric makes the shadow instances; the test reads hits through the
		 * class.
		 */
		static final List<Map<String, String>> hits = new ArrayList<>();

		@Implementation
		protected void send(final Map<String, String> hit)
		{
			hits.add(hit);
		}
	}
}
