/*
 * Checks the crash counting the app installs in onCreate: a recording handler is made the default
 * first, the app starts, a thread dies with an exception, and the exception must reach the
 * recorder once while the stored count rises from 2 to 3.
 */
package com.belnevan.poster.cache;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.belnevan.poster.PosterTestCase;

public class CrashCounterTest extends PosterTestCase
{
	private static final String CRASH_AMOUNT = "com.belnevan.android.commons.utils.PreferencesLabels.CRASH_AMOUNT";

	/** After the app's start an uncaught exception on any thread adds one to CRASH_AMOUNT and reaches the handler that was the default before. */
	@Test
	public void uncaughtExceptionCountedAndPassedOn() throws Exception
	{
		final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		// Synchronized because the recording handler adds from the dying thread while the test
		// thread reads.
		final List<Throwable> passedOn = Collections.synchronizedList(new ArrayList<Throwable>());
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		preferences.edit().putInt(CRASH_AMOUNT, 2).commit();
		// Set before onCreate, so it is the default the app's handler finds and passes crashes on
		// to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
		try
		{
			RuntimeEnvironment.getApplication().onCreate();
			final RuntimeException crash = new RuntimeException("crash");
			final Thread thread = new Thread(() -> { throw crash; });
			thread.start();
			thread.join(10000);
			assertEquals(Collections.singletonList(crash), passedOn);
			assertEquals(3, preferences.getInt(CRASH_AMOUNT, 0));
		}
		finally
		{
			// Replacing the default also drops the app's handler, so crashes in later tests don't
			// reach it.
			Thread.setDefaultUncaughtExceptionHandler(original);
		}
	}
}
