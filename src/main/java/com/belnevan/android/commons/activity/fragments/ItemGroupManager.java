/*
 * Tracks the editor's raster, text and shape items in three separate lists so each kind can be
 * locked together. Locking switches off user interaction for every item of that kind and, when
 * asked, fades them to the dimmed alpha; unlocking with dimming restores full alpha.
 */
package com.belnevan.android.commons.activity.fragments;

import java.util.ArrayList;
import java.util.List;

import com.belnevan.android.commons.view.EditableContentView;
import com.belnevan.android.commons.view.EditableRasterView;
import com.belnevan.android.commons.view.EditableShapeView;
import com.belnevan.android.commons.view.EditableTextView;

public class ItemGroupManager {

  private final List rasterItems = new ArrayList();
  private final List textItems = new ArrayList();
  private final List shapeItems = new ArrayList();

  private float dimmedAlpha = 0.65f;
  private float normalAlpha = 1.0f;

  protected ItemGroupManager() {

  }

  public float getDimmedAlpha() {

    return dimmedAlpha;
  }

  public float getNormalAlpha() {

    return normalAlpha;
  }

  public void addRasterItem(EditableRasterView item) {

    rasterItems.add(item);
  }
  public void addTextItem(EditableTextView item) {

    textItems.add(item);
  }
  public void addShapeItem(EditableShapeView item) {

    shapeItems.add(item);
  }
  public void removeTextItem(EditableTextView item) {

    textItems.remove(item);
  }
  public void removeRasterItem(EditableRasterView item) {

    rasterItems.remove(item);
  }
  public void removeShapeItem(EditableShapeView item) {

    shapeItems.remove(item);
  }

  /**
   * Checks the raster list first, then the text list, and otherwise removes the view as a shape.
   */
  public void removeItem(EditableContentView view) {

    if(rasterItems.contains(view)) {
      removeRasterItem((EditableRasterView)view);
    } else if(textItems.contains(view)) {
      removeTextItem((EditableTextView)view);
    } else {
      removeShapeItem((EditableShapeView)view);
    }
  }

  public void setRasterItemsLocked(boolean locked, boolean dim) {

    applyItemState(rasterItems, locked, dim);
  }

  public void setTextItemsLocked(boolean locked, boolean dim) {

    applyItemState(textItems, locked, dim);
  }

  public void setShapeItemsLocked(boolean locked, boolean dim) {

    applyItemState(shapeItems, locked, dim);
  }

  // a true flag blocks user interaction and, if dim is set, fades the items
  private void applyItemState(List items, boolean locked, boolean dim) {

    for(Object itemObj : items) {
      EditableContentView item = (EditableContentView)itemObj;
      item.setUserInteractionEnabled(!locked);
      // Alpha changes only when dim is set: locked with dim gives 0.65 and unlocked with dim gives
      // 1.0, while a false dim leaves the current alpha, even a dimmed one, in place.
      if(dim) {
        item.setAlpha(locked ? dimmedAlpha : normalAlpha);
      }
    }
  }
}
