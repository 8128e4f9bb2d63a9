/*
 * Keeps its binder and fragment and turns each click the debounce admits into
 * onStandardSharingButtonClicked. Unlike the network share buttons, it passes no view.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener forwarding to EditFragment.onStandardSharingButtonClicked; repeat clicks in quick succession are
 * dropped.
 */
class StandardSharingButtonListener extends DebouncingOnClickListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    StandardSharingButtonListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Shares the static debounce flag with every other ButterKnife listener.
        this.fragment.onStandardSharingButtonClicked();
    }
}
