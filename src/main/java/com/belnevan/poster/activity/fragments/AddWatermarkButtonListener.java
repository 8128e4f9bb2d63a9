/*
 * Debounced click listener built by EditFragment's view binder; an accepted click calls
 * onAddWatermarkButtonClicked without the clicked view, and quick repeat clicks are dropped by the
 * base class.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddWatermarkButtonListener extends DebouncingOnClickListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    AddWatermarkButtonListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onAddWatermarkButtonClicked();
    }
}
