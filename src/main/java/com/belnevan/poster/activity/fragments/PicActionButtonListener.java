package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener forwarding to EditFragment.onPicActionButtonClicked; repeat clicks in quick
 * succession are dropped.
 */
class PicActionButtonListener extends DebouncingOnClickListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    PicActionButtonListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onPicActionButtonClicked();
    }
}
