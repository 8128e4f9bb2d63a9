/*
 * Hosts the editor fragment, restored from the intent extras, and sends how long the editor was in
 * the foreground on each pause. Back presses go to the fragment first, and results from other
 * activities are passed to the fragment's sharing task.
 */
package com.belnevan.poster.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.belnevan.android.commons.activity.SingleFragmentActivity;
import com.belnevan.android.commons.activity.fragments.b.ActionCallbacks;
import com.belnevan.poster.PosterApplication;
import com.belnevan.poster.activity.fragments.EditFragment;
import com.belnevan.poster.activity.transition.ActivityTransitions;

public class EditActivity extends SingleFragmentActivity {

	private long resumedAt;
	
	@Override
	protected Fragment createFragment() {
		return new EditFragment().restoreState(getIntent().getExtras());
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumedAt = System.currentTimeMillis();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		HitBuilders.TimingBuilder editorView = new HitBuilders.TimingBuilder("timing", "editor_screen", System.currentTimeMillis() - resumedAt);
		((PosterApplication) getApplication()).getTracker().send(editorView.build());	
	}
	
	@Override
	public void onBackPressed() {
		// The fragment is found by the shared commons tag and cast to ActionCallbacks. If it
		// reports isReady, release is called and the activity stays open; otherwise back handling
		// falls through to the default.
		ActionCallbacks fragment = (ActionCallbacks) getSupportFragmentManager().findFragmentByTag("com.belnevan.android.commons.activity.FRAGMENT_TAG");
		if(fragment.isReady()) {
			fragment.release();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results reach the fragment's current sharing task only when both the fragment and a task
		// exist; otherwise the result is dropped.
		EditFragment fragment = (EditFragment) getSupportFragmentManager().findFragmentByTag("com.belnevan.android.commons.activity.FRAGMENT_TAG");
		if(fragment != null && fragment.getSharingTask() != null) {
			fragment.getSharingTask().handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onActivityClosing() {
		ActivityTransitions.overrideSlideBackTransition(this);
	}
}
