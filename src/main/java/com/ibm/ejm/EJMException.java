package com.ibm.ejm;

/** Base of the exceptions thrown by the EJM framework and its server connections.
  */
public class EJMException extends Exception {
  public EJMException() { super(); }
  public EJMException(String message) { super(message); }
}
