package com.ibm.eyp;

/** A callback of an asynchronous native call.
  */
public class FCALLBACK
{
}
