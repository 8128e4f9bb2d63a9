/*
 * Holds the binder and fragment it was built with. Each click the base class's debounce admits
 * passes its view on to EditFragment.onAddRasterContentButtonClicked.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same target as AddRasterContentListener; only the clicked view passed in tells the buttons
 * apart.
 */
class AddMustacheButtonListener extends DebouncingOnClickListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    AddMustacheButtonListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Runs only from the base onClick, which shares one static flag across all debounced
        // listeners.
        this.fragment.onAddRasterContentButtonClicked(view);
    }
}
