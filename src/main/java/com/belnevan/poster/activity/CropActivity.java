/*
 * Hosts the crop screen, whose fragment is built from the intent extras; MainActivity puts the
 * picked image uri and the EditActivity delegate name there. Each pause sends how long the screen
 * was in the foreground.
 */
package com.belnevan.poster.activity;

import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.belnevan.android.commons.activity.SingleFragmentHostActivity;
import com.belnevan.poster.PosterApplication;
import com.belnevan.poster.activity.fragments.CropFragment;
import com.belnevan.poster.activity.transition.ActivityTransitions;

public class CropActivity extends SingleFragmentHostActivity {

	private long resumedAt;
	
	@Override
	protected void onResume() {
		super.onResume();
		resumedAt = System.currentTimeMillis();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Time is measured from the resumedAt set in onResume, so each visit is sent as one
		// "crop_screen" timing hit.
		HitBuilders.TimingBuilder cropView = new HitBuilders.TimingBuilder("timing", "crop_screen", System.currentTimeMillis() - resumedAt);
		((PosterApplication) getApplication()).getTracker().send(cropView.build());		
	}
	
	@Override
	protected Fragment createFragment() {
		return CropFragment.newInstance(getIntent().getExtras());
	}
	
	@Override
	protected void onActivityClosing() {
		ActivityTransitions.overrideSlideBackTransition(this);
	}
}
