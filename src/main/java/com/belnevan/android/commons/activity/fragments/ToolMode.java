/*
 * Enumerates the editor's tool modes, with NONE as its own value.
 */
package com.belnevan.android.commons.activity.fragments;

public enum ToolMode {

  NONE,
  TEXT,
  RASTER,
  BRUSH,
  SHAPE,
  WATERMARK
}
