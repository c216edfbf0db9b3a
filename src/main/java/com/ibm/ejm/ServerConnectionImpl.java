package com.ibm.ejm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The base of the server connections: keeps the search results listeners and gives the
  * privileges before logon.
  */
public abstract class ServerConnectionImpl {
  List<SearchResultsListener> fieldSearchListeners =
      new CopyOnWriteArrayList<SearchResultsListener>();

  public void addSearchResultsListener(SearchResultsListener listener) {
    fieldSearchListeners.add(listener);
  }
  public void removeSearchResultsListener(SearchResultsListener listener) {
    fieldSearchListeners.remove(listener);
  }

  /** sends the event to each listener; a listener canceling the search ends the sending */
  protected void fireOnSearchResults(SearchResultsEvent evt) throws EJMSearchCanceledException {
    for (SearchResultsListener listener : fieldSearchListeners) listener.onSearchResults(evt);
  }

  /** the privileges when no user is logged on: no authority */
  public void getPrivilege(EJMPriv privilege) throws EJMException {
    privilege.copyPrivs(new EJMPriv());
  }

  /** retrieves the data of the Content from the server */
  public abstract void getContentData(Content content) throws EJMException;
}
