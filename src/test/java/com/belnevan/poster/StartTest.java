/*
 * Checks the main screen's first frames and its mask loop with Robolectric's paused main looper.
 * Each step idles the looper for FLIP, then compares the bitmap the face view shows with one that
 * mask() decodes the same way. The expected bitmap is mirrored when the back face is up.
 */
package com.belnevan.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.belnevan.android.commons.cache.CrashCounter;
import com.belnevan.android.commons.view.FlipImageView;
import com.belnevan.poster.activity.MainActivity;

public class StartTest extends PosterTestCase
{
	/** One flip: 1200 ms wait, a 500 ms turn and room for its last frames. */
	private static final Duration FLIP = Duration.ofMillis(1800);

	/** The app starts: PosterApplication set up, mask 1 centred between the app name and the buttons, then a flip to mask 2. */
	@Test
	public void startShowsFirstMaskThenFlipsToSecond()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof PosterApplication);
		// Already in place when the test runs, since Robolectric creates the application first.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashCounter);
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final FlipImageView face = activity.findViewById(R.id.face_view);
		final TextView name = activity.findViewById(R.id.app_name_view);
		assertEquals(activity.getString(R.string.app_name), name.getText().toString());
		// sameAs compares size, config and pixels, so mask() must decode with the same options.
		assertTrue(shown(face).sameAs(mask(R.raw.main_screen_mask_1, false)));
		final View buttons = activity.findViewById(R.id.buttons_source_container);
		// The gap above the name equals the gap from the name's bottom to the face's top, within 1
		// px.
		assertEquals(name.getY(), face.getY() - name.getY() - name.getHeight(), 1);
		final int content = activity.findViewById(android.R.id.content).getHeight();
		// The gap between the face and the buttons equals the gap below the buttons, within 1 px.
		assertEquals(buttons.getY() - face.getBottom(), content - buttons.getY() - buttons.getHeight(), 1);
		shadowOf(Looper.getMainLooper()).idleFor(FLIP);
		assertTrue(face.isFlipped());
		// After one flip the back face is up, so mask 2 is compared mirrored.
		assertTrue(shown(face).sameAs(mask(R.raw.main_screen_mask_2, true)));
	}

	/** The masks go 2, 3, 4, 5, then 1 again; paused, the face stands still, and resumed it goes on. */
	@Test
	public void maskLoopWrapsAndStopsWhilePaused()
	{
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final FlipImageView face = controller.get().findViewById(R.id.face_view);
		final int[] next = {R.raw.main_screen_mask_2, R.raw.main_screen_mask_3, R.raw.main_screen_mask_4,
				R.raw.main_screen_mask_5, R.raw.main_screen_mask_1};
		for (int i = 0; i < next.length; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(FLIP);
			// Odd flips land on the back face: i = 0 expects mask 2 mirrored, i = 1 mask 3 plain,
			// and i = 4 mask 1 mirrored.
			assertTrue("flip " + (i + 1), shown(face).sameAs(mask(next[i], i % 2 == 0)));
		}
		controller.pause();
		// Five flips left the back face up; three flips' worth of paused time must not change it.
		shadowOf(Looper.getMainLooper()).idleFor(FLIP.multipliedBy(3));
		assertTrue(face.isFlipped());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(FLIP);
		// One flip after resume turns to the front face, and the loop has moved on from mask 1 to
		// mask 2.
		assertFalse(face.isFlipped());
		assertTrue(shown(face).sameAs(mask(R.raw.main_screen_mask_2, false)));
	}

	private static Bitmap shown(final FlipImageView face)
	{
		// Assumes the face holds a BitmapDrawable; any other drawable fails with a
		// ClassCastException.
		return ((BitmapDrawable) face.getDrawable()).getBitmap();
	}

	/** The mask as MainActivity decodes it (the screen is larger than the mask), mirrored for the back face. */
	private static Bitmap mask(final int res, final boolean mirrored)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = true;
		final Bitmap bitmap = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getResources().openRawResource(res), null, options);
		final Matrix mirror = new Matrix();
		// Scaling x by -1 mirrors the mask; createBitmap with a matrix shifts the result back into
		// positive coordinates.
		mirror.preScale(mirrored ? -1 : 1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, false);
	}
}
