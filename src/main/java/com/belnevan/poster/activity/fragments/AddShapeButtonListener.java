/*
 * Debounced click listener built by EditFragment's view binder; an accepted click calls
 * onAddShapeButtonClicked and ignores the clicked view, while quick repeats are dropped.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddShapeButtonListener extends DebouncingOnClickListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    AddShapeButtonListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onAddShapeButtonClicked();
    }
}
