/*
 * Focus listener for text items that, after the base handling, makes the view the active text and
 * enters text mode.
 */
package com.belnevan.android.commons.activity.fragments;

import android.view.View;

import com.belnevan.android.commons.view.EditableTextView;

class TextFocusListener extends ItemFocusListener {
    final ImageEditFragment fragment;

    TextFocusListener(ImageEditFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onFocusChanged(View view) {
        super.onFocusChanged(view);
        fragment.activeText = (EditableTextView) view;
        fragment.enterTextMode();
    }
}
