/*
 * Holder for IntegerListAdapter rows whose root view is itself the ImageView; the constructor
 * forces software rendering on that view, turning hardware acceleration off for it.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;
import android.widget.ImageView;

import com.belnevan.android.commons.activity.fragments.DrawableViewHolder;

final class ImageItemViewHolder extends DrawableViewHolder {
    final EditFragment fragment;

    public ImageItemViewHolder(EditFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        itemView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected ImageView findImageView(View itemView) {
        return (ImageView)itemView;
    }
}
