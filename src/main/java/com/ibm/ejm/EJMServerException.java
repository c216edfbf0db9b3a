package com.ibm.ejm;

/** The server reported an error, with the server name and return code when known.
  */
public class EJMServerException extends EJMException {
  String fieldServerName;
  int    fieldReturnCode;

  public EJMServerException(String message) { super(message); }
  public EJMServerException(String message, String serverName, int rc) {
    super(message);
    fieldServerName = serverName;
    fieldReturnCode = rc;
  }
}
