package com.belnevan.android.commons.activity.fragments;

final class RotateGestureListener  extends com.b.a.a.a.g {

  final ImageEditFragment editor;

  RotateGestureListener(ImageEditFragment ief) {

    super();
    editor = ief;
  }

  /**
   * Subtracts the detector value from the first active item's rotation, checked raster, text then
   * shape; the holder is always redrawn.
   */
  @Override
  public boolean a(com.b.a.a.a.e detector) {

    if(editor.activeRaster != null) {
      editor.activeRaster.setRotation(editor.activeRaster.getRotation() - detector.b());
    } else if(editor.activeText != null) {
      editor.activeText.setRotation(editor.activeText.getRotation() - detector.b());
    } else if(editor.activeShape != null) {
      editor.activeShape.setRotation(editor.activeShape.getRotation() - detector.b());
    }
    editor.contentHolder.invalidate();

    return true;
  }
}
