package com.ibm.eyp;

/** Result of a native call: host and client codes, and counts and cursors of what was returned.
  */
public class FAFRESULT
{
    public String HostRC;
    public String HostReas1;
    public String HostReas2;
    public int ulClientRC;
    public int ulClientReas1;
    public int ulClientReas2;
    public short usCount1;
    public int pRetVals1;
    public short usCount2;
    public int pRetVals2;
}
