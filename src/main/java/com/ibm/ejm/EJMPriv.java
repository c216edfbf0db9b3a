package com.ibm.ejm;

/** The privileges of a user on a server: authorities numbered 1 to 68.
  */
public class EJMPriv {
  public static final int MAXAUTHORITY = 68;
  String               fieldID;
  ServerConnectionImpl fieldServerConnection;
  boolean[]            fieldAuthority = new boolean[MAXAUTHORITY + 1];

  public void setID(String id) { fieldID = id; }
  public void setServerConnection(ServerConnectionImpl server) { fieldServerConnection = server; }
  public void setAuthority(int n, boolean flag) { fieldAuthority[n] = flag; }
  public boolean getAuthority(int n) { return fieldAuthority[n]; }

  /** copies the id, server and authorities of another privilege */
  public void copyPrivs(EJMPriv other) {
    fieldID = other.fieldID;
    fieldServerConnection = other.fieldServerConnection;
    fieldAuthority = other.fieldAuthority.clone();
  }
}
