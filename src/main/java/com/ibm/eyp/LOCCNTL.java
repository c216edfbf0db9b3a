package com.ibm.eyp;

/** Location control of document data: options, the data buffer and the annotations.
  */
public class LOCCNTL
{
    public int LocOpts;
    public ANNOTATIONS Annotations;
    public int ulBuflen;
    public byte[] pBuffer;
}
