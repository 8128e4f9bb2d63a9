/*
 * Array adapter over drawable resource ids for EditFragment, giving each row the checkable content
 * item layout and an ImageItemViewHolder. It shares that layout with CheckableListAdapter, and
 * both holders cast the row's root view to ImageView.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import com.belnevan.android.commons.activity.fragments.DrawableArrayAdapter;
import com.belnevan.android.commons.activity.fragments.DrawableViewHolder;
import com.belnevan.poster.R;

class IntegerListAdapter extends DrawableArrayAdapter {
    final EditFragment fragment;

    public IntegerListAdapter(EditFragment fragment, android.support.v4.app.FragmentActivity fragmentActivity, Integer[] drawableIds) {
        super(fragmentActivity, drawableIds);
        this.fragment = fragment;
    }

    @Override
    protected DrawableViewHolder createViewHolder(View itemView) {
        return new ImageItemViewHolder(this.fragment, itemView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.checkable_content_list_item;
    }
}
