/*
 * Sets up app-wide services when the process starts and lazily builds the one analytics tracker
 * that the activities use to send screen timings and click events.
 */
package com.belnevan.poster;

import io.fabric.sdk.android.Fabric;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.belnevan.android.commons.cache.CrashCounter;
import com.belnevan.android.commons.cache.ImageCache;
import com.vk.sdk.VKSdk;

public class PosterApplication extends Application {
	
	private Tracker tracker;
	
	/**
	 * Builds the tracker from the poster_tracker XML config on the first call and returns that
	 * same instance on later calls.
	 */
	public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApplicationContext());
            tracker = analytics.newTracker(R.xml.poster_tracker);
        }
        return tracker;
    }
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Crash reporting starts first, then old cached images are purged, CrashCounter becomes
		// the default handler for uncaught exceptions, and the VK SDK is initialised.
		Fabric.with(this, new Crashlytics());
		ImageCache.getInstance(getApplicationContext()).purgeOldFiles();
		Thread.setDefaultUncaughtExceptionHandler(new CrashCounter(getApplicationContext()));
		VKSdk.initialize(getApplicationContext());
	}

}
