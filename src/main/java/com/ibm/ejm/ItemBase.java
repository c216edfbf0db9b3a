package com.ibm.ejm;

/** An item of a server: its Id, keyfields, privilege and load and lock state.
  */
public class ItemBase {
  String               fieldID;
  ServerConnectionImpl fieldServerConnection;
  String               fieldDefaultTitle;
  String               fieldKeyfieldGroup;
  EJMPriv              fieldPrivilege;
  Keyfield[]           fieldKeyfields;
  boolean              fieldLoaded = false;
  boolean              fieldLocked = false;

  public String getID() { return fieldID; }
  public void setID(String id) { fieldID = id; }
  public void setServerConnection(ServerConnectionImpl server) { fieldServerConnection = server; }
  public void setDefaultTitle(String keyfieldName) { fieldDefaultTitle = keyfieldName; }
  public void setKeyfieldGroup(String group) { fieldKeyfieldGroup = group; }
  public void setPrivilege(EJMPriv privilege) { fieldPrivilege = privilege; }
  public void setLoaded(boolean loaded) { fieldLoaded = loaded; }
  public void setLocked(boolean locked) { fieldLocked = locked; }
  public boolean isLocked() { return fieldLocked; }
  public Keyfield[] getKeyfields() { return fieldKeyfields; }

  /** keeps the array given; the caller may fill it afterwards */
  public void setKeyfield(Keyfield[] keyfields) { fieldKeyfields = keyfields; }

  /** returns the keyfield whose definition has the name, null if none */
  public Keyfield getKeyfield(String name) {
    if (fieldKeyfields != null)
      for (int i = 0; i < fieldKeyfields.length; i++)
        if (fieldKeyfields[i] != null && name.equals(fieldKeyfields[i].getName()))
          return fieldKeyfields[i];
    return null;
  }

  /** true once one of the keyfields was changed */
  public boolean isKeyfieldChanged() {
    if (fieldKeyfields != null)
      for (int i = 0; i < fieldKeyfields.length; i++)
        if (fieldKeyfields[i] != null && fieldKeyfields[i].isChanged()) return true;
    return false;
  }

  /** drops what was loaded and marks the item not loaded */
  public void freeResources() { fieldLoaded = false; }
}
