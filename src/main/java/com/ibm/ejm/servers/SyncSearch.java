package com.ibm.ejm.servers;

import com.ibm.ejm.EJMException;
import com.ibm.ejm.SearchObject;

/** A server connection that searches synchronously; AsyncSearchThread runs its searches.
  */
public interface SyncSearch {
  int syncSearch(SearchObject object) throws EJMException;
}
