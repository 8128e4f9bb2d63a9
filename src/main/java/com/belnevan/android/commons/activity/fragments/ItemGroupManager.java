package com.belnevan.android.commons.activity.fragments;

import java.util.ArrayList;
import java.util.List;

import com.belnevan.android.commons.view.EditableContentView;
import com.belnevan.android.commons.view.EditableRasterView;
import com.belnevan.android.commons.view.EditableShapeView;
import com.belnevan.android.commons.view.EditableTextView;

/**
 * Keeps raster, text and shape items in separate lists so each group can be locked and faded
 * together.
 */
public class ItemGroupManager {

  private final List primaryItems = new ArrayList();
  private final List secondaryItems = new ArrayList();
  private final List tertiaryItems = new ArrayList();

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

  public void addPrimaryItem(EditableRasterView item) {

    primaryItems.add(item);
  }
  public void addSecondaryItem(EditableTextView item) {

    secondaryItems.add(item);
  }
  public void addTertiaryItem(EditableShapeView item) {

    tertiaryItems.add(item);
  }
  public void removeSecondaryItem(EditableTextView item) {

    secondaryItems.remove(item);
  }
  public void removePrimaryItem(EditableRasterView item) {

    primaryItems.remove(item);
  }
  public void removeTertiaryItem(EditableShapeView item) {

    tertiaryItems.remove(item);
  }

  /**
   * Anything found in neither the raster nor the text list is cast to a shape view, so only items
   * added here should be passed.
   */
  public void removeItem(EditableContentView view) {

    if(primaryItems.contains(view)) {
      removePrimaryItem((EditableRasterView)view);
    } else if(secondaryItems.contains(view)) {
      removeSecondaryItem((EditableTextView)view);
    } else {
      removeTertiaryItem((EditableShapeView)view);
    }
  }

  /**
   * Note the inverted flag: true locks the group, as in applyItemState.
   */
  public void setPrimaryItemsEnabled(boolean enabled, boolean dim) {

    applyItemState(primaryItems, enabled, dim);
  }

  public void setSecondaryItemsEnabled(boolean enabled, boolean dim) {

    applyItemState(secondaryItems, enabled, dim);
  }

  public void setTertiaryItemsEnabled(boolean enabled, boolean dim) {

    applyItemState(tertiaryItems, enabled, dim);
  }

  // a true flag blocks user interaction and, if dim is set, fades the items
  private void applyItemState(List items, boolean enabled, boolean dim) {

    for(Object itemObj : items) {
      EditableContentView item = (EditableContentView)itemObj;
      item.setUserInteractionEnabled(!enabled);
      if(dim) {
        // With dim set, true fades to 0.65 and false restores 1.0; without dim, alpha is left
        // unchanged.
        item.setAlpha(enabled ? dimmedAlpha : normalAlpha);
      }
    }
  }
}
