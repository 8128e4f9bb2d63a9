package com.belnevan.poster;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Base of the app's tests: Robolectric hosts the app, and analytics hits stay on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PosterTestCase
{
	@Before
	public void keepAnalyticsLocal()
	{
		GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
	}
}
