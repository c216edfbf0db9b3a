package com.ibm.eyp;

/** Names a folder by its folder id and folder token.
  */
public class FOLDERIDSTRUCT
{
    public String FolderID;
    public String FolderToken;
}
