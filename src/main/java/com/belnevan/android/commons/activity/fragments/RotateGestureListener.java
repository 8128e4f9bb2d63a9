/*
 * Turns the editor's active item as the rotate detector reports each step, then redraws the
 * content holder.
 */
package com.belnevan.android.commons.activity.fragments;

import com.almeros.android.multitouch.gesturedetectors.RotateGestureDetector;

final class RotateGestureListener  extends RotateGestureDetector.SimpleOnRotateGestureListener {

  final ImageEditFragment editor;

  RotateGestureListener(ImageEditFragment editor) {

    super();
    this.editor = editor;
  }

  @Override
  public boolean onRotate(RotateGestureDetector detector) {

    // Only the first set item of raster, text or shape turns; the delta is subtracted, so a
    // rotation of 30 with a delta of 5 becomes 25.
    if(editor.activeRaster != null) {
      editor.activeRaster.setRotation(editor.activeRaster.getRotation() - detector.getRotationDegreesDelta());
    } else if(editor.activeText != null) {
      editor.activeText.setRotation(editor.activeText.getRotation() - detector.getRotationDegreesDelta());
    } else if(editor.activeShape != null) {
      editor.activeShape.setRotation(editor.activeShape.getRotation() - detector.getRotationDegreesDelta());
    }
    editor.contentHolder.invalidate();

    return true;
  }
}
