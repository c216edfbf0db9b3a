package com.ibm.ejm;

/** A stored search of a server.
  */
public class SearchTemplate {
}
