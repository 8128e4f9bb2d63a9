package com.belnevan.poster.activity.fragments;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.belnevan.android.commons.activity.fragments.ImageViewHolder;
import com.belnevan.poster.R;

/**
 * findImageView casts the item view itself, so the row layout's root must be an ImageView.
 */
final class RasterPreviewHolder extends ImageViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditFragment fragment;

    public RasterPreviewHolder(EditFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        // The listener stays registered, so the padding is recomputed on every layout of the item.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected ImageView findImageView(View itemView) {
        return (ImageView)itemView;
    }

    @Override
    public void onGlobalLayout() {
        int minHeight = this.image.getHeight();
        int iconHeight = this.image.getContext().getResources().getDimensionPixelSize(R.dimen.raster_preview_min_height);
        // pad vertically so the preview keeps the minimum height centered
        if(minHeight > iconHeight) {
            // E.g. height 300 and a minimum of 100 give 100 px at top and bottom; at or below the
            // minimum the padding is left as it is.
            minHeight = (minHeight - iconHeight) / 2;
            this.image.setPadding(this.image.getPaddingLeft(), minHeight, this.image.getPaddingRight(), minHeight);
        }
    }
}
