package com.ibm.ejm;

/** The logon could not be made.
  */
public class EJMLogonFailedException extends EJMException {
  public EJMLogonFailedException() { super(); }
  public EJMLogonFailedException(String message) { super(message); }
}
