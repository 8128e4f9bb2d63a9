/*
 * Passes touch events on the content holder to the fragment's scale, drag and rotate detectors.
 * Events are dispatched only when SingleFlag.tryAcquire succeeds and are dropped otherwise.
 */
package com.belnevan.android.commons.activity.fragments;

import android.view.MotionEvent;

import com.belnevan.android.commons.view.OnContentTouchListener;
import com.belnevan.android.commons.view.flag.SingleFlag;

public class ContentTouchListener implements OnContentTouchListener {
    final ImageEditFragment fragment;

    protected ContentTouchListener(ImageEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentTouch(MotionEvent event) {
        // Lifting a finger resets the active shape's scale, whether or not the flag can be taken.
        if (fragment.activeShape != null && event.getAction() == MotionEvent.ACTION_UP) {
            fragment.activeShape.resetScale();
        }
        if (SingleFlag.getInstance().tryAcquire()) {
            fragment.scaleDetector.onTouchEvent(event);
            fragment.dragDetector.onTouchEvent(event);
            try {
                // An IllegalArgumentException from the rotate detector is swallowed, so the
                // release below still runs.
                fragment.rotateDetector.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
            }
            SingleFlag.getInstance().release();
        }
    }
}
