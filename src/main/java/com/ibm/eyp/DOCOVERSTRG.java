package com.ibm.eyp;

/** A document with its overlays.
  */
public class DOCOVERSTRG
{
}
