/*
 * Resizes the editor's active item by each pinch scale factor from the platform detector, then
 * redraws the content holder.
 */
package com.belnevan.android.commons.activity.fragments;

import android.view.ScaleGestureDetector;

final class ScaleGestureHandler  extends ScaleGestureDetector.SimpleOnScaleGestureListener {

  final ImageEditFragment editor;

  ScaleGestureHandler(ImageEditFragment editor) {

    super();
    this.editor = editor;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {

    // When an item rejects the factor through canScaleBy, the chain falls through to the next set
    // item, so a refusing raster lets an active text item scale instead.
    if(editor.activeRaster != null && editor.activeRaster.canScaleBy(detector.getScaleFactor())) {
      editor.activeRaster.scaleBy(detector.getScaleFactor());
    } else if(editor.activeText != null && editor.activeText.canScaleBy(detector.getScaleFactor())) {
      editor.activeText.scaleBy(detector.getScaleFactor());
    } else if(editor.activeShape != null && editor.activeShape.canScaleBy(detector.getScaleFactor())) {
      editor.activeShape.scaleBy(detector.getScaleFactor());
    }
    editor.contentHolder.invalidate();

    return true;
  }
}
