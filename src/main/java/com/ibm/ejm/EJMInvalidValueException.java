package com.ibm.ejm;

/** A value is not valid or names nothing on the server.
  */
public class EJMInvalidValueException extends EJMException {
  public EJMInvalidValueException() { super(); }
  public EJMInvalidValueException(String message) { super(message); }
}
