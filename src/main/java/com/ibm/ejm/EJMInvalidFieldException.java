package com.ibm.ejm;

/** A field or Id is not of the expected kind.
  */
public class EJMInvalidFieldException extends EJMException {
  public EJMInvalidFieldException() { super(); }
  public EJMInvalidFieldException(String message) { super(message); }
}
