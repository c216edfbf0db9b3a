package com.ibm.ejm;

/** The item is not checked out.
  */
public class EJMNotCheckedOutException extends EJMException {
  public EJMNotCheckedOutException() { super(); }
  public EJMNotCheckedOutException(String message) { super(message); }
}
