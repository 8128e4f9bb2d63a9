/*
 * Checks the editor's sharing features, building a fresh ShareEditor for each test that opens
 * EditActivity on a 640x640 crop with its share panel open. Panels are judged by translationY: 0
 * means slid in, and the view's own height means slid out. Output is checked through the
 * fragment's captureBitmap and through the intents the activity starts. Each share's analytics
 * event is awaited from the log, because it is sent from another thread.
 */
package com.belnevan.poster.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import com.belnevan.android.commons.cache.ImageCache;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;
import com.belnevan.poster.resources.PosterResources;

/**
 * Issue 12: watermark, share panel, standard share and Instagram in the editor.
 */
public class EditorShareTest extends PosterTestCase
{
	/**
	 * The watermark button slides its list in; a pick loads that watermark into the button and the captured
	 * poster's bottom-right corner, and watermark_10 hides it; a painter tap, Back and the pic-action button
	 * slide the list out again.
	 */
	@Test
	public void watermarkPickShowsItAndWatermark10HidesTheButton() throws Exception
	{
		final ShareEditor editor = new ShareEditor();
		final View settings = editor.view(R.id.watermark_settings);
		final ImageButton button = (ImageButton) editor.view(R.id.watermark);
		final ViewGroup list = (ViewGroup) editor.view(R.id.watermark_list);
		// The button sits in the content area's bottom-right corner, over the painter.
		editor.tap(R.id.content_holder, 300, 300);
		// The tap opens the watermark list, which slides fully in and puts the fragment into its
		// mode.
		assertEquals(0, settings.getTranslationY(), 0);
		assertTrue(editor.fragment.isReady());
		// Entry 3 is compared with watermarks[3], so list positions follow that array's order.
		list.getChildAt(3).performClick();
		final Bitmap expected = BitmapFactory.decodeResource(editor.activity.getResources(), PosterResources.watermarks[3].resId);
		// The image reaches the button asynchronously, so this polls until the button's bitmap
		// equals the resource decoded above.
		ShareEditor.await(() -> button.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) button.getDrawable()).getBitmap().sameAs(expected));
		// The capture is 640 pixels square, so (600, 600) lies in the bottom-right corner where
		// the watermark is drawn. The decoded watermark's pixel at (32, 32) gives the colour
		// expected there.
		assertEquals(expected.getPixel(32, 32), editor.fragment.captureBitmap().getPixel(600, 600));
		// A painter tap away from the corner slides the list out and leaves the mode.
		editor.tap(R.id.stroke_painter_view, 10, 10);
		assertEquals(settings.getHeight(), settings.getTranslationY(), 0);
		assertFalse(editor.fragment.isReady());

		editor.click(R.id.watermark);
		// Back closes the open list instead of leaving the activity.
		editor.activity.onBackPressed();
		ShareEditor.idle();
		assertEquals(settings.getHeight(), settings.getTranslationY(), 0);
		assertFalse(editor.activity.isFinishing());

		editor.click(R.id.watermark);
		// The last entry hides the button, and the corner shows the crop's white again, so no
		// watermark is drawn.
		list.getChildAt(list.getChildCount() - 1).performClick();
		assertEquals(View.INVISIBLE, button.getVisibility());
		assertEquals(Color.WHITE, editor.fragment.captureBitmap().getPixel(600, 600));
		// The pic-action button also closes the list.
		editor.click(R.id.button_pic_action);
		assertEquals(settings.getHeight(), settings.getTranslationY(), 0);
		assertFalse(editor.fragment.isReady());
	}

	/**
	 * Opening the share panel shows it with the watermark button, hides Back and counts a sharing attempt;
	 * the next click closes it without counting.
	 */
	@Test
	public void openingTheSharePanelCountsAnAttempt()
	{
		final ShareEditor editor = new ShareEditor();
		final View panel = editor.view(R.id.sharing_options);
		final String key = "com.belnevan.poster.activity.fragments.EditFragment.SHARING_ATTEMPT";
		// ShareEditor's constructor has already clicked the pic-action button, so the panel is
		// open and one attempt is counted.
		assertEquals(0, panel.getTranslationY(), 0);
		assertEquals(View.VISIBLE, editor.view(R.id.watermark).getVisibility());
		assertEquals(View.GONE, editor.view(R.id.button_back).getVisibility());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(editor.activity).getInt(key, 0));

		// The second click closes the panel and the count stays at 1, so only opening counts.
		editor.click(R.id.button_pic_action);
		assertEquals(panel.getHeight(), panel.getTranslationY(), 0);
		assertEquals(View.VISIBLE, editor.view(R.id.button_back).getVisibility());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(editor.activity).getInt(key, 0));
	}

	/**
	 * The standard share sends its event and offers the saved poster to a chooser as ACTION_SEND image/png.
	 */
	@Test
	public void standardShareOffersTheSavedPoster() throws Exception
	{
		final ShareEditor editor = new ShareEditor();
		editor.click(R.id.standard_sharing_button);
		// The share starts through a chooser, and the actual send intent is its EXTRA_INTENT.
		final Intent chooser = shadowOf(editor.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertPoster(send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The event is sent off the main thread, so it is awaited rather than read at once.
		ShareEditor.awaitSharingEvent("standard");
	}

	/**
	 * Without Instagram its button is disabled; with Instagram's send activity installed the button hands it
	 * the saved poster for result 103.
	 */
	@Test
	public void instagramGetsThePosterOnlyWhenInstalled() throws Exception
	{
		// Nothing yet answers an image send in Instagram's package, so a fresh editor shows its
		// button disabled.
		assertFalse(new ShareEditor().view(R.id.instagram_share_button).isEnabled());

		final PackageInfo instagram = new PackageInfo();
		instagram.packageName = "com.instagram.android";
		final ComponentName share = new ComponentName(instagram.packageName, "com.instagram.share.ShareActivity");
		final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/*");
		final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.installPackage(instagram);
		packages.addActivityIfNotPresent(share);
		// Robolectric's package manager now resolves an image send to this component.
		packages.addIntentFilterForActivity(share, filter);
		// A new editor is built after the install so that it sees the package.
		final ShareEditor editor = new ShareEditor();
		assertTrue(editor.view(R.id.instagram_share_button).isEnabled());
		editor.click(R.id.instagram_share_button);
		final ShadowActivity.IntentForResult started = shadowOf(editor.activity).getNextStartedActivityForResult();
		// The request code the editor is expected to use for this share.
		assertEquals(103, started.requestCode);
		assertEquals(share, started.intent.getComponent());
		assertEquals(Intent.ACTION_SEND, started.intent.getAction());
		assertPoster(started.intent.getParcelableExtra(Intent.EXTRA_STREAM));
		ShareEditor.awaitSharingEvent("Instagram");
	}

	/**
	 * The captured poster has the crop's size: the content area is drawn at view size (320), scaled to the
	 * output size (640) and laid over the crop.
	 */
	@Test
	public void capturedPosterLaysTheScaledContentOverTheCrop()
	{
		final ShareEditor editor = new ShareEditor();
		editor.click(R.id.button_brush);
		// A brush tap at (40, 40) of the 320-pixel painter.
		editor.tap(R.id.stroke_painter_view, 40, 40);
		final Bitmap poster = editor.fragment.captureBitmap();
		assertEquals(640, poster.getWidth());
		assertEquals(640, poster.getHeight());
		// The content is scaled by 2 to reach the 640-pixel output, so the stroke at (40, 40)
		// lands at (80, 80) in the picker's default colour.
		assertEquals(editor.activity.getResources().getColor(R.color.color_picker_default_color), poster.getPixel(80, 80));
		// (40, 40) itself and the top-right area stay the crop's white, because the disc spans
		// only y 340 to 540.
		assertEquals(Color.WHITE, poster.getPixel(40, 40));
		assertEquals(Color.WHITE, poster.getPixel(600, 40));
	}

	/**
	 * The shared file holds the 640x640 poster.
	 */
	private static void assertPoster(Uri uri)
	{
		// The URI is read back through the same cache that saved it. A 640 square means the
		// capture was saved, not the 320-pixel view.
		final Bitmap saved = ImageCache.getInstance(RuntimeEnvironment.getApplication()).loadBitmap(uri);
		assertEquals(640, saved.getWidth());
		assertEquals(640, saved.getHeight());
	}
}
