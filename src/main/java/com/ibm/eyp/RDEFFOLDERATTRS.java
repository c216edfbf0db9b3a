package com.ibm.eyp;

/** One folder attribute to redefine, by attribute id.
  */
public class RDEFFOLDERATTRS
{
    public int AttrID;
    public String szAttrValue;
}
