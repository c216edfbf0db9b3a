/*
 * A public-field record of one folder's attributes, including its id and token, with dates and
 * timestamps kept as strings.
 */
package com.ibm.eyp;

/** The attributes of a folder.
  */
public class FOLDERINFO
{
    public String FolderID;
    public String FolderToken;
    public short usFolderType;
    public String dCreateDate;
    public short usCodePage;
    public boolean fEmptyFolder;
    public String szFolderSec;
    public String tsTimeChanged;
    public String szFolderDesc;
    public String szUserData;
}
