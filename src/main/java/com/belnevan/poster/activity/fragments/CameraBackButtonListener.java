/*
 * Holds the camera fragment's binder and fragment. Each click the debounce lets through becomes a
 * call to onBackButtonClicked, with the view left out.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the back button that the view binder creates; it forwards to
 * CameraFragment.onBackButtonClicked.
 */
class CameraBackButtonListener extends DebouncingOnClickListener {
    final CameraFragment$$ViewBinder binder;
    final CameraFragment fragment;

    CameraBackButtonListener(CameraFragment$$ViewBinder binder, CameraFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Runs only from the base onClick, so a second tap before the flag is re-enabled does
        // nothing.
        this.fragment.onBackButtonClicked();
    }
}
