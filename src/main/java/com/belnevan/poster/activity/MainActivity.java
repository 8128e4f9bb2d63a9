/*
 * Runs the start screen. While the activity is visible, a face image flips through five masks in a
 * loop, and two buttons lead on to the editor. The camera button checks, explains or requests the
 * camera permission before opening CameraActivity. The gallery button picks an image and sends it
 * to CropActivity, and both routes pass EditActivity as the DELEGATE extra. On resume the screen
 * may show the rate dialog and shows a storage message while write access is missing. Each pause
 * sends how long the screen was visible.
 */
package com.belnevan.poster.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.belnevan.android.commons.cache.BitmapUtils;
import com.belnevan.android.commons.cache.DialogUtils;
import com.belnevan.android.commons.cache.DisplayUtils;
import com.belnevan.android.commons.cache.ExifUtils;
import com.belnevan.android.commons.cache.RateDialog;
import com.belnevan.android.commons.view.FlipImageView;
import com.belnevan.android.commons.view.OnFlipListener;
import com.belnevan.poster.PosterApplication;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.transition.ActivityTransitions;

public class MainActivity extends FragmentActivity implements DialogInterface.OnClickListener, OnFlipListener {
	
	/**
	 * Cycled in array order by nextMaskRes for the face image.
	 */
	private static final int[] maskResIds = new int[] {
		R.raw.main_screen_mask_1,
		R.raw.main_screen_mask_2,	
		R.raw.main_screen_mask_3,	
		R.raw.main_screen_mask_4,
		R.raw.main_screen_mask_5,	
	};

	/**
	 * Counts every mask handed out. It is only ever used modulo the array length, so it keeps
	 * growing.
	 */
	private int maskIndex = 0;
	
	/**
	 * After onCreate, this is a square of the shorter screen side, the size the masks are decoded
	 * to.
	 */
	private Point screenSize;
	private long resumedAt = 0;
	private SharedPreferences preferences;
	
	/**
	 * Assigned by MainActivity$$ViewBinder during ButterKnife.bind; protected access lets that
	 * class in the same package write them.
	 */
	@Bind(R.id.face_view) protected FlipImageView mFaceView; 
	@Bind(R.id.app_name_view) protected TextView mAppNameView;
	@Bind(R.id.button_camera) protected ImageButton mButtonCamera;
	@Bind(R.id.buttons_source_container) protected View mButtonsSourceContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		screenSize = DisplayUtils.getScreenSize(getApplicationContext());
		int x = screenSize.x;
		int y = screenSize.y;
		// Camera distance is twice the longer screen side, scaled by density. For example,
		// 1080x1920 at density 3 gives 1920 * 2 * 3 = 11520.
		int dimension = Math.max(screenSize.x, screenSize.y) * 2;
		mFaceView.setCameraDistance(getResources().getDisplayMetrics().density*dimension);	

		// masks are decoded into a square of the shorter screen side
		screenSize.set(Math.min(x, y), Math.min(x, y));
		
		Typeface font = Typeface.createFromAsset(getAssets(), "HelveticaNeueCyr-UltraLight.otf");
		mAppNameView.setTypeface(font);

		// The first mask is taken here, before any flip, so maskIndex is already 1 when the loop
		// starts.
		mFaceView.setImageDrawable(createMaskDrawable(nextMaskRes()));
		mFaceView.setOnFlipListener(this);

		final View activityRootView = findViewById(android.R.id.content);
    	activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new FaceLayoutListener(this, activityRootView));
	}

	/**
	 * Returns the masks in order and wraps around. For example, the sixth call sees maskIndex 5,
	 * and 5 % 5 = 0 gives the first mask again.
	 */
	final int nextMaskRes() {
		int result = maskResIds[maskIndex % maskResIds.length];
		maskIndex++;
		return result;
	}
	
	/**
	 * Decodes the raw resource to fit screenSize, so it relies on onCreate having already squared
	 * that size. Only the bitmap in the pair's first slot is kept.
	 */
	final BitmapDrawable createMaskDrawable(int resId) {
		return new BitmapDrawable(getResources(),
				(Bitmap) BitmapUtils.decodeWithSize(new RawResourceSupplier(this, resId), screenSize, false).first);
	}
	
	/**
	 * One shared instance, so the same object that is posted can also be removed by
	 * removeCallbacks.
	 */
	private final Runnable flipRunnable = new FaceDrawableUpdater(this);

	@Override
	public void onFlip(FlipImageView flipImageView) {
		scheduleFlip();
	}

	private void scheduleFlip() {
		// Each finished flip schedules the next one after 1200 ms, so the loop keeps going without
		// a timer. A flip still pending is dropped first: a resume during a flip, whose end also
		// schedules, keeps a single loop.
		mFaceView.removeCallbacks(flipRunnable);
		mFaceView.postDelayed(flipRunnable, 1200);
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		// onPause clears the listener, so it is set again here before the loop restarts.
		mFaceView.setOnFlipListener(this);
		scheduleFlip();
		resumedAt = System.currentTimeMillis();
		// Runs on every resume, so the rate prompt can come up each time the conditions in
		// shouldShowRateDialog hold.
		if(shouldShowRateDialog()) {
			RateDialog dialog = new RateDialog(this, R.string.app_name, R.string.support_mail, R.string.mail_title);
			dialog.showRateDialog();
		}
		// Also checked on every resume, so the message comes back until write access is granted.
		if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			showStoragePermissionRationale();
		}		
	}

	private void showStoragePermissionRationale() {
		DialogUtils.showMessageDialog(this, getString(R.string.permission_request_write_storage, getString(R.string.app_name)), new DialogClickListener(this));
	}


	final void requestStoragePermission() {
		// Request code 101 is matched in onRequestPermissionsResult, where a denial finishes the
		// activity.
		ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101);
	}

	private boolean shouldShowRateDialog() {
		boolean shown = preferences.getBoolean("com.belnevan.android.commons.utils.RateDialog.RATE_DISABLED", false);
		int crashes = preferences.getInt("com.belnevan.android.commons.utils.PreferencesLabels.CRASH_AMOUNT", 0);
		int sharingAttempts = preferences.getInt("com.belnevan.poster.activity.fragments.EditFragment.SHARING_ATTEMPT", 0);
		// Shows only when not disabled, with fewer than 3 crashes and at least 15 sharing
		// attempts. For example, 0 crashes and 15 attempts shows it, while 3 crashes blocks it.
		return !shown && crashes < 3 && sharingAttempts >= 15;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the listener and the pending runnable stops the flip loop while the screen is
		// hidden.
		mFaceView.setOnFlipListener(null);
		mFaceView.removeCallbacks(flipRunnable);
		HitBuilders.TimingBuilder mainView = new HitBuilders.TimingBuilder("timing", "main_screen", System.currentTimeMillis() - resumedAt);
		((PosterApplication) getApplication()).getTracker().send(mainView.build());		
	}
	
	/**
	 * With the permission granted, the camera opens at once. If a rationale is due, this
	 * activity's dialog is shown and its click leads to the request; otherwise the request is made
	 * directly.
	 */
	@OnClick(R.id.button_camera) protected void onCameraClick() {
		int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
		if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
			DialogUtils.showMessageDialog(this, getString(R.string.permission_request_camera, getString(R.string.app_name)), this);
        } else {
			requestCameraPermission();
        }
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button in the camera rationale dialog leads to the permission request, because which
		// is not checked.
		requestCameraPermission();
	}

	private void requestCameraPermission() {
		ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                100);
	}

	private void openCamera() {
		((PosterApplication) getApplication()).getTracker().send(new HitBuilders.EventBuilder("click", "btn_camera").build());
		// The DELEGATE extra names EditActivity for CameraActivity's delegating base, and the
		// slide transition is applied right after the start.
		startActivity(new Intent(this, CameraActivity.class).putExtra("com.belnevan.android.commons.activity.DELEGATE", EditActivity.class.getName()));
		ActivityTransitions.overrideSlideBackTransition(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 100 is the camera permission request and 101 is the storage permission request; other
		// codes go to the superclass.
		switch(requestCode) {
			case 100:
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openCamera();
				} else {
					// A camera denial disables the button for the rest of this activity instance,
					// so the request is not repeated.
					mButtonCamera.setEnabled(false);
				}
				break;
			case 101:
				// An empty result, as with an interrupted request, is treated like a storage
				// denial, and the activity finishes.
				if(grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
					finish();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@OnClick(R.id.button_media) protected void onMediaClick() {
		((PosterApplication) getApplication()).getTracker().send(new HitBuilders.EventBuilder("click", "btn_gallery").build());
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// This 101 is an activity request code, separate from the permission code 101, because the
		// two come back through different callbacks.
		startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 101);
		ActivityTransitions.overrideSlideBackTransition(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			// Only a uri that ExifUtils accepts as an image goes on to cropping; anything else
			// shows a toast.
			if(ExifUtils.isImageUri(getApplicationContext().getContentResolver(), data.getData())) {
				// CropActivity gets the picked uri and EditActivity as its DELEGATE, so editing
				// follows the crop.
				startActivityForResult(new Intent(getApplicationContext(), CropActivity.class)
								.putExtra("source_uri_extra", data.getData())
								.putExtra("com.belnevan.android.commons.activity.DELEGATE", EditActivity.class.getName())
						, 201);
				ActivityTransitions.overrideSlideBackTransition(this);
			} else {
				Toast.makeText(getApplicationContext(), R.string.cannot_load_image, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
