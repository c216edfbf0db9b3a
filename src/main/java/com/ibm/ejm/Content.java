package com.ibm.ejm;

/** A piece of content of an item; its data is read from the server connection when first asked.
  */
public class Content {
  String               fieldID;
  ServerConnectionImpl fieldServerConnection;
  String               fieldDataType;
  byte[]               fieldData;
  boolean              fieldLoaded = false;
  boolean              fieldChanged = false;
  boolean              fieldDelete = false;

  public String getID() { return fieldID; }
  public void setID(String id) { fieldID = id; }
  public void setServerConnection(ServerConnectionImpl server) { fieldServerConnection = server; }
  public String getDataType() { return fieldDataType; }
  public void setDataType(String type) { fieldDataType = type; }
  public void setLoaded(boolean loaded) { fieldLoaded = loaded; }
  public boolean isChanged() { return fieldChanged; }
  public void setChanged(boolean changed) { fieldChanged = changed; }
  public boolean getDelete() { return fieldDelete; }

  /** marks the content to be deleted; that is a change */
  public void setDelete(boolean delete) {
    fieldDelete = delete;
    if (delete) fieldChanged = true;
  }

  /** returns the data, loading it through the server connection when not loaded */
  public byte[] getData() throws EJMException {
    if (!fieldLoaded) fieldServerConnection.getContentData(this);
    return fieldData;
  }

  /** sets the data; the content is then loaded and changed */
  public void setData(byte[] data) {
    fieldData = data;
    fieldLoaded = true;
    fieldChanged = true;
  }
}
