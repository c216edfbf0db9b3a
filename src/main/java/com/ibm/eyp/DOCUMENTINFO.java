/*
 * A plain record of one document's attributes with public fields and no behavior; dates and
 * timestamps are strings, and codes, counts and versions are shorts.
 */
package com.ibm.eyp;

/** The attributes of a document.
  */
public class DOCUMENTINFO
{
    /**
     * Each field stays null, zero or false until a caller fills it.
     */
    public String docid;
    public String szDocName;
    public String ReceiveDate;
    public short usTabCode;
    public String UserStatus;
    public short usVersion;
    public String szCollName;
    public short usDocClass;
    public short usCodePage;
    public boolean fOrigKept;
    public boolean fDocStatus;
    public String UserDate;
    public String FileDate;
    public short usNumPages;
    public String szDocDesc;
    public short usVersions;
    public short usFormCode;
    public String FormNumber;
    public String szUserData;
    public String szStoreSite;
    public String szSecClass;
    public String tsTimeChanged;
}
