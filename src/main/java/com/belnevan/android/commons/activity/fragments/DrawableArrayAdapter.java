package com.belnevan.android.commons.activity.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public abstract class DrawableArrayAdapter extends ArrayAdapter<Integer> {

  private final LayoutInflater inflater;

  public DrawableArrayAdapter(Context context, Integer[] icons) {

    super(context, 0, icons);
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(int i, View view, ViewGroup parent) {

    if(view == null) {
      view = inflater.inflate(getLayoutResId(), parent, false);
    }
    DrawableViewHolder holder = view.getTag() == null ? createViewHolder(view) : (DrawableViewHolder)view.getTag();
    view.setTag(holder);
    final Drawable drawable = loadDrawable(i);
    holder.image.setImageDrawable(drawable);

    return view;
  }

  public Drawable loadDrawable(int i) {

    // The SVG is parsed anew on every call.
    try {
      SVG svg = SVG.getFromResource(getContext().getResources(), getItem(i).intValue());
      return new PictureDrawable(svg.renderToPicture());
    } catch(SVGParseException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Matches by equals against freshly loaded drawables; a miss returns 0, not -1, so it selects
   * the first entry.
   */
  public int indexOfDrawable(PictureDrawable drawable) {
    for(int i = 0; i < getCount(); ++i) {
      if(loadDrawable(i).equals(drawable)) {
        return i;
      }
    }
    return 0;
  }

  protected abstract int getLayoutResId();

  protected abstract DrawableViewHolder createViewHolder(View view);
}
