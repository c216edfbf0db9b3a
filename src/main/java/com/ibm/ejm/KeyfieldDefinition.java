package com.ibm.ejm;

/** The definition of a keyfield: its name and whether it can be changed, is required and
  * can be searched.
  */
public interface KeyfieldDefinition {
  String getName();
  void setModifiable(boolean modifiable);
  boolean isModifiable();
  void setRequired(boolean required);
  boolean isRequired();
  void setSearchable(boolean searchable);
  boolean isSearchable();
}
