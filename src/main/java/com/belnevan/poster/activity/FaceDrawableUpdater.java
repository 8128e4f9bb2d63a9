package com.belnevan.poster.activity;

import android.graphics.drawable.BitmapDrawable;

/**
 * Each run takes the next mask from nextMaskRes, builds its drawable and always ends with a flip
 * of mFaceView.
 */
class FaceDrawableUpdater implements Runnable {
  final MainActivity activity;

  FaceDrawableUpdater(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    BitmapDrawable drawable = this.activity.createMaskDrawable(this.activity.nextMaskRes());
    // put the new drawable on the side that is currently hidden, then flip to it
    if(this.activity.mFaceView.isFlipped()) {
      this.activity.mFaceView.setFrontDrawable(drawable);
    }
    else {
      this.activity.mFaceView.setFlippedDrawable(drawable);
    }
    this.activity.mFaceView.flipWithAnimation();
  }
}
