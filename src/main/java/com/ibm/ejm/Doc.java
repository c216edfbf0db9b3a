package com.ibm.ejm;

/** A document: its base document, annotation, other objects and note as Contents.
  */
public class Doc extends ItemBase {
  Content[] fieldBaseDoc;
  Content[] fieldAnnotation;
  Content[] fieldOtherObjects;
  Content[] fieldNote;

  public Content[] getBaseDoc() { return fieldBaseDoc; }
  public void setBaseDoc(Content[] contents) { fieldBaseDoc = contents; }
  public Content[] getAnnotation() { return fieldAnnotation; }
  public void setAnnotation(Content[] contents) { fieldAnnotation = contents; }
  public Content[] getOtherObjects() { return fieldOtherObjects; }
  public void setOtherObjects(Content[] contents) { fieldOtherObjects = contents; }
  public void setNote(Content[] contents) { fieldNote = contents; }

  /** drops the Contents and marks the document not loaded */
  public void freeResources() {
    fieldBaseDoc = fieldAnnotation = fieldOtherObjects = fieldNote = null;
    super.freeResources();
  }
}
