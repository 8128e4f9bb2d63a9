/*
 * Debounced click listener built by MainActivity's view binder; each accepted click calls
 * onMediaClick on the activity, and the view and binder go unused.
 */
package com.belnevan.poster.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MediaClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  MediaClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onMediaClick();
  }
}
