/*
 * Thumbnail holder whose root view is the image; after each layout pass it adds equal top and
 * bottom padding when the image is taller than the raster preview minimum height.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.belnevan.android.commons.activity.fragments.ImageViewHolder;
import com.belnevan.poster.R;

final class RasterPreviewHolder extends ImageViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditFragment fragment;

    public RasterPreviewHolder(EditFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        // Registered for every global layout, so the padding is recomputed on each pass.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected ImageView findImageView(View itemView) {
        return (ImageView)itemView;
    }

    @Override
    public void onGlobalLayout() {
        int imageHeight = this.image.getHeight();
        int minHeight = this.image.getContext().getResources().getDimensionPixelSize(R.dimen.raster_preview_min_height);
        // pad vertically so the preview keeps the minimum height centered
        if(imageHeight > minHeight) {
            // E.g. height 300 and minimum 200 give 50 on top and bottom; heights at or below the
            // minimum leave the padding as it was.
            int padding = (imageHeight - minHeight) / 2;
            this.image.setPadding(this.image.getPaddingLeft(), padding, this.image.getPaddingRight(), padding);
        }
    }
}
