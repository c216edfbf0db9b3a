package com.ibm.eyp;

/** Names a document by its document id and its folder.
  */
public class DOCIDSTRUCT
{
    public String DocID;
    public String FolderID;
    public String FolderToken;
}
