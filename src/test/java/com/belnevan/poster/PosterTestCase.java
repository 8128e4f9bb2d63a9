package com.belnevan.poster;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Base of the app's tests: Robolectric hosts the app, and analytics hits stay on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PosterTestCase
{
	@Before
	public void setUpHost() throws Exception
	{
		GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
		// ButterKnife's debounce flag is static: a click in an earlier test may have left it off.
		final Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
		debounce.setAccessible(true);
		debounce.setBoolean(null, true);
	}
}
