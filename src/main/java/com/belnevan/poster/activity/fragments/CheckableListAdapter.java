/*
 * Thumbnail adapter for EditFragment whose rows use the checkable content item layout and are
 * wrapped in RasterPreviewHolder, which pads each preview vertically. The array constructor
 * delegates to the plain one before adding every item, so the fragment field is set before any
 * items arrive.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import com.belnevan.android.commons.activity.fragments.ImageViewHolder;
import com.belnevan.android.commons.activity.fragments.ThumbnailAdapter;
import com.belnevan.android.commons.activity.fragments.ThumbnailItem;
import com.belnevan.poster.R;

final class CheckableListAdapter extends ThumbnailAdapter {
    final EditFragment fragment;

    public CheckableListAdapter(EditFragment fragment, android.support.v4.app.FragmentActivity fragmentActivity, ThumbnailItem[] items) {
        this(fragment, fragmentActivity);
        this.addAll(items);
    }

    public CheckableListAdapter(EditFragment fragment, android.support.v4.app.FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragment = fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.checkable_content_list_item;
    }

    @Override
    protected ImageViewHolder createViewHolder(View itemView) {
        return new RasterPreviewHolder(this.fragment, itemView);
    }
}
