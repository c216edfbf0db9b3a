package com.ibm.ejm;

/** The operation is not authorized.
  */
public class EJMNotAuthorizedException extends EJMException {
  public EJMNotAuthorizedException() { super(); }
  public EJMNotAuthorizedException(String message) { super(message); }
}
