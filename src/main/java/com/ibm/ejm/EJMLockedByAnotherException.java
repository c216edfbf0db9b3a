package com.ibm.ejm;

/** The item is locked by another user, named by getLockedBy.
  */
public class EJMLockedByAnotherException extends EJMException {
  String fieldServerName;
  String fieldLockedBy;

  public EJMLockedByAnotherException(String message, String serverName, String lockedBy) {
    super(message);
    fieldServerName = serverName;
    fieldLockedBy = lockedBy;
  }
  /** the owner of the lock, as the server gives it */
  public String getLockedBy() { return fieldLockedBy; }
}
