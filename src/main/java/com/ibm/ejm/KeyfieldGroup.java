/*
 * Pairs a group name with the connection that produced it and a privilege; of the three, only the
 * name can be read back here.
 */
package com.ibm.ejm;

/** A named group of keyfields of a server connection.
  */
public class KeyfieldGroup {
  String               fieldName;
  ServerConnectionImpl fieldServerConnection;
  EJMPriv              fieldPrivilege;

  public String getName() { return fieldName; }
  public void setName(String name) { fieldName = name; }
  public void setServerConnection(ServerConnectionImpl server) { fieldServerConnection = server; }
  public void setPrivilege(EJMPriv privilege) { fieldPrivilege = privilege; }
}
