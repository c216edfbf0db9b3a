package com.ibm.eyp;

/** The receive date and time changed of a document.
  */
public class DOCTIMEID
{
    public String ReceiveDate;
    public String tsTimeChanged;
}
