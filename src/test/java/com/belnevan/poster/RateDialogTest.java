/*
 * Checks when the main screen offers the rate prompt and where each answer leads. Each test seeds
 * the default shared preferences through start(), which also grants storage so that no permission
 * dialog shows. It then builds MainActivity and walks the dialogs with click(), reading the latest
 * dialog after each step.
 */
package com.belnevan.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.belnevan.poster.activity.MainActivity;

public class RateDialogTest extends PosterTestCase
{
	/**
	 * These are the preference keys the app reads and writes; they must match its strings exactly
	 * or the seeded values go unread.
	 */
	private static final String DISABLED = "com.belnevan.android.commons.utils.RateDialog.RATE_DISABLED";
	private static final String CRASHES = "com.belnevan.android.commons.utils.PreferencesLabels.CRASH_AMOUNT";
	private static final String SHARES = "com.belnevan.poster.activity.fragments.EditFragment.SHARING_ATTEMPT";

	/** After 15 shares (and 2 crashes) the main screen asks to rate; yes, then OK opens the app's store page and disables the prompt. */
	@Test
	public void yesThenOkOpensStorePage()
	{
		final MainActivity activity = start(false, 2, 15);
		final AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(message(question).contains(activity.getString(R.string.app_name)));
		click(question, DialogInterface.BUTTON_POSITIVE);
		final AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotSame(question, store);
		// Yes alone stores nothing; only OK on the store dialog disables the prompt.
		assertFalse(preferences().getBoolean(DISABLED, false));
		click(store, DialogInterface.BUTTON_POSITIVE);
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store link carries the package name as its id query parameter.
		assertEquals(activity.getPackageName(), intent.getData().getQueryParameter("id"));
		assertTrue(preferences().getBoolean(DISABLED, false));
	}

	/** Each condition withholds the prompt: disabled, 3 crashes, or 14 shares. */
	@Test
	public void eachConditionWithholdsPrompt()
	{
		// Starts three activities in turn, and each start() overwrites all three values.
		start(true, 0, 15);
		start(false, 3, 15);
		start(false, 0, 14);
		// Null means none of the three starts showed any dialog. With 15 shares and 0 or 2 crashes
		// the prompt does show, so 14 shares and 3 crashes are the edges.
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Not really, then OK mails support_mail with the mail_title subject; no thanks there disables the prompt too. */
	@Test
	public void notReallyOffersFeedback()
	{
		MainActivity activity = start(false, 0, 15);
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto", intent.getScheme());
		assertEquals(activity.getString(R.string.support_mail), intent.getData().getSchemeSpecificPart());
		assertEquals(activity.getString(R.string.mail_title), intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(preferences().getBoolean(DISABLED, false));

		// The first run left the prompt disabled; start() writes false again, so it returns.
		activity = start(false, 0, 15);
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		// The second no thanks starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(preferences().getBoolean(DISABLED, false));
	}

	private static SharedPreferences preferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Starts the main screen with storage granted and the given preferences. */
	private static MainActivity start(final boolean disabled, final int crashes, final int shares)
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// commit() writes at once, so MainActivity reads these values when it is built on the next
		// line.
		preferences().edit().putBoolean(DISABLED, disabled).putInt(CRASHES, crashes).putInt(SHARES, shares).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String message(final Dialog dialog)
	{
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static void click(final AlertDialog dialog, final int which)
	{
		dialog.getButton(which).performClick();
		// Runs what the click posted, so the next dialog is shown before the caller asks for the
		// latest one.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
