/*
 * Debounced click listener built by EditFragment's view binder; an accepted click passes the
 * clicked view to onSharingButtonClicked, and quick repeats are dropped.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SharingButtonListener extends DebouncingOnClickListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    SharingButtonListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSharingButtonClicked(view);
    }
}
