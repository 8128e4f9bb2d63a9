/*
 * Debounced click listener that MainActivity$$ViewBinder attaches to the camera button; each click
 * that gets through calls MainActivity.onCameraClick.
 */
package com.belnevan.poster.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraButtonListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder viewBinder;
  final MainActivity activity;

  CameraButtonListener(MainActivity$$ViewBinder viewBinder, MainActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCameraClick();
  }
}
