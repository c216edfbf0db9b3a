package com.ibm.eyp;

/** The annotation object and index buffers of a document.
  */
public class ANNOTATIONS
{
    public int ulObjLength;
    public byte[] pObjBuffer;
    public int ulIdxLength;
    public byte[] pIdxBuffer;
}
