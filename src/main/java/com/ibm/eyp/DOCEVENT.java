package com.ibm.eyp;

/** An event to record with a document change.
  */
public class DOCEVENT
{
    public String EventCode;
    public boolean fCreateEntry;
    public String szEventDesc;
    public String szEventData;
}
