package com.ibm.ejm;

/** A folder and the items in it.
  */
public class Folder extends ItemBase {
  ItemBase[] fieldItems;

  public ItemBase[] getItems() { return fieldItems; }
  public void setItems(ItemBase[] items) { fieldItems = items; }

  /** drops the items and marks the folder not loaded */
  public void freeResources() {
    fieldItems = null;
    super.freeResources();
  }
}
