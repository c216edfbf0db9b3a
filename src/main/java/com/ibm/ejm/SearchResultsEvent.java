/*
 * Carries one batch of items found for a SearchObject from a connection to its listeners, with a
 * return code and a flag that marks the last batch.
 */
package com.ibm.ejm;

import java.util.EventObject;

/** A batch of search results sent by a server connection to its listeners.
  */
public class SearchResultsEvent extends EventObject {
  SearchObject fieldSearch;
  ItemBase[]   fieldResults;
  /**
   * Has a setter as well, so the last-batch flag can be changed after the event is built.
   */
  boolean      fieldAllDone;
  int          fieldReturnCode;
  /**
   * Null until setException is called.
   */
  EJMException fieldException;
  /**
   * Starts at zero; unlike the constructor's return code, it changes only through
   * setFinalReturnCode.
   */
  int          fieldFinalReturnCode = 0;

  public SearchResultsEvent(Object source, SearchObject search, ItemBase[] results,
                            boolean allDone, int rc) {
    super(source);
    fieldSearch = search;
    fieldResults = results;
    fieldAllDone = allDone;
    fieldReturnCode = rc;
  }

  public SearchObject getSearch() { return fieldSearch; }
  public ItemBase[] getResults() { return fieldResults; }
  public boolean isAllDone() { return fieldAllDone; }
  public void setAllDone(boolean allDone) { fieldAllDone = allDone; }
  public int getReturnCode() { return fieldReturnCode; }
  public EJMException getException() { return fieldException; }
  public void setException(EJMException e) { fieldException = e; }
  public int getFinalReturnCode() { return fieldFinalReturnCode; }
  public void setFinalReturnCode(int rc) { fieldFinalReturnCode = rc; }
}
