/*
 * Shows ThumbnailItem entries as images Picasso loads from each item's resource id, reusing rows
 * and their holders; items are replaced as a set tagged with a source id.
 */
package com.belnevan.android.commons.activity.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.squareup.picasso.Picasso;

public abstract class ThumbnailAdapter extends ArrayAdapter<ThumbnailItem> {

  private int sourceId = 0;

  protected final LayoutInflater inflater;

  private final Picasso imageLoader;

  public ThumbnailAdapter(Context context) {

    super(context, 0);
    this.inflater = LayoutInflater.from(context);
    this.imageLoader = Picasso.with(context.getApplicationContext());
  }

  @Override
  public View getView(int i, View view, ViewGroup parent) {

    if(view == null) {
      view = inflater.inflate(getLayoutResource(), parent, false);
    }
    // A freshly inflated row has no tag, so a holder is created once and then reused from the tag
    // on recycled rows.
    ImageViewHolder holder = view.getTag() == null ? createViewHolder(view) : (ImageViewHolder)view.getTag();
    view.setTag(holder);
    final ThumbnailItem item = getItem(i);
    // fit() waits until the ImageView is measured and resizes the image to it, and centerInside
    // keeps the aspect ratio.
    imageLoader.load(item.resourceId).centerInside().fit().centerInside().into(holder.image);

    return view;
  }

  protected abstract ImageViewHolder createViewHolder(View view);

  /**
   * Linear scan that returns the first item whose resource id matches, or null when none does.
   */
  public ThumbnailItem findItemById(int id) {
    for(int i = 0; i < getCount(); ++i) {
      final ThumbnailItem item = getItem(i);
      if(item.resourceId == id) {
        return item;
      }
    }
    return null;
  }

  /**
   * Replaces all current items with the given ones and records the source id first.
   */
  public void setItems(int sourceId, ThumbnailItem... items) {
    setSourceId(sourceId);
    clear();
    super.addAll(items);
  }

  public int getSourceId() {

    return sourceId;
  }

  public void setSourceId(int sourceId) {

    this.sourceId = sourceId;
  }

  protected abstract int getLayoutResource();
}
