/*
 * Holds one keyfield's name, group, server name and java.sql.Types type code, with an optional
 * scale and bounds, and three flags that callers read and set through KeyfieldDefinition.
 */
package com.ibm.ejm;

/** A keyfield definition of a group on a server, with its java.sql.Types type and sizes.
  */
public class KeyfieldDef implements KeyfieldDefinition {
  String  fieldName;
  String  fieldGroup;
  String  fieldServerName;
  int     fieldType;
  int     fieldScale;
  long    fieldMinimum;
  long    fieldMaximum;
  /**
   * All three flags start false, so a new definition is not modifiable, required or searchable
   * until a setter turns the flag on.
   */
  boolean fieldModifiable = false;
  boolean fieldRequired = false;
  boolean fieldSearchable = false;

  public KeyfieldDef(String name, String group, String serverName, int type) {
    fieldName = name;
    fieldGroup = group;
    fieldServerName = serverName;
    fieldType = type;
  }
  /**
   * Runs the four-argument constructor first; the shorter constructor leaves scale, minimum and
   * maximum at zero.
   */
  public KeyfieldDef(String name, String group, String serverName, int type,
                     int scale, long minimum, long maximum) {
    this(name, group, serverName, type);
    fieldScale = scale;
    fieldMinimum = minimum;
    fieldMaximum = maximum;
  }

  public String getName() { return fieldName; }
  public void setModifiable(boolean modifiable) { fieldModifiable = modifiable; }
  public boolean isModifiable() { return fieldModifiable; }
  public void setRequired(boolean required) { fieldRequired = required; }
  public boolean isRequired() { return fieldRequired; }
  public void setSearchable(boolean searchable) { fieldSearchable = searchable; }
  public boolean isSearchable() { return fieldSearchable; }
}
