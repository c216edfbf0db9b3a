package com.ibm.eyp;

/** One document attribute to redefine, by attribute id.
  */
public class RDEFDOCATTRS
{
    public int AttrID;
    public String szAttrValue;
}
