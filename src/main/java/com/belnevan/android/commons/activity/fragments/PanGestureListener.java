/*
 * Moves the editor's active item by each drag step the move detector reports, then redraws the
 * content holder.
 */
package com.belnevan.android.commons.activity.fragments;

import android.graphics.PointF;

import com.almeros.android.multitouch.gesturedetectors.MoveGestureDetector;

final class PanGestureListener extends MoveGestureDetector.SimpleOnMoveGestureListener {

  final ImageEditFragment editor;

  PanGestureListener(ImageEditFragment editor) {

    super();
    this.editor = editor;
  }

  @Override
  public boolean onMove(MoveGestureDetector detector) {

    // Adds the focus delta to the current position, so x 100 with a delta of 12 moves to 112; only
    // the first set item of raster, text or shape moves.
    final PointF translation = detector.getFocusDelta();
    if(editor.activeRaster != null) {
      editor.activeRaster.moveTo(editor.activeRaster.getX() + translation.x, editor.activeRaster.getY() + translation.y);
    } else if(editor.activeText != null) {
      editor.activeText.moveTo(editor.activeText.getX() + translation.x, editor.activeText.getY() + translation.y);
    } else if(editor.activeShape != null) {
      editor.activeShape.moveTo(editor.activeShape.getX() + translation.x, editor.activeShape.getY() + translation.y);
    }
    editor.contentHolder.invalidate();

    return true;
  }
}
