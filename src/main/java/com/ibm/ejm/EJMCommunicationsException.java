package com.ibm.ejm;

/** Communication with the server failed.
  */
public class EJMCommunicationsException extends EJMException {
  public EJMCommunicationsException() { super(); }
  public EJMCommunicationsException(String message) { super(message); }
}
