/*
 * Caches the ImageView a subclass finds in a list row, so ThumbnailAdapter can reuse it through
 * the row's tag.
 */
package com.belnevan.android.commons.activity.fragments;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageViewHolder {

  public final ImageView image;

  public ImageViewHolder(View view) {

    this.image = findImageView(view);
  }

  protected abstract ImageView findImageView(View view);
}
