/*
 * Created by EditFragment's view binder, which passes itself and the target fragment; neither the
 * stored binder nor the clicked view is ever read, so the forwarded call takes no arguments.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener forwarding to EditFragment.onAuxiliaryActionRequested; repeat clicks in quick
 * succession are dropped.
 */
class AuxiliaryActionListener extends DebouncingOnClickListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    AuxiliaryActionListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onAuxiliaryActionRequested();
    }
}
