/*
 * Runs once after layout to place two MainActivity views around its face view, then unregisters
 * itself from the observer of the given view. The app name is centered vertically above the face
 * view, and the source button container is centered in the gap between the face view's bottom and
 * the content height.
 */
package com.belnevan.poster.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class FaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final MainActivity activity;
  final View view;

  FaceLayoutListener(MainActivity activity, View view) {
    super();
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    int contentHeight = this.activity.findViewById(android.R.id.content).getHeight();
    // center the app name above the face view
    int targetY = ((int)((this.activity.mFaceView.getY() - this.activity.mAppNameView.getHeight()) / 2f));
    // Translation is the offset from the current Y; e.g. face Y 400 and name height 60 give target
    // 170.
    this.activity.mAppNameView.setTranslationY(targetY - this.activity.mAppNameView.getY());
    // center the source buttons in the space below the face view
    targetY = this.activity.mFaceView.getBottom() + (contentHeight - this.activity.mFaceView.getBottom() - this.activity.mButtonsSourceContainer.getHeight()) / 2;
    this.activity.mButtonsSourceContainer.setTranslationY(targetY - this.activity.mButtonsSourceContainer.getY());
    // removeOnGlobalLayoutListener exists only from API 16, so older releases use the deprecated
    // name.
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
    else {
      this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
  }
}
