package com.ibm.eyp;

/** A secondary index id and its value.
  */
public class S2NDARYINDEX
{
    public String IndexID;
    public String szIndexValue;
}
