package com.ibm.ejm;

/** An internal processing error occurred.
  */
public class EJMInternalErrorException extends EJMException {
  public EJMInternalErrorException() { super(); }
  public EJMInternalErrorException(String message) { super(message); }
}
