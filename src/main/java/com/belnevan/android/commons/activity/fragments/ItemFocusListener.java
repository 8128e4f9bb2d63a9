/*
 * Reacts to an item gaining focus in ImageEditFragment: every other active raster, text or shape
 * item loses focus and is cleared, the focused view is raised to the top of the content holder,
 * and the time is recorded.
 */
package com.belnevan.android.commons.activity.fragments;

import android.os.Build;
import android.view.View;

import com.belnevan.android.commons.view.OnFocusListener;

public class ItemFocusListener implements OnFocusListener {

  final ImageEditFragment editor;

  protected ItemFocusListener(ImageEditFragment editor) {

    this.editor = editor;
  }

  @Override
  public void onFocusChanged(final View view) {

    if (editor.activeRaster != null && editor.activeRaster != view) {
      editor.activeRaster.setFocus(false);
      editor.activeRaster = null;
    }
    if (editor.activeText != null && editor.activeText != view) {
      editor.activeText.setFocus(false);
      editor.activeText = null;
    }
    if (editor.activeShape != null && editor.activeShape != view) {
      editor.activeShape.setFocus(false);
      editor.activeShape = null;
    }
    // bring the view to the front for z-order
    editor.contentHolder.bringChildToFront(view);
    editor.lastTimestamp = System.currentTimeMillis();
    // Before KitKat, bringChildToFront does not redraw by itself, so the holder needs an explicit
    // layout request and invalidate.
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      editor.contentHolder.requestLayout();
      editor.contentHolder.invalidate();
    }
  }
}
