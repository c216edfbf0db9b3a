package com.ibm.ejm;

/** Thrown by a search results listener to cancel the search.
  */
public class EJMSearchCanceledException extends EJMException {
  public EJMSearchCanceledException() { super(); }
  public EJMSearchCanceledException(String message) { super(message); }
}
