/*
 * Holds the FAF and IODM addresses, protocols and ports for a connect call.
 */
package com.ibm.eyp;

/** Connection parameters of FafSessionConnect.
  */
public class FAFCONNECTPARMS
{
    public String szFafIP;
    public String szIodmIP;
    public int FafProtocol;
    public int IodmProtocol;
    public short usFafIpPort;
    public short usIodmIpPort;
}
