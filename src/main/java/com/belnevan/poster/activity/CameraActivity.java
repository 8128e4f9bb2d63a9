/*
 * Hosts the camera screen, whose fragment is built from this activity's intent extras. It reports
 * to analytics how long the screen was in the foreground between each resume and the pause after
 * it.
 */
package com.belnevan.poster.activity;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.belnevan.android.commons.activity.DelegatingActivity;
import com.belnevan.poster.PosterApplication;
import com.belnevan.poster.activity.fragments.CameraFragment;
import com.belnevan.poster.activity.transition.ActivityTransitions;

public class CameraActivity extends DelegatingActivity {

	private long resumedAt;
	
	@Override
	protected void onResume() {
		super.onResume();
		resumedAt = System.currentTimeMillis();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Elapsed time runs from the resumedAt set in onResume, so each foreground stretch is sent
		// as one timing hit under "camera_screen".
		HitBuilders.TimingBuilder cameraView = new HitBuilders.TimingBuilder("timing", "camera_screen", System.currentTimeMillis() - resumedAt);
		((PosterApplication) getApplication()).getTracker().send(cameraView.build());		
	}
	
	@Override
	protected Fragment createFragment() {
		return CameraFragment.newInstance(getIntent().getExtras());
	}
	
	/**
	 * Closing uses the same slide-back transition that MainActivity applies when it opens this
	 * screen.
	 */
	@Override
	protected void onActivityClosing() {
		ActivityTransitions.overrideSlideBackTransition(this);
	}

}
