package com.ibm.ejm;

import java.util.EventListener;

/** Receives the results of the searches of a server connection.
  */
public interface SearchResultsListener extends EventListener {
  /** throws EJMSearchCanceledException to cancel the search */
  void onSearchResults(SearchResultsEvent evt) throws EJMSearchCanceledException;
}
