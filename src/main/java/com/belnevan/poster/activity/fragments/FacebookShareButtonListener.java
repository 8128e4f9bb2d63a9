/*
 * Keeps the binder and fragment. Once the base class's debounce admits a click, it hands the view
 * to onSharingButtonClicked.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same target as SharingButtonListener; only the clicked view passed in tells the share buttons
 * apart.
 */
class FacebookShareButtonListener extends DebouncingOnClickListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    FacebookShareButtonListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Because the base class's flag is static, a second share button tapped at once does
        // nothing.
        this.fragment.onSharingButtonClicked(view);
    }
}
