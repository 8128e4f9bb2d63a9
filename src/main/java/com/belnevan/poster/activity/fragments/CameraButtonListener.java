package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the back button that the view binder creates; it forwards to
 * CameraFragment.onClick.
 */
class CameraButtonListener extends DebouncingOnClickListener {
    final CameraFragment$$ViewBinder binder;
    final CameraFragment fragment;

    CameraButtonListener(CameraFragment$$ViewBinder binder, CameraFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick();
    }
}
