package com.ibm.eyp;

/** Storage options of a stored document.
  */
public class DOCSTORAGE
{
}
