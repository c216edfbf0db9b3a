package com.ibm.ejm;

/** The value of a keyfield, with its definition.
  */
public class Keyfield {
  KeyfieldDefinition fieldDefinition;
  String             fieldValue;
  boolean            fieldChanged = false;

  /** an empty keyfield, made for an unknown name */
  public Keyfield() { }
  public Keyfield(KeyfieldDefinition definition, String value) {
    fieldDefinition = definition;
    fieldValue = value;
  }

  public String getName() { return fieldDefinition == null ? null : fieldDefinition.getName(); }
  public String getValue(int index) { return fieldValue; }

  /** changes the value and marks the keyfield changed */
  public void setValue(int index, String value) {
    fieldValue = value;
    fieldChanged = true;
  }
  public boolean isChanged() { return fieldChanged; }
}
