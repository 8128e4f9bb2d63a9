/*
 * Keeps the ImageView that a subclass finds in an item view, looked up once per holder.
 */
package com.belnevan.android.commons.activity.fragments;

import android.view.View;
import android.widget.ImageView;

public abstract class DrawableViewHolder {

  public final ImageView image;

  public DrawableViewHolder(View view) {

    this.image = findImageView(view);
  }

  protected abstract ImageView findImageView(View view);
}
