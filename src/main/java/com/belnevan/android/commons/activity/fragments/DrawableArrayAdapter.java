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

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DrawableArrayAdapter extends ArrayAdapter<Integer> {

  private final LayoutInflater inflater;
  /** The position each drawable from loadDrawable was loaded for, while the drawable is in use. */
  private final Map<Drawable, Integer> loadedPositions = new WeakHashMap<>();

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
      final Drawable drawable = new PictureDrawable(svg.renderToPicture());
      loadedPositions.put(drawable, i);
      return drawable;
    } catch(SVGParseException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The position a drawable from loadDrawable was loaded for; a miss returns 0, not -1, so it
   * selects the first entry.
   */
  public int indexOfDrawable(PictureDrawable drawable) {
    final Integer position = loadedPositions.get(drawable);
    return position == null ? 0 : position;
  }

  protected abstract int getLayoutResId();

  protected abstract DrawableViewHolder createViewHolder(View view);
}
