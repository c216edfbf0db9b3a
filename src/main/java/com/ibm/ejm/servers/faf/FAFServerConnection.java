package com.ibm.ejm.servers.faf;

import com.ibm.ejm.Content;
import com.ibm.ejm.Doc;
import com.ibm.ejm.EJMCommunicationsException;
import com.ibm.ejm.EJMException;
import com.ibm.ejm.EJMInternalErrorException;
import com.ibm.ejm.EJMInvalidFieldException;
import com.ibm.ejm.EJMInvalidValueException;
import com.ibm.ejm.EJMLockedByAnotherException;
import com.ibm.ejm.EJMLogonFailedException;
import com.ibm.ejm.EJMNotAuthorizedException;
import com.ibm.ejm.EJMNotCheckedOutException;
import com.ibm.ejm.EJMPriv;
import com.ibm.ejm.EJMSearchCanceledException;
import com.ibm.ejm.EJMServerException;
import com.ibm.ejm.EJMTrace;
import com.ibm.ejm.Folder;
import com.ibm.ejm.ItemBase;
import com.ibm.ejm.Keyfield;
import com.ibm.ejm.KeyfieldDef;
import com.ibm.ejm.KeyfieldDefinition;
import com.ibm.ejm.KeyfieldGroup;
import com.ibm.ejm.ResourceMgr;
import com.ibm.ejm.SearchObject;
import com.ibm.ejm.SearchResultsEvent;
import com.ibm.ejm.SearchTemplate;
import com.ibm.ejm.ServerConnectionImpl;
import com.ibm.ejm.servers.AsyncSearchThread;
import com.ibm.ejm.servers.MimeCClassProperties;
import com.ibm.ejm.servers.SyncSearch;
import com.ibm.eyp.ANNOTATIONS;
import com.ibm.eyp.DOCEVENT;
import com.ibm.eyp.DOCIDSTRUCT;
import com.ibm.eyp.DOCTIMEID;
import com.ibm.eyp.DOCUMENTINFO;
import com.ibm.eyp.FAFCONNECTPARMS;
import com.ibm.eyp.FAFRESULT;
import com.ibm.eyp.FOLDERIDSTRUCT;
import com.ibm.eyp.FOLDERINFO;
import com.ibm.eyp.LOCCNTL;
import com.ibm.eyp.RDEFDOCATTRS;
import com.ibm.eyp.RDEFFOLDERATTRS;
import com.ibm.eyp.S2NDARYINDEX;
import com.ibm.eyp.eypjapi;

/**The FAFServerConnection class implements the ServerConnection methods for 
 * accessing the FAF server, and handles the members of the Item, Folder, 
 * Document, KeyfieldGroup, and ServerConnection classes.
 *
 * <br><br><b>Initialization Parameters</b></br>
 * <p>To initialize this <i>ServerConnection</i>, use the <i>name</i>=<i>value</i>
 * parameter strings listed below in the <i>init</i> string:
 *<ul> <li><b>FAFIP</b> - {TCP/IP address of API Gateway} </li>
 *     <li><b>FAFPORT</b> - {TCP/IP port of API Gateway} </li>
 *     <li><b>IODMIP</b> - {TCP/IP address of IODM} </li>
 *     <li><b>IODMPORT</b> - {TCP/IP port of IODM} </li>
 *     <li><b>FAFPROT</b> - {protocol used for the FAF host} </li>
 *     <li><b>IODMPROT</b> - {protocol used for the IODM host} </li>
 *     <li><b>TERMID</b> - {terminal ID of the client workstation, stored uppercase} </li>
 *     <li><b>APPL</b> - {application ID to be used for the session (required before logon)} </li>
 *     <li><b>FAFSITE</b> - {Site of FAF server system} </li>
 *     <li><b>OVERLAYS</b> - {Collection Name to find overlays - overrides the collection of the last document}</li> 
 *     <li><b>CCMIMEFILE</b> - {location and name of file for translation from C Class to MIME types}</li>
 *     <li><b>TRACE</b> - {ON turns on TRACE for debugging purposes}</li>
 *</ul></p>
 */
public class FAFServerConnection extends ServerConnectionImpl implements SyncSearch {

  private static String COPYRIGHT = "COPYRIGHT: ---------- Examplesoft ContentConnect "+
 "Version 1 Release 1.0 -  5697-E05. (C) Copyright Examplesoft Corp., 1998.  All "+
 "Rights Reserved. US Government Users Restricted Rights Use, duplication or "+
 "disclosure restricted by GSA ADP Schedule";

  // Public constants
  /** Default mime type of application/octet-stream, to use if no match found
    */
  public static final String DEFAULTMIME = "application/octet-stream";
  /** Default begin date for searches of 1990-01-01
    */
  public static final String DATE$START  = "1990-01-01";
  /** Default end date for searches of 9999-12-31
    */
  public static final String DATE$END    = "9999-12-31";
  /** Mime class designation for mod/c annotation class of 1
    */
  public static final String MODCACCLASS = "1";
  /** Annotation object class to use for mod/c of -32720
    */
  public static final short ANNOBJCLASS = -32720;
  /** Maximum number of folders to return in one search of 20
    */
  public static final int MAXSEARCHFOLD = 20;
  /** Maximum number of docs to return in one search of 20
    */
  public static final int MAXSEARCHDOC  = 20;
  /** Number of keyfields for folders of 12
    */
  public static final int FOLDKEYFIELDS = 12;
  /** Number of keyfields for documents of 24
    */
  public static final int DOCKEYFIELDS = 24;
  /** Keyfield group for multiple folders
    */
  public static final String FAF$FOLDS = ResourceMgr.getString("FAF$FOLDS");
  /** Keyfield group for single folder
    */
  public static final String FAF$FOLD  = ResourceMgr.getString("FAF$FOLD");
  /** Keyfield group for documents
    */
  public static final String FAF$DOC   = ResourceMgr.getString("FAF$DOC");
  //Folder fields
  /** Keyfield name of FolderId
    */
  public static final String FOLD$ID     = ResourceMgr.getString("FOLD$ID");
  /** Keyfield name of FolderToken
    */
  public static final String FOLD$TKN    = ResourceMgr.getString("FOLD$TKN");
  /** Keyfield name of IndexId
    */
  public static final String FOLD$IDXID  = ResourceMgr.getString("FOLD$IDXID");
  /** Keyfield name of IndexValue
    */
  public static final String FOLD$IDXVAL = ResourceMgr.getString("FOLD$IDXVAL");
  /** Keyfield name of FolderType
    */
  public static final String FOLD$TYPE   = ResourceMgr.getString("FOLD$TYPE");
  /** Keyfield name of CreateDate
    */
  public static final String FOLD$DATE   = ResourceMgr.getString("FOLD$DATE");
  /** Keyfield name of CodePage
    */
  public static final String FOLD$CODEPG = ResourceMgr.getString("FOLD$CODEPG");
  /** Keyfield name of EmptyFolder
    */
  public static final String FOLD$EMPTY  = ResourceMgr.getString("FOLD$EMPTY");
  /** Keyfield name of SecurityCode
    */
  public static final String FOLD$SECODE = ResourceMgr.getString("FOLD$SECODE");
  /** Keyfield name of TimeChanged
    */
  public static final String FOLD$TIMECH = ResourceMgr.getString("FOLD$TIMECH");
  /** Keyfield name of FolderDesc
    */
  public static final String FOLD$DESC   = ResourceMgr.getString("FOLD$DESC");
  /** Keyfield name of UserData
    */
  public static final String FOLD$USER   = ResourceMgr.getString("FOLD$USER");
  //Document fields
  /** Keyfield name of DocFolderId
    */
  public static final String DOC$FLDID    = ResourceMgr.getString("DOC$FLDID");
  /** Keyfield name of DocFolderToken
    */
  public static final String DOC$FLDTKN   = ResourceMgr.getString("DOC$FLDTKN");
  /** Keyfield name of DocId
    */
  public static final String DOC$ID       = ResourceMgr.getString("DOC$ID");
  /** Keyfield name of ReceiveDate
    */
  public static final String DOC$RCVDATE  = ResourceMgr.getString("DOC$RCVDATE");
  /** Keyfield name of FileTabCode
    */
  public static final String DOC$FILETAB  = ResourceMgr.getString("DOC$FILETAB");
  /** Keyfield name of UserStatus
    */
  public static final String DOC$STATUS   = ResourceMgr.getString("DOC$STATUS");
  /** Keyfield name of DocName
    */
  public static final String DOC$NAME     = ResourceMgr.getString("DOC$NAME");
  /** Keyfield name of Version
    */
  public static final String DOC$VERSION  = ResourceMgr.getString("DOC$VERSION");
  /** Keyfield name of CollName
    */
  public static final String DOC$COLNAME  = ResourceMgr.getString("DOC$COLNAME");
  /** Keyfield name of DocClass
    */
  public static final String DOC$CLASS    = ResourceMgr.getString("DOC$CLASS");
  /** Keyfield name of CodePage
    */
  public static final String DOC$CODEPG   = ResourceMgr.getString("DOC$CODEPG");
  /** Keyfield name of OriginalKept
    */
  public static final String DOC$ORIGKP   = ResourceMgr.getString("DOC$ORIGKP");
  /** Keyfield name of ModStatus
    */
  public static final String DOC$MODSTAT  = ResourceMgr.getString("DOC$MODSTAT");
  /** Keyfield name of UserDate
    */
  public static final String DOC$USRDATE  = ResourceMgr.getString("DOC$USRDATE");
  /** Keyfield name of FileDate
    */
  public static final String DOC$FILDATE  = ResourceMgr.getString("DOC$FILDATE");
  /** Keyfield name of NumPages
    */
  public static final String DOC$NUMPAGE  = ResourceMgr.getString("DOC$NUMPAGE");
  /** Keyfield name of DocDesc
    */
  public static final String DOC$DESC     = ResourceMgr.getString("DOC$DESC");
  /** Keyfield name of NumVers
    */
  public static final String DOC$NUMVERS  = ResourceMgr.getString("DOC$NUMVERS");
  /** Keyfield name of FormCode
    */
  public static final String DOC$FORMCD   = ResourceMgr.getString("DOC$FORMCD");
  /** Keyfield name of FormNumber
    */
  public static final String DOC$FORMNUM  = ResourceMgr.getString("DOC$FORMNUM");
  /** Keyfield name of UserData
    */
  public static final String DOC$USRDATA  = ResourceMgr.getString("DOC$USRDATA");
  /** Keyfield name of StoreSite
    */
  public static final String DOC$STRSITE  = ResourceMgr.getString("DOC$STRSITE");
  /** Keyfield name of SecClass
    */
  public static final String DOC$SECLASS  = ResourceMgr.getString("DOC$SECLASS");
  /** Keyfield name of TimeChanged
    */
  public static final String DOC$TIMECHG  = ResourceMgr.getString("DOC$TIMECHG");
  //other constant values
  /** String to use for FafIP keyword in initialization parameters of FAFIP
    */
  public static final String INI$FAFIP = "FAFIP";
  /** String to use for IodmIP keyword in initialization parameters of IODMIP
    */
  public static final String INI$ODMIP = "IODMIP";
  /** String to use for FafProtocol keyword in initialization parameters of FAFPROT
    */
  public static final String INI$FAFPROT = "FAFPROT";
  /** String to use for IodmProtocol keyword in initialization parameters of IODMPROT
    */
  public static final String INI$ODMPROT = "IODMPROT";
  /** String to use for FafPort keyword in initialization parameters of FAFPORT
    */
  public static final String INI$FAFPORT = "FAFPORT";
  /** String to use for IodmPort keyword in initialization parameters of IODMPORT
    */
  public static final String INI$ODMPORT = "IODMPORT";
  /** String to use for ApplId keyword in initialization parameters of APPL
    */
  public static final String INI$APPL  = "APPL";
  /** String to use for Trace keyword in initialization parameters of TRACE
    */
  public static final String INI$TRACE = "TRACE";
  /** String to use for TermId keyword in initialization parameters of TERMID
    */
  public static final String INI$TERMID= "TERMID";
  /** String to use for overlay collection keyword in initialization parameters of OVERLAYS
    */
  public static final String INI$OVERCOL = "OVERLAYS";
  /** String to use for FafSite keyword in initialization parameters of FAFSITE
    */
  public static final String INI$FAFSITE = "FAFSITE";

  /** Asynchronous search thread for searches, null if none started.
    */
  AsyncSearchThread fieldSearchThread;
  /** Search object used for search in progress, if any.
    */
  SearchObject      fieldSearchObject;
  /** Continue search boolean, set to false for search to be canceled.
    */
  boolean           fieldSearchContinue = false;
  /** Servername of server for this connection
    */
  String            fieldServerName;
  /** Userid of logged on userid (uppercase)
    */
  String            fieldUserid;
  /** ApplicationId at logon time
    */
  String            fieldApplId;
  /** TermId at logon time
    */
  String            fieldTermId;
  /** FafSite used in lock and annotation calls
    */
  String            fieldFafSite;
  /** Overlay collection set by installation parms; uses collection of last document otherwise
    */
  String            fieldOverlayCollect;
  /** Collection name of last document accessed (used for imbedded refs)
    */
  String            fieldLastCollection;
  /** FAFCONNECTPARMS structure used in FafSessionConnect call
    */
  FAFCONNECTPARMS fieldFafConn;
  /** Privilege of logged on user
    */
  EJMPriv         fieldpriv;
  /** Keyfield groups defined for this server
    */
  String fieldKeyGrps[] = {FAF$FOLDS, FAF$FOLD, FAF$DOC};
  /** Low level FAF Server interface object
    */
  eypjapi fieldFAFServer = new eypjapi();
  /** Reference to mapping of C Class to MIME types
    */
  MimeCClassProperties fieldMimeConversion = new MimeCClassProperties();

  /**
   * checks the item into the server, optionally keeping it checked out.
   * 'keepLocked' = false: Unlock the checkout of the item.
   * 'keepLocked' = true:  The item remains locked.
   * A changed annotation is written back and keeps the document locked.
   * @param base the Item to check in
   * @param keepLocked true if the Item is to remain checked out
   * @exception com.ibm.ejm.EJMException if error in lock handling
   */
  public void checkIn(ItemBase base, boolean keepLocked) throws EJMException 
   {
    EJMTrace.trace(1, this,"Entered checkIn( "+base.getID()+","+keepLocked+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered checkIn( "+base.getID()+","+keepLocked+" )");
    int rc;
    FAFRESULT fafresult = new FAFRESULT();
    byte[]  dockey = new byte[128];
    String docName;
    String folTkn;
    String docId;
    short  docVersion;
    String collName;
    String strSite;
    String docDesc;
    short  docClass;
    short  docChange;
    LOCCNTL loccntl;

    // Only Doc and Folder are handled. The lock test runs before any write, so nothing is written
    // for an item not locked by this userid and terminal.
    if (!(base instanceof Doc) && !(base instanceof Folder))
     {
      EJMTrace.trace(5, this, "Invalid ItemBase - not Folder or Doc");
      throw new EJMException("Invalid ItemBase - not Folder or Doc");
     }
    //Check that item is locked by us
    if (!isLocked(base))
     {
      EJMTrace.trace(5, this, "Item not checked out");
      throw new EJMNotCheckedOutException("Item not checked out");
     }

    // Write back any changes for document or folder keyfields if changed
    if (base.isKeyfieldChanged())
     {
      // Keyfield changes are written before the annotation and before any unlock. A redefine
      // failure therefore throws while the item is still locked, and nothing further is sent.
      if (base instanceof Doc) redefineDocAttrs((Doc) base);
      else if (base instanceof Folder) redefineFolderAttrs((Folder) base);
     }

    if (base instanceof Doc) {  //document...
       // Write back annotation if it exists
      base.setLoaded(true);
      // Only an annotation array of exactly one changed Content is written. Any other shape is
      // skipped, and the document is unlocked as usual when keepLocked is false.
      Content[] annot_array = ((Doc) base).getAnnotation();
      if ( annot_array != null && annot_array.length == 1 &&
           annot_array[0].isChanged()) {
         //Build feakey from keyfields
         folTkn   = base.getKeyfield(DOC$FLDTKN).getValue(0);
         docId    = base.getKeyfield(DOC$ID).getValue(0);
         docVersion = (short) Integer.parseInt(base.getKeyfield(DOC$VERSION).
                       getValue(0));
         rc = fieldFAFServer.FafCreateFEAKey(folTkn,docId,docVersion,
                                             dockey,null,fafresult);
         if (rc != 0) ProcessFafRc(rc,fafresult);
         strSite  = base.getKeyfield(DOC$STRSITE).getValue(0);
         docName  = base.getKeyfield(DOC$NAME).getValue(0);
         collName = base.getKeyfield(DOC$COLNAME).getValue(0);
         docDesc  = base.getKeyfield(DOC$DESC).getValue(0);
         docClass = (short) Integer.parseInt(base.getKeyfield(DOC$CLASS).
                    getValue(0));
         docChange = eypjapi.CHG_ANNOTATIONS_ADDED;
         loccntl = new LOCCNTL();
         loccntl.LocOpts = 1;
         loccntl.Annotations = new ANNOTATIONS();
         // A deleted annotation is sent with length 0 and no buffer, and docChange changes from
         // CHG_ANNOTATIONS_ADDED to CHG_ANNOTATIONS_CLEARED.
         if (annot_array[0].getDelete() == true) {
           loccntl.Annotations.ulObjLength = 0;
           loccntl.Annotations.pObjBuffer  = null;
           docChange = eypjapi.CHG_ANNOTATIONS_CLEARED;  // overwrite with empty annotation
         }
         else {
           byte annot_data[] = annot_array[0].getData();
           loccntl.Annotations.ulObjLength = annot_data.length;
           loccntl.Annotations.pObjBuffer  = annot_data;
         }
         rc = fieldFAFServer.FafUpdateDocAnnotation(false,docChange,
               docClass, docName, collName, strSite, fieldFafSite,
               dockey, loccntl, null, docDesc, null, fafresult);
         if (rc != 0) ProcessFafRc(rc,fafresult);
         // An annotation without an Id gets the Id form getDocContents gives annotations, ending
         // in ANNOBJCLASS, so getContentData can fetch it later. Its flags are reset because its
         // data now matches what was written.
         if ( annot_array[0].getID() == null || annot_array[0].getID().length()==0) 
          {
            // if ID not set then apparently new annotation, reset ID and flags
            String rcvDate = base.getKeyfield(DOC$RCVDATE).getValue(0);
            annot_array[0].setLoaded(false);
            annot_array[0].setID("D="+docName+"="+rcvDate+"="+folTkn+"="+collName
                                           +"="+ANNOBJCLASS);
            annot_array[0].setLoaded(true);
            annot_array[0].setChanged(false);
            annot_array[0].setDelete(false);
          };
          keepLocked = true; // keep lock set for unlock logic below
      }
      //Unlock the document as required
      if (!keepLocked) unlock(base);

    }  // fin doc
    else if (base instanceof Folder) {   // folder...
      // Unlock the folder as required
      if (!keepLocked) unlock(base);
    }

  } /* end of checkIn */

  /**
   * checks out the item, locking it and causing it to be loaded.
   * @param base the Item to check out
   * @exception com.ibm.ejm.EJMException if object locked.
   */
  public void checkOut(ItemBase base) throws EJMException {
    EJMTrace.trace(1, this, "Entered checkOut( "+base.getID()+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered checkOut( "+base.getID()+" )");
    int   rc;
    FAFRESULT fafresult = new FAFRESULT();
    byte[]  dockey = new byte[128];
    String docName;
    String folTkn;
    String docId;
    short  docVersion;
    String collName;
    String strSite;
    short  docClass;
    LOCCNTL loccntl;
    int ownObjLen[] = new int[1];

    // Resources are released first so the item is rebuilt from the server. getDocContents re-reads
    // keyfields through setDocKeyfields, and getFolderContents through setFolderKeyfields. Either
    // way, keyfield edits not yet written by checkIn are replaced.
    base.freeResources();

    //***** Get the document or folder's contents followed by a lock
    // if item is Document...
    if (base instanceof Doc)  {
      // Load document contents
      getDocContents((Doc) base);
      //Create a FEAKEY (no pEncryptKey)
      folTkn   = base.getKeyfield(DOC$FLDTKN).getValue(0);
      docId    = base.getKeyfield(DOC$ID).getValue(0);
      docVersion = (short) Integer.parseInt(base.getKeyfield(DOC$VERSION).
                      getValue(0));
      rc = fieldFAFServer.FafCreateFEAKey(folTkn,docId,docVersion,
                         dockey,null,fafresult);
      if (rc != 0) ProcessFafRc(rc,fafresult);
      // Make up a LOCCNTL buffer
      loccntl = new LOCCNTL();
      loccntl.LocOpts = 1;
      loccntl.Annotations = new ANNOTATIONS();
      //Retrieve audit info from keyfields
      strSite = base.getKeyfield(DOC$STRSITE).getValue(0);
      docName = base.getKeyfield(DOC$NAME).getValue(0);
      collName = base.getKeyfield(DOC$COLNAME).getValue(0);
      docClass = (short) Integer.parseInt(base.getKeyfield(DOC$CLASS).
                      getValue(0));
      rc = fieldFAFServer.FafGetDocumentSize(docName,docClass,collName,
                             strSite,ownObjLen,null,fafresult);
      if (rc != 0)
        ProcessFafRc(rc,fafresult);
      loccntl.ulBuflen = ownObjLen[0];  //Set annotation buffer length
      // Now check if we also have an index buffer (flagged by fafresult hostReas1)
      if (fafresult.HostReas1 != null &&
           fafresult.HostReas1.equals("00BB")) {
        // Host reason "00BB" from the size query means an index buffer is sent with the lock. That
        // buffer is the data of the first other object. A failure reading the data is ignored, and
        // the lock is then taken without an index.
        Content c_array[] = ((Doc) base).getOtherObjects();
        byte index_array[];
        if ( c_array!=null && c_array.length!=0 ) {
          try { index_array = c_array[0].getData(); }
          catch (EJMException e){ index_array = null; }
          if (index_array!=null && index_array.length!=0) {
            loccntl.Annotations.ulIdxLength = index_array.length;
            loccntl.Annotations.pIdxBuffer  = index_array;
          }
        }
    }
      //Acquire the lock for annotation
      rc = fieldFAFServer.FafLockDocAnnotation(docClass,docName,collName,
                         strSite,fieldFafSite,
                         eypjapi.LOCK_DOC_ANNOTATIONS,dockey,loccntl,null,fafresult);
      if (rc != 0) {
        // Only FAF_RC_HOST_API_ERROR with host code LOCKR_ALREADY_LOCKED counts as "locked by
        // someone else". Every other failure, including that code with another host code, goes to
        // ProcessFafRc. The owner query's own return code is not checked, because an exception is
        // thrown either way.
        if (rc == eypjapi.FAF_RC_HOST_API_ERROR && eypjapi.LOCKR_ALREADY_LOCKED.equals(fafresult.HostRC) ) {
          // We have a lock error only, check the lock owner for exception
          rc = fieldFAFServer.FafUpdateItemLock(fieldFafSite, eypjapi.LOCK_QUERY,
                  dockey,null,fafresult );
          // FafUpdateItemLock with lock type LOCK_QUERY writes the current owner into dockey, so
          // after this call dockey no longer holds the item key. The first 16 bytes are read as
          // USERID/TERMID using the platform default charset.
          String lockOwner = new String(dockey,0,16);
          EJMTrace.trace(5,this, "Document already locked by USERID/TERMID of "+lockOwner);
          throw new EJMLockedByAnotherException("Document already locked "+
          "by USERID/TERMID of  "+lockOwner,fieldServerName,lockOwner);
        }
        ProcessFafRc(rc,fafresult);  //not a lock-out error
      }
    }  // end document

    //*****Get the folder's contents followed by a lock
    else if (base instanceof Folder) {            // if item is Folder
      getFolderContents((Folder) base);
      // Build key from folder token
      String baseId = base.getID();
      // Id form "F=<token>=<id>": foldId is "<token>=<id>", and the token is the part before its
      // '='.
      String foldId = baseId.substring(baseId.indexOf('=') + 1);
      String foldTkn = foldId.substring(0, foldId.indexOf('='));
      // A folder key is the folder token with an empty document id and version 0. isLocked,
      // lockedBy and unlock build the same key for folders, so they all address the same lock.
      rc = fieldFAFServer.FafCreateFEAKey(foldTkn, "", (short) 0,
                         dockey,null,fafresult);
      if (rc != 0) ProcessFafRc(rc,fafresult);
      rc = fieldFAFServer.FafUpdateItemLock(fieldFafSite, eypjapi.LOCK_ITEM,
             dockey, null, fafresult);
      if (rc != 0) {
        if (rc == eypjapi.FAF_RC_HOST_API_ERROR && eypjapi.LOCKR_ALREADY_LOCKED.equals(fafresult.HostRC) ) {
          // We have a lock error only, check the lock owner for exception
          rc = fieldFAFServer.FafUpdateItemLock(fieldFafSite, eypjapi.LOCK_QUERY,
                  dockey,null,fafresult );
          String lockOwner = new String(dockey,0,16);
          EJMTrace.trace(5,this, "Folder already locked by USERID/TERMID of "+lockOwner);
          throw new EJMLockedByAnotherException("Folder already locked "+
           "by USERID/TERMID of  "+lockOwner,fieldServerName,lockOwner);
        }
        ProcessFafRc(rc,fafresult);  //not a lock-out error
      }
    } // end folder
    else
      throw new EJMException("Invalid ItemBase - not Folder or Doc");

    // Reached only when the lock call succeeded. Every failure above throws and leaves the item's
    // lock flag unchanged.
    base.setLocked(true);  //Set item as locked now that API returned ok

  }

  /**
   *  create a new object with the given properties of the ItemBase
   * @param base the object to be created
   * @exception com.ibm.ejm.EJMException always, create is not authorized
   */
  public void create(ItemBase base) throws EJMException {
    EJMTrace.trace(1, this, "Entered create()");
    throw new EJMNotAuthorizedException();
  }  // end create

  /**
   * deletes the object(s) corresponding to an ItemBase from the
   * Server
   * @param base the object to be deleted
   * @exception com.ibm.ejm.EJMException always, delete is not authorized
   */
  public void delete(ItemBase base) throws EJMException {
    EJMTrace.trace(1,this, "Entered delete( "+base.getID()+" )");
    throw new EJMNotAuthorizedException();
  }  // end delete

  /** Converts DocInfo structures to ItemBase objects
   *  <br>
   * Utility function to convert a FAF
   * array of document structures into an array
   * ItemBase objects for this folder
   *
   * @param ptrDocInfo pointer to DOCUMENTINFO structures
   * @param usDocCount  number of DOCUMENTINFO structures
   * @param foldIdStr FolderId and folderToken to use
   * @return array of ItemBase objects, null if keyfields are unavailable
   */
  ItemBase[] DocInfo2ItemBase(DOCUMENTINFO[] ptrDocInfo,
        short usDocCount, FOLDERIDSTRUCT foldIdStr)  {
     short i;
     KeyfieldDefinition keydef[];

     // Returns null instead of throwing when keyfield definitions are unavailable. usDocCount must
     // not exceed ptrDocInfo.length.
     ItemBase[] base_array = new ItemBase[usDocCount];
     try { keydef = getKeyfields(FAF$DOC); }
     catch (EJMException e) { return (null);}
     for (i=0; i<usDocCount; i++) {
       base_array[i] = DocInfo2ItemBase(ptrDocInfo[i], keydef, foldIdStr);
     }
     return base_array;
  }

  /** Converts DocInfo structure to ItemBase objects
   *  <br>
   * Utility function to convert a FAF
   * document structure into a ItemBase object
   *
   * @param docInfo DOCUMENTINFO structure to convert
   * @param keydef KeyfieldDefinition describing keyfields
   * @param foldIdStr FolderId and folderToken to use
   * @return newly converted ItemBase object
   */
  ItemBase DocInfo2ItemBase(DOCUMENTINFO docInfo, KeyfieldDefinition[] keydef,
                            FOLDERIDSTRUCT foldIdStr)
   {
     int i;
     ItemBase newbase;

     newbase = new Doc();  //Create new document

     // Id form "D=<name>=<receive date>=<folder token>=<collection>=<class>". Several methods
     // split it on '=', so none of these values may contain '='.
     newbase.setID("D="+docInfo.szDocName+"="+docInfo.ReceiveDate+"="+
                 foldIdStr.FolderToken+"="+
                 docInfo.szCollName+"="+docInfo.usDocClass);

     newbase.setServerConnection(this);
     newbase.setDefaultTitle(DOC$DESC);
     newbase.setKeyfieldGroup(FAF$DOC);
     newbase.setPrivilege(fieldpriv);

     Keyfield[] keys = new Keyfield[keydef.length];
     newbase.setKeyfield(keys);
     for (i=0; i<keydef.length; i++) {
       if (keydef[i].getName().equals(DOC$FLDID))
              { keys[i] = new Keyfield(keydef[i], foldIdStr.FolderID); }
       else if (keydef[i].getName().equals(DOC$FLDTKN))
              { keys[i] = new Keyfield(keydef[i],
                     foldIdStr.FolderToken); }
       else if (keydef[i].getName().equals(DOC$ID))
              { keys[i] = new Keyfield(keydef[i],
                      docInfo.docid); }
       else if (keydef[i].getName().equals(DOC$RCVDATE))
              { keys[i] = new Keyfield(keydef[i], docInfo.ReceiveDate); }
       else if (keydef[i].getName().equals(DOC$FILETAB))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usTabCode);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$STATUS))
              { keys[i] = new Keyfield(keydef[i],
                      docInfo.UserStatus); }
       else if (keydef[i].getName().equals(DOC$NAME))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szDocName); }
       else if (keydef[i].getName().equals(DOC$VERSION))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usVersion);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$COLNAME))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szCollName); }
       else if (keydef[i].getName().equals(DOC$CLASS))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usDocClass);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$CODEPG))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usCodePage);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$ORIGKP))
              { String flag;
                // Booleans become "1" or "0", the 0..1 SMALLINT range declared for this keyfield.
                if (docInfo.fOrigKept) flag="1";
                else                   flag="0";
                keys[i] = new Keyfield(keydef[i],flag); }
       else if (keydef[i].getName().equals(DOC$MODSTAT))
              { String flag;
                if (docInfo.fDocStatus) flag="1";
                else                   flag="0";
                keys[i] = new Keyfield(keydef[i],flag); }
       else if (keydef[i].getName().equals(DOC$USRDATE))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.UserDate); }
       else if (keydef[i].getName().equals(DOC$FILDATE))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.FileDate); }
       else if (keydef[i].getName().equals(DOC$NUMPAGE))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usNumPages);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$DESC))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szDocDesc); }
       else if (keydef[i].getName().equals(DOC$NUMVERS))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usVersions);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$FORMCD))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usFormCode);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$FORMNUM))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.FormNumber); }
       else if (keydef[i].getName().equals(DOC$USRDATA))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szUserData); }
       else if (keydef[i].getName().equals(DOC$STRSITE))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szStoreSite); }
       else if (keydef[i].getName().equals(DOC$SECLASS))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szSecClass); }
       else if (keydef[i].getName().equals(DOC$TIMECHG))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.tsTimeChanged); }
       else {
         // An unknown keyfield name gets an empty Keyfield so no slot is left null; the name is
         // only traced.
         keys[i] = new Keyfield();
         EJMTrace.trace(5, this, "Illegal keyfield of "+keydef[i].getName() );
       }
     }
     return newbase;

  }  // end DocInfo2ItemBase

  /** Converts DocInfo structures to Keyfield for existing Doc
   *  <br>
   * Utility function to convert a FAF
   * document structure into a keyfields of an existing document.
   * A missing folder id or token is looked up first.
   *
   * @param base Item for document to update
   * @param docInfo DOCUMENTINFO structure to convert
   * @param keydef KeyfieldDefinition describing keyfields
   * @param foldIdStr FolderId and folderToken to use
   */
  void DocInfo2Keyfield(ItemBase base, DOCUMENTINFO docInfo,
                     KeyfieldDefinition[] keydef,
                     FOLDERIDSTRUCT foldIdStr) {
     int i;
     FOLDERINFO folderInfo = new FOLDERINFO();
     FAFRESULT fafresult = new FAFRESULT();

     // Check that both folderId and folderToken are valid, if not try
     // to find valid ones
     if (foldIdStr.FolderToken.equals("") || foldIdStr.FolderID.equals("") )
      {
       // The lookup writes the found token and id back into foldIdStr, so the caller's structure
       // is updated too. 1500 counts as success. When nothing is found, the empty values go into
       // the keyfields.
       i = fieldFAFServer.FafFindFolderSingle(foldIdStr,null,fafresult,folderInfo);
       if (i==eypjapi.FAF_RC_HOST_API_WARNING) i=0;   // warning treated as normal
       if (i==0 && fafresult.usCount1>0 && fafresult.pRetVals1>0)
        {
         foldIdStr.FolderToken = folderInfo.FolderToken;
         foldIdStr.FolderID    = folderInfo.FolderID;
        };
      }
     Keyfield[] keys = new Keyfield[keydef.length];
     for (i=0; i<keydef.length; i++) {
       if (keydef[i].getName().equals(DOC$FLDID))
              { keys[i] = new Keyfield(keydef[i], foldIdStr.FolderID); }
       else if (keydef[i].getName().equals(DOC$FLDTKN))
              { keys[i] = new Keyfield(keydef[i],
                     foldIdStr.FolderToken); }
       else if (keydef[i].getName().equals(DOC$ID))
              { keys[i] = new Keyfield(keydef[i],
                      docInfo.docid); }
       else if (keydef[i].getName().equals(DOC$RCVDATE))
              { keys[i] = new Keyfield(keydef[i], docInfo.ReceiveDate); }
       else if (keydef[i].getName().equals(DOC$FILETAB))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usTabCode);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$STATUS))
              { keys[i] = new Keyfield(keydef[i],
                      docInfo.UserStatus); }
       else if (keydef[i].getName().equals(DOC$NAME))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szDocName); }
       else if (keydef[i].getName().equals(DOC$VERSION))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usVersion);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$COLNAME))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szCollName); }
       else if (keydef[i].getName().equals(DOC$CLASS))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usDocClass);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$CODEPG))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usCodePage);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$ORIGKP))
              { String flag;
                if (docInfo.fOrigKept) flag="1";
                else                   flag="0";
                keys[i] = new Keyfield(keydef[i],flag); }
       else if (keydef[i].getName().equals(DOC$MODSTAT))
              { String flag;
                if (docInfo.fDocStatus) flag="1";
                else                   flag="0";
                keys[i] = new Keyfield(keydef[i],flag); }
       else if (keydef[i].getName().equals(DOC$USRDATE))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.UserDate); }
       else if (keydef[i].getName().equals(DOC$FILDATE))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.FileDate); }
       else if (keydef[i].getName().equals(DOC$NUMPAGE))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usNumPages);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$DESC))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szDocDesc); }
       else if (keydef[i].getName().equals(DOC$NUMVERS))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usVersions);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$FORMCD))
              { StringBuffer strbuf = new StringBuffer().
                  append(docInfo.usFormCode);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(DOC$FORMNUM))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.FormNumber); }
       else if (keydef[i].getName().equals(DOC$USRDATA))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szUserData); }
       else if (keydef[i].getName().equals(DOC$STRSITE))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szStoreSite); }
       else if (keydef[i].getName().equals(DOC$SECLASS))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.szSecClass); }
       else if (keydef[i].getName().equals(DOC$TIMECHG))
              { keys[i] = new Keyfield(keydef[i],
                     docInfo.tsTimeChanged); }
       else {
         keys[i] = new Keyfield();
         EJMTrace.trace(5, this, "Illegal keyfield of "+keydef[i].getName() );
       }
     }

     base.setKeyfield(keys);

  }  // end DocInfo2Keyfield

  /** Converts a document to RDEFDOCATTRS structure
   *  <br>
   * Utility function to generate list of attributes which make up the
   * keyfields for a document for a f2f_rdefdocument
   *
   * @param baseDoc Doc to use for source of keyfields
   * @return pointer to RDEFDOCATTRS
   * @exception EJMException if keyfields cannot be read
   */
  RDEFDOCATTRS[] Doc2RdefAttrs(Doc baseDoc) throws EJMException {
    EJMTrace.trace(1, this, "entered Doc2RdefAttrs");
    RDEFDOCATTRS[] prdef_array;
    Keyfield key_field;

    /* Create RDEFATTRS buffer */
    prdef_array = new RDEFDOCATTRS[FOLDKEYFIELDS];

    // The twelve attributes below are exactly the document keyfields getKeyfields marks
    // modifiable. The array is sized with FOLDKEYFIELDS only because that is also 12. Adding or
    // dropping an attribute here needs the size changed with it.
    int i=0;
    //ReceiveDate
    key_field = baseDoc.getKeyfield(DOC$RCVDATE);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_NRECVDTE;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //FileTabCode
    key_field = baseDoc.getKeyfield(DOC$FILETAB);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_TABCD;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //UserStatus
    key_field = baseDoc.getKeyfield(DOC$STATUS);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_USERSTAT;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //CodePage
    key_field = baseDoc.getKeyfield(DOC$CODEPG);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_CODEPAGE;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //OriginalKept
    key_field = baseDoc.getKeyfield(DOC$ORIGKP);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_ORIGKEPT;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //UserDate
    key_field = baseDoc.getKeyfield(DOC$USRDATE);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_USERDATE;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //FileDate
    key_field = baseDoc.getKeyfield(DOC$FILDATE);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_FILEDATE;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //DocDesc
    key_field = baseDoc.getKeyfield(DOC$DESC);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_OBJDESC;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

     //FormCode
    key_field = baseDoc.getKeyfield(DOC$FORMCD);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_FORMCD;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //FormNumber
    key_field = baseDoc.getKeyfield(DOC$FORMNUM);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_FORMNUM;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //UserData
    key_field = baseDoc.getKeyfield(DOC$USRDATA);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_USERDATA;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //SecClass
    key_field = baseDoc.getKeyfield(DOC$SECLASS);
    prdef_array[i] = new RDEFDOCATTRS();
    prdef_array[i].AttrID =  eypjapi.D_SECURCL;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    return (prdef_array);  /* return attr ptr */
  }

  /** Converts FOLDERINFO structures to ItemBase objects
   *  <br>
   * Utility function to convert a FAF
   * array of folder structures into an array of ItemBase objects
   *
   * @param ptrFolderInfo pointer to FOLDERINFO structures
   * @param usDocCount number of FOLDERINFO structures
   * @param pSecIndex pointer to S2NDARYINDEX
   * @return array of items, null if keyfields are unavailable
   */
  ItemBase[] FldrInfo2ItemBase(FOLDERINFO[] ptrFolderInfo,
             short usDocCount, S2NDARYINDEX pSecIndex) {
     short i;
     KeyfieldDefinition keydef[];

     // Same rules as the document version: null without keyfield definitions, and usDocCount at
     // most ptrFolderInfo.length.
     ItemBase[] base_array = new ItemBase[usDocCount];
     try { keydef = getKeyfields(FAF$FOLDS); }
     catch (EJMException e) { return (null);}
     for (i=0; i<usDocCount; i++) {
       base_array[i] = FldrInfo2ItemBase(ptrFolderInfo[i], keydef, pSecIndex);
     }
     return base_array;
  }

  /** Converts FOLDERINFO structure to ItemBase objects
   *  <br>
   * Utility function to convert a FAF
   * folder structure into a ItemBase object
   *
   * @param folderInfo FOLDERINFO to convert
   * @param keydef KeyfieldDefinition describing keys
   * @param pSecIndex pointer to S2NDARYINDEX
   * @return newly created ItemBase
   */
  ItemBase FldrInfo2ItemBase(FOLDERINFO folderInfo,
            KeyfieldDefinition[] keydef, S2NDARYINDEX pSecIndex) {
     int i;
     ItemBase newbase;


     // If no secondary index then try to get one from accessing list
     if (pSecIndex==null || pSecIndex.IndexID==null || pSecIndex.szIndexValue==null)
      {
       // With no usable secondary index, the folder's values for one index id are fetched: the
       // given IndexID if it is non-empty, otherwise "1". Null fields of the caller's pSecIndex
       // are first set to "". On success only the local reference is replaced, so the caller's
       // object keeps those "" values.
       i = 0;  //use i as return code
       FAFRESULT fafresult = new FAFRESULT();
       String[] pIndexIds = new String[1];
       S2NDARYINDEX[] pSecindexes = new S2NDARYINDEX[1];
       pSecindexes[0] = new S2NDARYINDEX();
       FOLDERIDSTRUCT folderIdStr = new FOLDERIDSTRUCT();

       folderIdStr.FolderID = folderInfo.FolderID;
       folderIdStr.FolderToken = folderInfo.FolderToken;
       if (pSecIndex==null) pSecIndex = new S2NDARYINDEX();
       if (pSecIndex.IndexID==null) pSecIndex.IndexID = "";
       if (pSecIndex.szIndexValue==null) pSecIndex.szIndexValue = "";
       // Set search strings to get values
       if (pSecIndex.IndexID!=null && !pSecIndex.IndexID.equals(""))
          pIndexIds[0] = pSecIndex.IndexID;
       else
          pIndexIds[0] = "1";   // assume "1" always if no index specified

       //Try and find valid index values for folder if secondary index is not set
       i = fieldFAFServer.FafGetFolderIndexValues(folderIdStr,(short) 1,pIndexIds,
                                              null,fafresult,pSecindexes);
       if (i==eypjapi.FAF_RC_HOST_API_WARNING) i=0;   // warning treated as normal
       if (i==0 && fafresult.usCount1>0 && fafresult.pRetVals1>0)
        {
          // Set values found for secondary index
          pSecIndex = pSecindexes[0];
        }
      };


     newbase = new Folder();  //Create new folder

     // Id form "F=<token>=<folder id>". The token is read back by checkOut, isLocked, unlock and
     // setFolderKeyfields, and the folder id by Fldr2RdefAttrs.
     newbase.setID("F="+folderInfo.FolderToken+"="+folderInfo.FolderID);
     newbase.setServerConnection(this);
     // The group is FAF$FOLD and the title FOLD$ID, even for folders built from a FAF$FOLDS
     // search.
     newbase.setDefaultTitle(FOLD$ID);
     newbase.setKeyfieldGroup(FAF$FOLD);
     newbase.setPrivilege(fieldpriv);

     Keyfield[] keys = new Keyfield[keydef.length];
     newbase.setKeyfield(keys);
     for (i=0; i<keydef.length; i++) {
       if (keydef[i].getName().equals(FOLD$ID))
              { keys[i] = new Keyfield(keydef[i], folderInfo.FolderID); }
       else if (keydef[i].getName().equals(FOLD$TKN))
              { keys[i] = new Keyfield(keydef[i], folderInfo.FolderToken);}
       else if (keydef[i].getName().equals(FOLD$IDXID))
              { keys[i] = new Keyfield(keydef[i], pSecIndex.IndexID); }
       else if (keydef[i].getName().equals(FOLD$IDXVAL))
              { keys[i] = new Keyfield(keydef[i], pSecIndex.szIndexValue); }
       else if (keydef[i].getName().equals(FOLD$TYPE))
              { StringBuffer strbuf = new StringBuffer().
                 append(folderInfo.usFolderType);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(FOLD$DATE))
              { keys[i] = new Keyfield(keydef[i],folderInfo.dCreateDate); }
       else if (keydef[i].getName().equals(FOLD$CODEPG))
              { StringBuffer strbuf = new StringBuffer().
                  append(folderInfo.usCodePage);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(FOLD$EMPTY))
              { String flag;
                if (folderInfo.fEmptyFolder) flag="1";
                else                   flag="0";
                keys[i] = new Keyfield(keydef[i],flag); }
       else if (keydef[i].getName().equals(FOLD$SECODE))
              { keys[i] = new Keyfield(keydef[i], folderInfo.szFolderSec); }
       else if (keydef[i].getName().equals(FOLD$TIMECH))
              { keys[i] = new Keyfield(keydef[i], folderInfo.tsTimeChanged); }
       else if (keydef[i].getName().equals(FOLD$DESC))
              { keys[i] = new Keyfield(keydef[i], folderInfo.szFolderDesc); }
       else if (keydef[i].getName().equals(FOLD$USER))
              { keys[i] = new Keyfield(keydef[i], folderInfo.szUserData); }
       else {
         keys[i] = new Keyfield();
         EJMTrace.trace(5, this, "Illegal keyfield of "+keydef[i].getName());
       }
     }


     return newbase;

  }  // end FldrInfo2ItemBase

  /** Converts FOLDERINFO structures to keyfields
   *  <br>
   * Utility function to convert a FAF
   * folder structure into keyfields of an existing folder.
   *
   * @param base Item to set keys for
   * @param folderInfo FOLDERINFO to convert
   * @param keydef KeyfieldDefinition describing keys
   */
  void FldrInfo2Keyfield(ItemBase base, FOLDERINFO folderInfo,
                     KeyfieldDefinition[] keydef) {
     int i;

     Keyfield[] keys = new Keyfield[keydef.length];
     for (i=0; i<keydef.length; i++) {
       if (keydef[i].getName().equals(FOLD$ID))
              { keys[i] = new Keyfield(keydef[i], folderInfo.FolderID); }
       else if (keydef[i].getName().equals(FOLD$TKN))
              { keys[i] = new Keyfield(keydef[i], folderInfo.FolderToken);}
       // Index values cannot be set for this folderInfo structure
       else if (keydef[i].getName().equals(FOLD$IDXID))
              { keys[i] = new Keyfield(keydef[i], ""); }
       else if (keydef[i].getName().equals(FOLD$IDXVAL))
              { keys[i] = new Keyfield(keydef[i], ""); }
       else if (keydef[i].getName().equals(FOLD$TYPE))
              { StringBuffer strbuf = new StringBuffer().
                 append(folderInfo.usFolderType);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(FOLD$DATE))
              { keys[i] = new Keyfield(keydef[i],folderInfo.dCreateDate); }
       else if (keydef[i].getName().equals(FOLD$CODEPG))
              { StringBuffer strbuf = new StringBuffer().
                  append(folderInfo.usCodePage);
                keys[i] = new Keyfield(keydef[i],strbuf.toString()); }
       else if (keydef[i].getName().equals(FOLD$EMPTY))
              { String flag;
                if (folderInfo.fEmptyFolder) flag="1";
                else                   flag="0";
                keys[i] = new Keyfield(keydef[i],flag); }
       else if (keydef[i].getName().equals(FOLD$SECODE))
              { keys[i] = new Keyfield(keydef[i], folderInfo.szFolderSec); }
       else if (keydef[i].getName().equals(FOLD$TIMECH))
              { keys[i] = new Keyfield(keydef[i], folderInfo.tsTimeChanged); }
       else if (keydef[i].getName().equals(FOLD$DESC))
              { keys[i] = new Keyfield(keydef[i], folderInfo.szFolderDesc); }
       else if (keydef[i].getName().equals(FOLD$USER))
              { keys[i] = new Keyfield(keydef[i], folderInfo.szUserData); }
       else {
         keys[i] = new Keyfield();
         EJMTrace.trace(5, this, "Illegal keyfield of "+keydef[i].getName());
       }
     }

     base.setKeyfield(keys);

  }  // end FldrInfo2Keyfield

  /** Converts a folder to RDEFFOLDERATTRS structure
   *  <br>
   * Utility function to generate list of attributes which make up the
   * keyfields for a folder for a f2f_rdeffolder
   * (index values are not included)
   *
   * @param baseFolder Folder to use for source of keyfields
   * @return pointer to RDEFFOLDERATTRS
   * @exception EJMException if not correct base
   */
  RDEFFOLDERATTRS[] Fldr2RdefAttrs(Folder baseFolder) throws EJMException {
    EJMTrace.trace(1, this, "entered Fldr2RdefAttrs");
    String baseId = baseFolder.getID();
    int arraySize;
    RDEFFOLDERATTRS[] prdef_array;

    /* Make sure it starts with "F" */
    int j = baseId.indexOf('=');
    String keyGrp = baseId.substring(0, j);
    if (!keyGrp.equals("F")) {
      // Throw invalid value exception
      EJMTrace.trace(5, this, "Non-folder Id of "+baseId);
      throw new EJMInvalidFieldException("Non-folder Id of "+baseId);
    }
    String foldId = baseId.substring(j + 1);
    // For Id "F=<token>=<id>", foldId is "<token>=<id>", and oldFoldId becomes the text after its
    // '=': the third Id segment, which FldrInfo2ItemBase fills with FolderID. Comparing it with
    // the FOLD$ID keyfield shows whether the folder id was edited.
    String oldFoldId  = foldId.substring(foldId.indexOf('=') + 1);

    /* Create RDEFATTRS buffer */

    if ( oldFoldId.equals(baseFolder.getKeyfield(FOLD$ID).getValue(0)) )
      { arraySize = FOLDKEYFIELDS -5; } // folder id unchanged
    else
      { arraySize = FOLDKEYFIELDS -4; } // folder id changed
    Keyfield key_field;
    // Seven attributes are always sent: FOLDKEYFIELDS - 5 = 7 (type, create date, code page, empty
    // flag, security code, description, user data). An edited folder id adds one more,
    // FOLDKEYFIELDS - 4 = 8, and is placed first. These are exactly the folder keyfields
    // getKeyfields marks modifiable. The array size and the number of entries filled below must
    // stay equal, or a null slot is sent or i runs past the end.
    prdef_array = new RDEFFOLDERATTRS[arraySize];

    int i=0;
    // Set folder id if it differs from the one in the Id
    if (!oldFoldId.equals(baseFolder.getKeyfield(FOLD$ID).getValue(0)))
     {
      key_field = baseFolder.getKeyfield(FOLD$ID);
      prdef_array[i] = new RDEFFOLDERATTRS();
      prdef_array[i].AttrID =  eypjapi.F_FOLDERID;
      prdef_array[i++].szAttrValue = key_field.getValue(0);
     };

    //FolderType
    key_field = baseFolder.getKeyfield(FOLD$TYPE);
    prdef_array[i] = new RDEFFOLDERATTRS();
    prdef_array[i].AttrID =  eypjapi.F_FOLDTYCD;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //CreateDate
    key_field = baseFolder.getKeyfield(FOLD$DATE);
    prdef_array[i] = new RDEFFOLDERATTRS();
    prdef_array[i].AttrID =  eypjapi.F_CRTEDATE;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //CodePage
    key_field = baseFolder.getKeyfield(FOLD$CODEPG);
    prdef_array[i] = new RDEFFOLDERATTRS();
    prdef_array[i].AttrID =  eypjapi.F_CODEPAGE;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //EmptyFolder
    key_field = baseFolder.getKeyfield(FOLD$EMPTY);
    prdef_array[i] = new RDEFFOLDERATTRS();
    prdef_array[i].AttrID =  eypjapi.F_EMPTFOLD;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //SecCode
    key_field = baseFolder.getKeyfield(FOLD$SECODE);
    prdef_array[i] = new RDEFFOLDERATTRS();
    prdef_array[i].AttrID =  eypjapi.F_SECURCL;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //Description
    key_field = baseFolder.getKeyfield(FOLD$DESC);
    prdef_array[i] = new RDEFFOLDERATTRS();
    prdef_array[i].AttrID =  eypjapi.F_FOLDDESC;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    //UserData
    key_field = baseFolder.getKeyfield(FOLD$USER);
    prdef_array[i] = new RDEFFOLDERATTRS();
    prdef_array[i].AttrID =  eypjapi.F_USERDATA;
    prdef_array[i++].szAttrValue = key_field.getValue(0);

    return (prdef_array);  /* return attr ptr */
  }

  /**
   * retrieves the data for this Content component from the ServerConnection
   * 
   * @param content the Content object to retrieve data for
   * @exception com.ibm.ejm.EJMException if error in retrieving data
   */
  public void getContentData(Content content) throws EJMException {
    EJMTrace.trace (1, this, "Entered getContentData( " + content.getID() + " )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered getContentData( " + content.getID() + " )");
    int rc, j;
    int iOffset=0, iBytes=0;
    String strTokenz="";
    FAFRESULT fafresult = new FAFRESULT();
    LOCCNTL loccntl;
    int iDocClass = 0;
    short usClient = 1;
    String docName;
    String collName;
    short  docVersion;

    loccntl = new LOCCNTL();
    loccntl.LocOpts = 0;
    loccntl.Annotations = new ANNOTATIONS();

    /* Get items and make sure it starts with "I=" for image
                             or document (D) */

    String objId = content.getID();
    j = objId.indexOf('=');
    String keyGrp = objId.substring(0, j);

    // An "I=" Id fetches the same document with document class 3, and a "D=" Id with class 0. Any
    // other prefix throws.
    if ( keyGrp.equals("I") )      { iDocClass = 3; }
    else if ( !keyGrp.equals("D") ) {
        // Throw invalid value exception
        EJMTrace.trace(5, this, "Non-document Id of "+objId);
        throw new EJMInvalidFieldException("Non-document Id of "+objId);
    }
    String objId2  = objId.substring(j + 1);
    int j1 = objId2.indexOf('=');
    docName = objId2.substring(0, j1);
    String objId3 = objId2.substring(j1+1);
    j1 = objId3.indexOf('=');
    String objId4 = objId3.substring(j1+1);
    j1 = objId4.indexOf('=');
    String objId5  = objId4.substring(j1 + 1);
    int i= objId5.indexOf('=');
    collName = objId5.substring(0, i);
    // Kept for getImbeddedRef. It is set before the fetch, so it changes even when the fetch
    // fails.
    fieldLastCollection = collName;  //Save collection for image refs
    // The Id's last segment is passed as the version. For a base document or image this is the
    // document class; for the annotation Id built in getDocContents it is ANNOBJCLASS (-32720).
    // The receive date and folder token segments are skipped. A non-numeric last segment throws
    // NumberFormatException.
    docVersion = (short) Integer.parseInt(objId5.substring(i+1));

    rc = fieldFAFServer.FafGetDocument(docName,docVersion,collName,
                    strTokenz, iDocClass, usClient,
                    iOffset, iBytes, loccntl, null, fafresult);
    if ( rc != 0 )
    {
      // The content is marked not loaded before ProcessFafRc throws.
      content.setLoaded(false);
      ProcessFafRc(rc,fafresult);
    }
    else {
       // Marked unchanged and not deleted, so a later checkIn does not write this data back as an
       // annotation.
       content.setData(loccntl.pBuffer);
       content.setChanged(false);
       content.setDelete(false);
    }
  } // end getContentData

  /**
   * This method loads the keyfields of a Doc and sets up its base document,
   * annotation and image (other object) Content references.  The Content
   * objects are marked as not loaded; the note is set to null.
   * 
   * @exception com.ibm.ejm.EJMException
   */
  public void getDocContents(Doc ndoc) throws  EJMException
   {
    EJMTrace.trace(1, this, "Entered getDocContents( "+ndoc.getID()+" )");
    String objId2;
    String id;
    String docName;

    id = ndoc.getID();
    int j = id.indexOf('=');
    String keyGrp = id.substring(0, j);
    if (!keyGrp.equals("D"))   {
      // Throw invalid value exception - not a doc
      EJMTrace.trace(5, this, "Non-document Id of "+id);
      throw new EJMInvalidFieldException("Non-document Id of "+id);
      }

    //Get important parts of Id
    objId2   = id.substring(j + 1);
    j        = objId2.indexOf('=');
    docName  = objId2.substring(0, j);
    String objId3 = objId2.substring(j + 1);
    j        = objId3.indexOf('=');
    String rDate = objId3.substring(0,j);
    String objId4 = objId3.substring(j + 1);
    j        = objId4.indexOf('=');
    String folTkn = objId4.substring(0,j);
    String objId5 = objId4.substring(j+1);
    j       = objId5.indexOf('=');
    String collName = objId5.substring(0,j);
    String objId6  = objId5.substring(j+1);
    // Example Id "D=<name>=<rdate>=<tkn>=<coll>=7": class 7 is odd, so docType is (7-1)/2 = "3".
    // An even class such as 6 maps to MODCACCLASS "1". docType is the key into the C Class to MIME
    // table, with application/octet-stream used when the key is absent.
    short  docClass = (short) Integer.parseInt(objId6);

    //Create the new documents or objects and set Ids
    String docType;
    // Map document class to C Class key for MIME types
    if ((docClass & 0x01) == 0) docType = MODCACCLASS;
    else docType = new StringBuffer().append((docClass-1)/2).toString();

    // Create keyfield value fields in Doc
    setDocKeyfields(ndoc);

    //Get information in Doc and store in Object
    Content[] base_array = new Content[1];
    // All three Contents start not loaded; their data is read only when getContentData is called
    // for them.
    base_array[0] = new Content();
    base_array[0].setServerConnection(this);
    base_array[0].setID(id);
    base_array[0].setDataType(fieldMimeConversion.getProperty(docType,DEFAULTMIME));
    base_array[0].setLoaded(false); //no data in object
    // The image Id has the same segments as the base document and differs only in its "I=" prefix,
    // which getContentData turns into document class 3.
    Content[] image_array = new Content[1];
    image_array[0] = new Content();
    image_array[0].setServerConnection(this);
    image_array[0].setID("I="+docName+"="+rDate+"="+folTkn+"="+collName+"="+objId6);
    image_array[0].setDataType(fieldMimeConversion.getProperty(docType,DEFAULTMIME));
    image_array[0].setLoaded(false); //no data in object
    // The annotation keeps the "D=" prefix but ends in ANNOBJCLASS instead of the class.
    // getContentData passes that value as the version. Its data type is always the MODCACCLASS
    // entry.
    Content[] anno_array = new Content[1];
    anno_array[0] = new Content();
    anno_array[0].setServerConnection(this);
    anno_array[0].setID("D="+docName+"="+rDate+"="+folTkn+"="+collName
                                         +"="+ANNOBJCLASS);
    anno_array[0].setDataType(
       fieldMimeConversion.getProperty(MODCACCLASS,DEFAULTMIME));
    anno_array[0].setLoaded(false); //no data in object

    ndoc.setPrivilege(fieldpriv);
    ndoc.setBaseDoc(base_array);
    ndoc.setAnnotation(anno_array);
    ndoc.setOtherObjects(image_array);  // image object
    ndoc.setNote(null);            // not used for this doc type
    ndoc.setLoaded(true);          // it is now loaded
  }  // end getDocContents

  /**
   * This method loads all Items for a Folder into the object.
   * The folder keyfields are set first and an array of documents is placed
   * in the folder.  If no items are found, a zero-length array is set.
   * @param folder
   * @exception com.ibm.ejm.EJMException if error in getting subitems
   */
  public void getFolderContents(Folder folder) throws EJMException 
   {
    EJMTrace.trace(1, this, "Entered getFolderContents( "+folder.getID()+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered getFolderContents( "+folder.getID()+" )");
    int rc, j, count;
    String toDate = DATE$END;
    String fromDate = DATE$START;
    int ptr2 = 0;   //Pointer to remaining docs to return
    FAFRESULT fafresult = new FAFRESULT();
    FOLDERIDSTRUCT foldIdStr = new FOLDERIDSTRUCT();
    foldIdStr.FolderID = "";
    foldIdStr.FolderToken = "";
    String foldId  = folder.getID();
    j = foldId.indexOf('=');
    String keyGrp = foldId.substring(0, j);

    if ( !keyGrp.equals("F") )  { // Throw invalid value exception
      // Items are set to an empty array before throwing, so the folder is never left with a stale
      // item list.
      folder.setItems(new ItemBase[0]);
      EJMTrace.error("Non-folder Id of "+foldId);
      throw new EJMInvalidFieldException("Non-folder Id of "+foldId);
      }

    // Create the keyfield value fields in folder
    setFolderKeyfields(folder);

    foldIdStr.FolderID    = folder.getKeyfield(FOLD$ID).getValue(0);
    // Both values come from setFolderKeyfields just above, which throws when the folder is not
    // found.
    foldIdStr.FolderToken = folder.getKeyfield(FOLD$TKN).getValue(0);
    // Do a count first
    rc = fieldFAFServer.FafCountDocumentsAll(foldIdStr, false, null, fafresult);
    short usDocCount = fafresult.usCount1;
    // The count fixes the size of the result array. With no documents, the folder gets an empty
    // array, and then any error from the count call is thrown. With documents, the count call's
    // return code is not checked.
    if (usDocCount==0) {
        // no documents in folder, single get or error
        folder.setItems(new ItemBase[0]);
        if (rc != 0) ProcessFafRc(rc,fafresult);
        EJMTrace.trace(1, this, "No documents found rc = "+rc);
        return;
    }
    KeyfieldDefinition keydef[];
    try { keydef = getKeyfields(FAF$DOC); }
    catch (EJMException e) {
      folder.setItems(new ItemBase[0]);
      EJMTrace.trace(1, this, "Can't get document keyfields");
      throw new EJMInternalErrorException ("Can't get document keyfields");
    }

    // Create temporary structure to get DOCUMENTINFO contents, set fetch count
    short usFetchCount = usDocCount;
    // At most MAXSEARCHDOC (20) DOCUMENTINFO buffers are used per call. A 45-document folder is
    // read in three calls, with ptr2 as the server's cursor to the rest.
    if (usFetchCount > MAXSEARCHDOC)
       usFetchCount = MAXSEARCHDOC;
    DOCUMENTINFO[] ptrDocInfo = new DOCUMENTINFO[usFetchCount];
    for (int i = 0; i < usFetchCount; i++) ptrDocInfo[i] = new DOCUMENTINFO();
    ItemBase[] base_array = new ItemBase[usDocCount];
    // Loop until specified number of documents is returned or no more documents
    int doccount=0;
    while (usFetchCount >0) {
      rc = fieldFAFServer.FafFindDocumentsAll(foldIdStr,fromDate,toDate, ptr2,
                       usFetchCount, null, fafresult, ptrDocInfo);
      // Return code 1500 is accepted. 1002 with a non-zero second count and cursor means more
      // documents follow, so the cursor is kept and rc is cleared. Any other result ends the loop
      // after this batch.
      if (rc==eypjapi.FAF_RC_HOST_API_WARNING) rc=0;   // warning treated as normal
      if (rc == eypjapi.FAF_RC_MORE_DATA && fafresult.usCount2>0 &&
                       fafresult.pRetVals2>0) {   // more documents to fetch
            ptr2  = fafresult.pRetVals2;
            rc = 0;
      }
      else usFetchCount = 0;

      if (rc != 0 || fafresult.usCount1 <= 0) break;

      //Create Docs
      count = fafresult.usCount1;
      // doccount stops at the counted usDocCount, so documents added after the count cannot run
      // past base_array.
      for (j= 0; j < count && doccount < usDocCount; j++, doccount++) {
         // No extra attr's since we already have keyfields for this folder
        base_array[doccount] = DocInfo2ItemBase(ptrDocInfo[j], keydef, foldIdStr);
      } // end for documents in array

    } // end while more Documents left in folder
    // The server cursor from the last 1002 reply is released once paging ends. A fresh FAFRESULT
    // is used so the last search result is kept for the check below.
    if (ptr2 > 0)
      fieldFAFServer.FafFreeResource(ptr2, new FAFRESULT());
    if (rc != 0) ProcessFafRc(rc,fafresult);

    folder.setItems(base_array);

  } // end getFolderContents

  /**
   * Retrieves the object based on the imbedded reference.
   * @param ref Imbedded Reference to retrieve
   * @exception com.ibm.ejm.EJMException
   */
  public Content getImbeddedRef(String ref) throws EJMException {
    EJMTrace.trace(1, this, "Entered getImbeddedRef( "+ref+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered getImbeddedRef( "+ref+" )");
    int rc;
    int iOffset=0, iBytes=0;
    String strTokenz="";
    FAFRESULT fafresult = new FAFRESULT();
    LOCCNTL loccntl;
    int iDocClass = 0;
    short usClient = 1;
    String docName;  // overlay as given in ref

    Content thedata= new Content();

    loccntl = new LOCCNTL();
    loccntl.LocOpts = 0;
    loccntl.Annotations = new ANNOTATIONS();

    docName = ref;
    String collName;
    // The OVERLAYS setting wins. Otherwise the collection of the last content fetched by
    // getContentData is used. Without OVERLAYS, a reference can therefore only be resolved after
    // some document content has been read on this connection; before that fieldLastCollection is
    // null.
    if (fieldOverlayCollect != null) { // Use overlay collection if specified
       collName = fieldOverlayCollect;
    } else {  // use the same collection that the document came from
       collName = fieldLastCollection;
    };
    // The reference name is used as the document name with this fixed version, and the document
    // class stays 0.
    short  docVersion = -32736;

    rc = fieldFAFServer.FafGetDocument(docName,docVersion,collName,
                    strTokenz, iDocClass, usClient,
              iOffset, iBytes, loccntl, null, fafresult);
    if ( rc != 0 )
    {
      thedata.setLoaded(false);
      ProcessFafRc(rc,fafresult);
    }
    else {
       thedata.setData(loccntl.pBuffer);
       // The reference is typed with the MODCACCLASS MIME entry, whatever was fetched.
       thedata.setDataType( fieldMimeConversion.getProperty(MODCACCLASS,DEFAULTMIME) );
       thedata.setLoaded(true);
    }
    return (thedata);

  } // end getImbeddedRef

  /**
   * Retrieves the Item for the Id.
   * The subtype of the object is returned (e.g. (ItemBase)Doc).
   *
   * @param id Id of object to retrieve
   * @exception com.ibm.ejm.EJMException
   */
  public ItemBase getItem(java.lang.String id) throws EJMException {
    EJMTrace.trace(1, this, "Entered getItem( "+id+" )");
    ItemBase im;

    // Only the "F" or "D" prefix is checked here. Loading then goes to the server, so a
    // well-formed Id for a missing item throws EJMInvalidValueException.
    int j= id.indexOf('=');
    String keyGrp = id.substring(0, j);
    if (keyGrp.equals("F"))  {
      im = new Folder();
      im.setID(id);
      im.setServerConnection(this);
      im.setKeyfieldGroup(FAF$FOLD);
      im.setDefaultTitle(FOLD$ID);
      getFolderContents ((Folder) im);
    }
    else if (keyGrp.equals("D"))  {
      im = new Doc();
      im.setID(id);
      im.setServerConnection(this);
      im.setKeyfieldGroup(FAF$DOC);
      im.setDefaultTitle(DOC$DESC);
      getDocContents((Doc) im);
    } else {
      // Throw invalid value exception
      EJMTrace.error("Illegal Id value of "+id);
      throw new EJMInvalidFieldException("Illegal Id value of "+id);
    }
    return (im);

  }

  /**
   * returns the KeyfieldGroup with the given name, null if not found
   * @param name the name of the keyfieldgroup to return (see KeyfieldDefinition)
   * @exception com.ibm.ejm.EJMException if error in getting KeyfieldGroup
   */
  public KeyfieldGroup getKeyfieldGroup(String name) throws EJMException 
   {
    EJMTrace.trace(1, this, "Entered getKeyfieldGroup( "+name+" )");
    KeyfieldGroup newgroup=null;
    // Each call returns a new KeyfieldGroup, or null for a name not in fieldKeyGrps.
    for (int i=0; i<fieldKeyGrps.length; i++) if (name.equals(fieldKeyGrps[i])) {
       newgroup = new KeyfieldGroup();
       newgroup.setName(name);
       newgroup.setServerConnection(this);
       newgroup.setPrivilege(fieldpriv);
       break;
       }

    return (newgroup);
  }

  /**
   * returns an array of the KeyfieldGroups available for this ServerConnection
   * @exception com.ibm.ejm.EJMException if error in getting KeyfieldGroups
   */
  public KeyfieldGroup[] getKeyfieldGroups() throws EJMException 
   {
    EJMTrace.trace(1, this, "Entered getKeyfieldGroups()");
    KeyfieldGroup[] newgroup = new KeyfieldGroup[fieldKeyGrps.length];

    for (int i=0; i<fieldKeyGrps.length; i++) newgroup[i] =
                            getKeyfieldGroup(fieldKeyGrps[i]);
    return (newgroup);
  }

  /**
   * retrieves the KeyfieldDefinition objects for the Keyfields of this ServerConnection
   * @param groupname the name of the keyfieldgroup to return (see KeyfieldDefinition)
   * @exception com.ibm.ejm.EJMException if error in getting Keyfields
   */
  public KeyfieldDefinition[] getKeyfields(String groupname) throws EJMException
   {
    EJMTrace.trace(1, this, "Entered getKeyfields( "+groupname+" )");
    KeyfieldDefinition[] newfield;

    // Generate Folder group fields
    if (groupname.equals(FAF$FOLD) || groupname.equals(FAF$FOLDS)) {
      // The searchable flags mirror the phrases the search methods read. The single-folder group
      // FAF$FOLD is searched by FOLD$ID, FOLD$TKN and FOLD$IDXID. The multi-folder group FAF$FOLDS
      // is searched by FOLD$IDXID, FOLD$IDXVAL, FOLD$TYPE, FOLD$DATE and FOLD$CODEPG. The
      // modifiable flags match the attributes Fldr2RdefAttrs sends.
      newfield = new KeyfieldDefinition[FOLDKEYFIELDS];
      newfield[0] = new KeyfieldDef(FOLD$ID,groupname,fieldServerName,java.sql.Types.VARCHAR,0,0L,40L);
      newfield[0].setModifiable(true);
      newfield[0].setRequired(false);
      if (groupname.equals(FAF$FOLD)) newfield[0].setSearchable(true);
      else                          newfield[0].setSearchable(false);
      newfield[1] = new KeyfieldDef(FOLD$TKN,groupname,fieldServerName,
                                    java.sql.Types.TIMESTAMP);
      newfield[1].setModifiable(false);
      newfield[1].setRequired(false);
      if (groupname.equals(FAF$FOLD)) newfield[1].setSearchable(true);
      else                          newfield[1].setSearchable(false);
      newfield[2] = new KeyfieldDef(FOLD$IDXID,groupname,fieldServerName,java.sql.Types.BIGINT,0,0L,99999L);
      newfield[2].setModifiable(false);
      if (groupname.equals(FAF$FOLD)) {
        newfield[2].setRequired(false);
        newfield[2].setSearchable(true);
      } else {
        // Searching many folders requires both index id and index value; for the single-folder
        // group they are optional.
        newfield[2].setRequired(true);
        newfield[2].setSearchable(true);
      };
      newfield[3] = new KeyfieldDef(FOLD$IDXVAL,groupname,fieldServerName,java.sql.Types.VARCHAR,0,0L,40L);
      newfield[3].setModifiable(false);
      if (groupname.equals(FAF$FOLD)) {
        newfield[3].setRequired(false);
        newfield[3].setSearchable(false);
      } else {
        newfield[3].setRequired(true);
        newfield[3].setSearchable(true);
      };
      newfield[4] = new KeyfieldDef(FOLD$TYPE,groupname,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[4].setModifiable(true);
      newfield[4].setRequired(false);
      if (groupname.equals(FAF$FOLDS)) newfield[4].setSearchable(true);
      else                          newfield[4].setSearchable(false);
      newfield[5] = new KeyfieldDef(FOLD$DATE,groupname,fieldServerName,java.sql.Types.DATE);
      newfield[5].setModifiable(true);
      newfield[5].setRequired(false);
      if (groupname.equals(FAF$FOLDS)) newfield[5].setSearchable(true);
      else                          newfield[5].setSearchable(false);
      newfield[6] = new KeyfieldDef(FOLD$CODEPG,groupname,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[6].setModifiable(true);
      newfield[6].setRequired(false);
      if (groupname.equals(FAF$FOLDS)) newfield[6].setSearchable(true);
      else                          newfield[6].setSearchable(false);
      newfield[7] = new KeyfieldDef(FOLD$EMPTY,groupname,fieldServerName,java.sql.Types.SMALLINT,0,0L,1L);
      newfield[7].setModifiable(true);
      newfield[7].setRequired(false);
      newfield[7].setSearchable(false);
      newfield[8] = new KeyfieldDef(FOLD$SECODE,groupname,fieldServerName,java.sql.Types.VARCHAR,0,0L,2L);
      newfield[8].setModifiable(true);
      newfield[8].setRequired(false);
      newfield[8].setSearchable(false);
      newfield[9] = new KeyfieldDef(FOLD$TIMECH,groupname,fieldServerName,java.sql.Types.TIMESTAMP);
      newfield[9].setModifiable(false);
      newfield[9].setRequired(false);
      newfield[9].setSearchable(false);
      newfield[10] = new KeyfieldDef(FOLD$DESC,groupname,fieldServerName,java.sql.Types.VARCHAR,0,0L,253L);
      newfield[10].setModifiable(true);
      newfield[10].setRequired(false);
      newfield[10].setSearchable(false);
      newfield[11] = new KeyfieldDef(FOLD$USER,groupname,fieldServerName,java.sql.Types.VARCHAR,0,0L,253L);
      newfield[11].setModifiable(true);
      newfield[11].setRequired(false);
      newfield[11].setSearchable(false);
    }

    else if (groupname.equals(FAF$DOC)){
      // Generate Document group fields
      newfield = new KeyfieldDefinition[DOCKEYFIELDS];
      // The searchable document keyfields are the ones searchDocs reads. The modifiable ones are
      // the twelve Doc2RdefAttrs sends. Conversions match keyfields by name, so array positions
      // can change.
      newfield[0] = new KeyfieldDef(DOC$FLDID,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,40L);
      newfield[0].setModifiable(false);
      newfield[0].setRequired(false);
      newfield[0].setSearchable(true);
      newfield[1] = new KeyfieldDef(DOC$FLDTKN,FAF$DOC,fieldServerName,java.sql.Types.TIMESTAMP);
      newfield[1].setModifiable(false);
      newfield[1].setRequired(false);
      newfield[1].setSearchable(true);
      newfield[2] = new KeyfieldDef(DOC$ID,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,30L);
      newfield[2].setModifiable(false);
      newfield[2].setRequired(false);
      newfield[2].setSearchable(false);
      newfield[3] = new KeyfieldDef(DOC$RCVDATE,FAF$DOC,fieldServerName,java.sql.Types.DATE);
      newfield[3].setModifiable(true);
      newfield[3].setRequired(false);
      newfield[3].setSearchable(true);
      newfield[4] = new KeyfieldDef(DOC$FILETAB,FAF$DOC,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[4].setModifiable(true);
      newfield[4].setRequired(false);
      newfield[4].setSearchable(true);
      newfield[5] = new KeyfieldDef(DOC$STATUS,FAF$DOC,fieldServerName,java.sql.Types.SMALLINT,0,0L,9L);
      newfield[5].setModifiable(true);
      newfield[5].setRequired(false);
      newfield[5].setSearchable(true);
      newfield[6] = new KeyfieldDef(DOC$NAME,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,253L);
      newfield[6].setModifiable(false);
      newfield[6].setRequired(false);
      newfield[6].setSearchable(false);
      newfield[7] = new KeyfieldDef(DOC$VERSION,FAF$DOC,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[7].setModifiable(false);
      newfield[7].setRequired(false);
      newfield[7].setSearchable(false);
      newfield[8] = new KeyfieldDef(DOC$COLNAME,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,44L);
      newfield[8].setModifiable(false);
      newfield[8].setRequired(false);
      newfield[8].setSearchable(false);
      newfield[9] = new KeyfieldDef(DOC$CLASS,FAF$DOC,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[9].setModifiable(false);
      newfield[9].setRequired(false);
      newfield[9].setSearchable(false);
      newfield[10] = new KeyfieldDef(DOC$CODEPG,FAF$DOC,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[10].setModifiable(true);
      newfield[10].setRequired(false);
      newfield[10].setSearchable(false);
      newfield[11] = new KeyfieldDef(DOC$ORIGKP,FAF$DOC,fieldServerName,java.sql.Types.SMALLINT,0,0L,1L);
      newfield[11].setModifiable(true);
      newfield[11].setRequired(false);
      newfield[11].setSearchable(false);
      newfield[12] = new KeyfieldDef(DOC$MODSTAT,FAF$DOC,fieldServerName,java.sql.Types.SMALLINT,0,0L,1L);
      newfield[12].setModifiable(false);
      newfield[12].setRequired(false);
      newfield[12].setSearchable(false);
      newfield[13] = new KeyfieldDef(DOC$USRDATE,FAF$DOC,fieldServerName,java.sql.Types.DATE);
      newfield[13].setModifiable(true);
      newfield[13].setRequired(false);
      newfield[13].setSearchable(false);
      newfield[14] = new KeyfieldDef(DOC$FILDATE,FAF$DOC,fieldServerName,java.sql.Types.DATE);
      newfield[14].setModifiable(true);
      newfield[14].setRequired(false);
      newfield[14].setSearchable(false);
      newfield[15] = new KeyfieldDef(DOC$NUMPAGE,FAF$DOC,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[15].setModifiable(false);
      newfield[15].setRequired(false);
      newfield[15].setSearchable(false);
      newfield[16] = new KeyfieldDef(DOC$DESC,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,253L);
      newfield[16].setModifiable(true);
      newfield[16].setRequired(false);
      newfield[16].setSearchable(false);
      newfield[17] = new KeyfieldDef(DOC$NUMVERS,FAF$DOC,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[17].setModifiable(false);
      newfield[17].setRequired(false);
      newfield[17].setSearchable(false);
      newfield[18] = new KeyfieldDef(DOC$FORMCD,FAF$DOC,fieldServerName,java.sql.Types.BIGINT,0,0L,65535L);
      newfield[18].setModifiable(true);
      newfield[18].setRequired(false);
      newfield[18].setSearchable(false);
      newfield[19] = new KeyfieldDef(DOC$FORMNUM,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,16L);
      newfield[19].setModifiable(true);
      newfield[19].setRequired(false);
      newfield[19].setSearchable(false);
      newfield[20] = new KeyfieldDef(DOC$USRDATA,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,253L);
      newfield[20].setModifiable(true);
      newfield[20].setRequired(false);
      newfield[20].setSearchable(false);
      newfield[21] = new KeyfieldDef(DOC$STRSITE,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,4L);
      newfield[21].setModifiable(false);
      newfield[21].setRequired(false);
      newfield[21].setSearchable(false);
      newfield[22] = new KeyfieldDef(DOC$SECLASS,FAF$DOC,fieldServerName,java.sql.Types.VARCHAR,0,0L,2L);
      newfield[22].setModifiable(true);
      newfield[22].setRequired(false);
      newfield[22].setSearchable(false);
      newfield[23] = new KeyfieldDef(DOC$TIMECHG,FAF$DOC,fieldServerName,java.sql.Types.TIMESTAMP);
      newfield[23].setModifiable(false);
      newfield[23].setRequired(false);
      newfield[23].setSearchable(false);
    } else {
      EJMTrace.error("Illegal KeyFieldGroup of "+groupname);
      throw new EJMInvalidValueException("Illegal KeyFieldGroup of "+groupname);
    }

    return (newfield);

  }

  /**
   * Returns privileges for this docserver as a set of booleans in EJMPriv
   */
  public void getPrivilege(EJMPriv privilege) throws EJMException {
    EJMTrace.trace(1, this, "Entered getPrivilege()");
    // Before logon or after logoff, fieldpriv is null and the superclass supplies the privileges.
    if (fieldpriv==null) super.getPrivilege(privilege);
    else privilege.copyPrivs(fieldpriv);
  }

  /**
   * retrieves the SearchTemplates; none are available for this server
   * @exception com.ibm.ejm.EJMException if error in getting SearchTemplate
   */
  public SearchTemplate[] getSearchTemplates() throws EJMException {
    EJMTrace.trace(1, this, "Entered getSearchTemplates()");
    // No templates exist; null is returned rather than an empty array.
    return (null);
  }

  /** return the servername, if it has been set before.
    */
  public String getServerName() {
    EJMTrace.trace(1, this, "Entered getServerName()");
    return (fieldServerName);
  }

  /** return the userid for this connection, null if not logged on.
    */
  public String getUserid()
  {
    EJMTrace.trace(1, this, "Entered getUserid()");
    return(fieldUserid);
  }

  /**
   * initialize the ServerConnection.
   *
   * @param initStr all the parameters required to initialize the server
   *        The format of initString is a series of name=value pairs,
   *        separated by spaces.  Double quotes around names and values
   *        are dropped.
   */
  public void initString( String initStr )
   {
    EJMTrace.trace(1, this, "Entered initString()" + initStr);

    String tokenstr, value, parseStr;
    int i,k;

    // Parse string by fields and write key values to fields
    if (initStr!=null && initStr.length()!=0)
     {
      // A new FAFCONNECTPARMS is created for every non-empty init string, so connection settings
      // from an earlier call are dropped. A null or empty string leaves everything unchanged.
      fieldFafConn = new FAFCONNECTPARMS();
      parseStr = initStr.trim();
      // Pairs are "name=value" separated by spaces, and a value ends at the next space. Quoted
      // values therefore cannot contain spaces, and '=' must have no spaces around it. For
      // example, "APPL=ABC TERMID=t1" sets fieldApplId to "ABC" and fieldTermId to "T1". Parsing
      // stops once no '=' remains.
      i = parseStr.indexOf('=');
      k = parseStr.indexOf(' ');
      while (i>0)  {
        if (k < 0)  k = parseStr.length();   //Set k to end of line
        tokenstr = parseStr.substring(0,i).replace('"',' ').trim();  // get token
        value= parseStr.substring(i+1,k).replace('"',' ').trim(); // get value
        // Names are matched ignoring case. Protocols and ports go through Integer.parseInt, so a
        // non-numeric value throws NumberFormatException. Ports are then cast to short, so for
        // example 50000 is stored as -15536. TRACE can only switch tracing on; any other TRACE
        // value is traced as unmatched.
        if (tokenstr.equalsIgnoreCase(INI$FAFIP)) fieldFafConn.szFafIP = value;
        else if (tokenstr.equalsIgnoreCase(INI$ODMIP))  fieldFafConn.szIodmIP = value;
        else if (tokenstr.equalsIgnoreCase(INI$FAFPROT))fieldFafConn.FafProtocol =
                                                                        Integer.parseInt(value);
        else if (tokenstr.equalsIgnoreCase(INI$ODMPROT))fieldFafConn.IodmProtocol =
                                                                        Integer.parseInt(value);
        else if (tokenstr.equalsIgnoreCase(INI$FAFPORT)) fieldFafConn.usFafIpPort=
                                                                (short) Integer.parseInt(value);
        else if (tokenstr.equalsIgnoreCase(INI$ODMPORT)) fieldFafConn.usIodmIpPort=
                                                                (short) Integer.parseInt(value);
        else if (tokenstr.equalsIgnoreCase(INI$APPL))   fieldApplId = value;
        else if (tokenstr.equalsIgnoreCase(INI$TERMID)) { // always store uppercase
                                     fieldTermId = value.toUpperCase(); }
        else if (tokenstr.equalsIgnoreCase(INI$FAFSITE)) fieldFafSite = value;
        else if (tokenstr.equalsIgnoreCase(INI$OVERCOL))
                                     fieldOverlayCollect = value;
        else if (tokenstr.equalsIgnoreCase("CCMIMEFILE")) {
                             fieldMimeConversion.setFileName(value);
        }
        else if (tokenstr.equalsIgnoreCase(INI$TRACE) && value.equalsIgnoreCase("ON"))   {
          EJMTrace.setTrace(true);
        } else EJMTrace.trace(5, this, "Error no match for tokenstr = "+tokenstr);

        if (k < parseStr.length())  {    // Do additional parse if end not reached
          parseStr = parseStr.substring(k+1).trim();
          i = parseStr.indexOf('=');
          k = parseStr.indexOf(' ');
        } else  i = -1;

      }
      EJMTrace.trace(1, this, "Leaving initString()" + initStr);
     }
  } // end initString


  /**
   * isLocked - checks to see if a particular Item is locked by this user and terminal
   * @param base the ItemBase to check the lock for
   * @exception com.ibm.ejm.EJMException if error in lock
   */
  public boolean isLocked(ItemBase base) throws EJMException
  {
    EJMTrace.trace(1, this, "Entered isLocked( "+base.getID()+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered isLocked( "+base.getID()+" )");
    int rc;
    String lockOwner = "";
    FAFRESULT fafresult = new FAFRESULT();
    byte[] dockey = new byte[128];

    // Get folderToken and docId/version for key generation
    String foldTkn;
    String docId;
    short  docVersion;
    String objId = base.getID();
    int j = objId.indexOf('=');
    String keyGrp = objId.substring(0, j);
    if ( keyGrp.equals("F") ) {
      String foldId = objId.substring(j + 1);
      j       = foldId.indexOf('=');
      foldTkn = foldId.substring(0,j);
      docId      = "";  docVersion = 0;  //Empty fields
    } else if ( keyGrp.equals("D") ) {
      // Documents take token, id and version from their keyfields, so these must already be
      // loaded. Folders take the token from the Id.
      foldTkn  = base.getKeyfield(DOC$FLDTKN).getValue(0);
      docId    = base.getKeyfield(DOC$ID).getValue(0);
      docVersion = (short) Integer.parseInt(base.getKeyfield(DOC$VERSION).
                      getValue(0));
    } else {
        // Throw invalid value exception
        EJMTrace.error("Illegal Item Id value of "+objId);
        throw new EJMInvalidFieldException("Illegal Item Id value of "+objId);
    }
    //Create a basic feakey (no pEncryptKey)
    rc = fieldFAFServer.FafCreateFEAKey(foldTkn,docId,docVersion,
                         dockey,null,fafresult);
    if (rc != 0) ProcessFafRc(rc,fafresult);
    //Update this item (which may be either folder or document)
    rc = fieldFAFServer.FafUpdateItemLock(fieldFafSite, eypjapi.LOCK_QUERY,
                      dockey, null, fafresult);
    lockOwner = "";
    // check if an extra warning occurred and return owner
    if (rc != 0) {
      // The owner text holds the userid from character 0 and the termid from character 8, which is
      // what the two startsWith checks below expect. For example, owner "USER1   TERM0001" matches
      // userid "USER1" and termid "TERM0001". Without an "80" result lockOwner stays empty, and
      // startsWith at offset 8 is then false, so the method returns false instead of throwing.
      if (fafresult.HostRC != null &&   /* if not null and match then get owner */
          fafresult.HostRC.equals(eypjapi.LOCKR_ALREADY_LOCKED)) lockOwner = new String(dockey,0,16);

    }
    // see if locked by us (check name and term id)
    if (lockOwner.startsWith(fieldUserid,0) && lockOwner.startsWith(fieldTermId,8) ) {
      return true;
    }
    return false;

  }  // end isLocked

  /**
   * isLoggedOn - returns true if the connection has been established
   * @return boolean true if logon ok, false otherwise
   */
  public boolean isLoggedOn() {
    EJMTrace.trace(1, this, "Entered isLoggedOn()");
    // Logged on means the low-level session handle is non-zero; no separate flag is kept.
    if (fieldFAFServer!=null && fieldFAFServer.hFSession != 0) return true;
    return false;
  }

  /**
   * returns the USERID/TERMID locking this document or folder, "" if none
   * @param id of the ItemBase to check
   * @exception com.ibm.ejm.EJMException
   */
  public String lockedBy(String id) throws EJMException {
    EJMTrace.trace(1, this, "Entered lockedBy( "+id+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered lockedBy( "+id+" )");
    int rc;
    FAFRESULT fafresult = new FAFRESULT();
    byte[] dockey = new byte[128];

    Doc ndoc;
    // Get folderToken and docId/version for key generation
    String foldTkn;
    String docId;
    short  docVersion;
    int j = id.indexOf('=');
    String keyGrp = id.substring(0, j);
    if ( keyGrp.equals("F") ) {
      String foldId = id.substring(j + 1);
      j       = foldId.indexOf('=');
      foldTkn = foldId.substring(0,j);
      docId      = "";  docVersion = 0;  //Empty fields
    } else if ( keyGrp.equals("D") ) {
     // Have to go get something;
     ndoc = new Doc();
     ndoc.setID(id);
     ndoc.setServerConnection(this);
     ndoc.setKeyfieldGroup(FAF$DOC);
     setDocKeyfields(ndoc);
      foldTkn  = ndoc.getKeyfield(DOC$FLDTKN).getValue(0);
      docId    = ndoc.getKeyfield(DOC$ID).getValue(0);
      docVersion = (short) Integer.parseInt(ndoc.getKeyfield(DOC$VERSION).
                      getValue(0));
    } else {
        // Throw invalid value exception
        EJMTrace.error("Illegal Item Id value of "+id);
        throw new EJMInvalidFieldException("Illegal Item Id value of "+id);
    }
    //Create a basic feakey (no pEncryptKey)
    rc = fieldFAFServer.FafCreateFEAKey(foldTkn,docId,docVersion,
                         dockey,null,fafresult);
    if (rc != 0) ProcessFafRc(rc,fafresult);
    //Update this item (which may be either folder or document)
    rc = fieldFAFServer.FafUpdateItemLock(fieldFafSite, eypjapi.LOCK_QUERY,
                      dockey, null, fafresult);
    // check if an extra warning occurred and return owner
    if (rc != 0) {
        if (fafresult.HostRC != null && fafresult.HostRC.equals(eypjapi.LOCKR_ALREADY_LOCKED) ) {
          // The owner is the first 16 bytes of dockey as rewritten by the lock test. Any other
          // non-zero return code gives "" rather than an exception.
          return(new String(dockey,0,16));
        }
    }
    return("");

  } // end lockedBy

  /**
   * logoff - disconnects the connection from the server if logged on
   */
  public void logoff() {
    EJMTrace.trace(1, this, "Entered logoff()");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered logoff()");
    FAFRESULT fafresult = new FAFRESULT();
    if (isLoggedOn() == false)  {
       EJMTrace.trace(1, this, "Not logged on - ignore logoff");
       return;
       }
    // Stop asynchronous search
    if (fieldSearchThread!=null && !fieldSearchThread.isInterrupted() &&
        fieldSearchThread.isAlive()) {
       // A running asynchronous search is stopped and its thread interrupted before the session is
       // disconnected. The reference is dropped, so the next search starts a new thread.
       fieldSearchThread.stopSearchAll();
       fieldSearchThread.interrupt();
       fieldSearchThread = null;
    }
    // After this, getUserid returns null and getPrivilege falls back to the superclass until the
    // next logon.
    fieldUserid = null;
    fieldpriv   = null;    //Reset privileges
    fieldFAFServer.FafSessionDisconnect(null,fafresult);
    return;
  }

  /**
   * logon to the server without a new password.
   * @param userid the name of the user
   * @param password the password for this userid
   * @return return code of logon(userid, password, "")
   */
  public int logon(String userid, String password) throws EJMException {
    EJMTrace.trace(1, this, "Entered logon(no passwd)");
    return (logon(userid,password,""));
  }

  /**
   * logon to the server with user ID, password, and possibly
   * new password.
   * @param userid the user ID
   * @param password the required logon password
   * @param newpwd the new password, may be null
   * @return 0 if ok, 2 or 3 for password errors, otherwise the FAF return code
   */
  public int logon(String userid, String password, String newpwd) throws EJMException
  {
    EJMTrace.trace(1, this, "Entered logon()");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered logon()");

    int rc = 0;
    FAFRESULT fafresult=new FAFRESULT();

    // APPL must come from initString; without it logon throws instead of returning a code.
    if (fieldApplId==null) {  // if no application id specified in config
      EJMTrace.error("ApplId is NULL, InitString failed");
      throw new EJMLogonFailedException("ApplId is NULL, InitString failed");
    };
    if (newpwd == null) newpwd = "";  //Set to blank instead of null
    // Without a TERMID setting, the terminal id defaults to the uppercased userid. It then stays
    // set for later logons, also after logoff.
    if (fieldTermId==null) fieldTermId = userid.toUpperCase();
    // Userid, password and new password are all uppercased before the connect. Userid and
    // password are passed again as the ODM userid and password, with the terminal id.
    userid = userid.toUpperCase();
    password = password.toUpperCase();
    newpwd = newpwd.toUpperCase();
    rc = fieldFAFServer.FafSessionConnect(userid, password, newpwd, fieldApplId,
                    "", userid, password, fieldTermId, fieldFafConn,
                    fafresult );
    // Server codes 3000 and 3001 are returned as 3 and 2. Other codes are returned as they are,
    // without ProcessFafRc, so once ApplId is set a failure shows only in the return value.
    if (rc == eypjapi.FAF_RC_INVALID_USERID) rc = 3;
    else if (rc == eypjapi.FAF_RC_INVALID_PASSWORD) rc = 2;
    if (rc == 0) {      //normal return
       fieldUserid  = userid;    //Set userid as uppercase
       // Privileges are built only on success and are the same fixed set for every user; none are
       // read from the server.
       fieldpriv = new EJMPriv();
       fieldpriv.setID(userid);
       fieldpriv.setServerConnection(this);
       fieldpriv.setAuthority(1,true);
       fieldpriv.setAuthority(2,true);
       fieldpriv.setAuthority(3,true);
       fieldpriv.setAuthority(4,false);
       fieldpriv.setAuthority(5,false);
       fieldpriv.setAuthority(6,false);
       fieldpriv.setAuthority(7,true);
       fieldpriv.setAuthority(8,true);
       fieldpriv.setAuthority(9,false);
       fieldpriv.setAuthority(10,true);
       fieldpriv.setAuthority(11,true);
       fieldpriv.setAuthority(12,true);
       fieldpriv.setAuthority(13,true);
       fieldpriv.setAuthority(14,false);
       fieldpriv.setAuthority(15,true);
       fieldpriv.setAuthority(16,true);
       fieldpriv.setAuthority(17,true);
       fieldpriv.setAuthority(18,true);
       fieldpriv.setAuthority(19,true);
       fieldpriv.setAuthority(20,true);
       fieldpriv.setAuthority(21,true);
       fieldpriv.setAuthority(22,true);
       fieldpriv.setAuthority(23,true);
       fieldpriv.setAuthority(24,false);
       fieldpriv.setAuthority(25,false);
       fieldpriv.setAuthority(26,true);
       fieldpriv.setAuthority(27,false);
       fieldpriv.setAuthority(28,false);
       fieldpriv.setAuthority(31,true);
       fieldpriv.setAuthority(32,true);
       fieldpriv.setAuthority(33,true);
       fieldpriv.setAuthority(34,false);
       fieldpriv.setAuthority(35,true);
       fieldpriv.setAuthority(36,false);
       fieldpriv.setAuthority(37,false);
       fieldpriv.setAuthority(38,false);
       fieldpriv.setAuthority(39,false);
       fieldpriv.setAuthority(40,false);
       fieldpriv.setAuthority(41,false);
       fieldpriv.setAuthority(42,true);
       fieldpriv.setAuthority(43,true);
       fieldpriv.setAuthority(44,false);
       fieldpriv.setAuthority(45,false);
       fieldpriv.setAuthority(46,true);
       fieldpriv.setAuthority(47,false);
       fieldpriv.setAuthority(48,false);
       fieldpriv.setAuthority(49,false);
       fieldpriv.setAuthority(50,false);
       fieldpriv.setAuthority(51,false);
       fieldpriv.setAuthority(53,true);
       fieldpriv.setAuthority(54,true);
       fieldpriv.setAuthority(55,false);
       fieldpriv.setAuthority(56,true);
       fieldpriv.setAuthority(57,true);
       fieldpriv.setAuthority(58,false);
       fieldpriv.setAuthority(59,false);
       fieldpriv.setAuthority(60,false);
       fieldpriv.setAuthority(61,false);
       fieldpriv.setAuthority(62,false);
       fieldpriv.setAuthority(63,false);
       fieldpriv.setAuthority(64,false);
       fieldpriv.setAuthority(65,false);
       fieldpriv.setAuthority(66,false);
       fieldpriv.setAuthority(67,false);
       fieldpriv.setAuthority(68,true);
    }

    return (rc);

  } // end logon

  /** Process FAF return code and throw exception
   * @param rc return code from FAF calls
   * @param fafresult FAFRESULT structure from call
   * @exception com.ibm.ejm.EJMException
   */
  void ProcessFafRc(int rc, FAFRESULT fafresult) throws EJMException {
    // Every non-zero code throws, including the 1500 warning, so callers that accept the warning
    // map 1500 to 0 before calling. Code 2000 and unknown codes report the client codes; the
    // others report host codes or a fixed text.
    if (rc == 0) return;
    // normal return 0 = return
    if (rc == eypjapi.FAF_RC_HOST_API_WARNING) {
       throw new EJMServerException("FAF Warning received ["+fafresult.HostRC+
                      "]["+fafresult.HostReas1+"]["+fafresult.HostReas2+"]");
       }
    if (rc == eypjapi.FAF_RC_IODM_FAILURE) {
       throw new EJMServerException("IODM Failure received ["+fafresult.HostRC+
                      "]["+fafresult.HostReas1+"]["+fafresult.HostReas2+"]");
       }
    if (rc == eypjapi.FAF_RC_INVALID_CLIENT_PARAMETER) {
       throw new
          EJMInvalidValueException("Invalid parameter, codes are ["+
             fafresult.ulClientRC+"]["+fafresult.ulClientReas1+"]["+
              fafresult.ulClientReas2+"]");
       }
    if (rc == eypjapi.FAF_RC_HOST_API_ERROR) {
       throw new EJMServerException("FAF Error received ["+fafresult.HostRC+
                      "]["+fafresult.HostReas1+"]["+fafresult.HostReas2+"]");
       }
    if (rc == eypjapi.FAF_RC_INTERNAL_ERROR) {
       throw new
          EJMInternalErrorException ("Internal processing error in FAF client");
       }
    if (rc == eypjapi.FAF_RC_HOST_TIMEOUT) {
       throw new EJMCommunicationsException("Host Timeout");
       }
    if (rc == eypjapi.FAF_RC_NETWORK_PROTOCOL_ERROR) {
       throw new EJMCommunicationsException("Host network protocol error");
       }
    if (rc == eypjapi.FAF_RC_HOST_API_PROTOCOL_ERROR) {
       throw new EJMCommunicationsException("Host API protocol error");
       }
    if (rc == eypjapi.FAF_RC_INVALID_IODM_RETURN_VALUE) {
       throw new EJMServerException("Invalid IODM return value");
       }
    if (rc == eypjapi.FAF_RC_IODM_NOT_AVAILABLE) {
       throw new EJMServerException("IODM Not available");
       }

    throw new
          EJMServerException("Non-zero return from FAF, codes are ["+
             fafresult.ulClientRC+"]["+fafresult.ulClientReas1+"]["+
              fafresult.ulClientReas2+"]");
  }  //End ProcessFafRc

  /** Redefine the attributes for a document
   * @param baseDoc the item document to update
   */
   public void redefineDocAttrs(Doc baseDoc) throws EJMException {
    EJMTrace.trace(1, this, "Entered redefineDocAttrs( "+baseDoc.getID()+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered redefineDocAttrs( "+baseDoc.getID()+" )");
    RDEFDOCATTRS[] pDocAttrs;
    DOCIDSTRUCT docIdStr = new DOCIDSTRUCT();
    DOCTIMEID docIdTime = new DOCTIMEID();
    DOCEVENT docEvent = new DOCEVENT();
    int j, rc;
    FAFRESULT fafresult = new FAFRESULT();
    // Unused structure fields are set to empty strings. Only the document id, folder token,
    // receive date and time changed are filled from the item.
    docIdStr.DocID = "";  //initialize fields
    docIdStr.FolderID = "";
    docIdStr.FolderToken = "";
    docIdTime.ReceiveDate = "";
    docIdTime.tsTimeChanged = "";
    docEvent.EventCode = "";
    docEvent.fCreateEntry = false;
    docEvent.szEventDesc = "";
    docEvent.szEventData = "";

    String objId  = baseDoc.getID();
    j = objId.indexOf('=');
    String keyGrp = objId.substring(0, j);
    if ( keyGrp.equals("D") )  {
      // get receive date and folder token from the Id
      String objId2 = objId.substring(j + 1);
      j        = objId2.indexOf('=');
      String objId3 = objId2.substring(j + 1);
      j        = objId3.indexOf('=');
      // The receive date and folder token come from the Id, not the keyfields. An edited receive
      // date is therefore sent as an attribute while the document is still addressed by its
      // original date.
      docIdTime.ReceiveDate = objId3.substring(0,j);
      String objId4 = objId3.substring(j + 1);
      j        = objId4.indexOf('=');
      docIdStr.FolderToken = objId4.substring(0,j);
    }
    else {
       // Throw invalid value exception - not a doc
       EJMTrace.trace(5, this, "Non-document Id of "+objId);
       throw new EJMInvalidFieldException("Non-document Id of "+objId);
    }
    pDocAttrs = Doc2RdefAttrs(baseDoc);  //Get list of attributes for document
    short usNumAttrs = (short) pDocAttrs.length;
    docIdStr.DocID = baseDoc.getKeyfield(DOC$ID).getValue(0);
    docIdTime.tsTimeChanged = baseDoc.getKeyfield(DOC$TIMECHG).
                               getValue(0);
    rc = fieldFAFServer.FafRedefineDocument(docIdStr,docIdTime,
                            usNumAttrs,pDocAttrs,docEvent,null,fafresult);
    // 1500 is accepted as success; any other non-zero code throws through ProcessFafRc.
    if (rc == eypjapi.FAF_RC_HOST_API_WARNING) rc = 0;   // warning treated as normal
    if ( rc != 0) {
      EJMTrace.trace(1, this, "rc from redefineDocAttrs() = "+rc);
      ProcessFafRc(rc,fafresult);
    }
  }  // end redefineDocAttrs

  /** Set keyfield attributes for a folder
   * @param baseFolder the folder to update
   */
   public void redefineFolderAttrs(Folder baseFolder)
                                     throws EJMException {
    EJMTrace.trace(1, this, "Entered redefineFolderAttrs( "+baseFolder.getID()+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered redefineFolderAttrs( "+baseFolder.getID()+" )");
    RDEFFOLDERATTRS[] pFolderAttrs;
    FOLDERIDSTRUCT folderIdStr = new FOLDERIDSTRUCT();
    String timeChanged = "";
    int j, rc;
    FAFRESULT fafresult = new FAFRESULT();
    folderIdStr.FolderID = "";  //zeroize non-used fields (only folder token used)
    folderIdStr.FolderToken = "";

    String objId  = baseFolder.getID();
    j = objId.indexOf('=');
    String keyGrp = objId.substring(0, j);
    if ( keyGrp.equals("F") ) {
      // get folder token from the Id
      String objId2 = objId.substring(j + 1);
      j       = objId2.indexOf('=');
      // The folder is addressed by the token from its Id, and FolderID stays empty. An edited
      // folder id travels as an attribute from Fldr2RdefAttrs.
      folderIdStr.FolderToken = objId2.substring(0,j);
    } else {
        // Throw invalid value exception - not a folder
	EJMTrace.trace(5, this, "Non-folder Id of "+objId);
        throw new EJMInvalidFieldException("Non-folder Id of "+objId);
    }
    pFolderAttrs = Fldr2RdefAttrs(baseFolder);  //Get list of attributes
    short usNumAttrs = (short) pFolderAttrs.length;
    timeChanged = baseFolder.getKeyfield(FOLD$TIMECH)
                                   .getValue(0);
    rc = fieldFAFServer.FafRedefineFolderAttrs(folderIdStr,usNumAttrs,
                        pFolderAttrs, timeChanged,null, fafresult);
    if (rc == eypjapi.FAF_RC_HOST_API_WARNING) rc = 0;   // warning treated as normal
    if ( rc != 0) {
      EJMTrace.trace(1, this, "rc from redefineFolderAttrs() = "+rc);
      ProcessFafRc(rc,fafresult);
    }
  }  // end redefinefolderAttrs


  /**
   * searches the ServerConnection for SearchObjects, calling the event handlers
   * as the results are found or the search completes.  SearchObject was
   * allocated and passed in by the caller.
   * @param object the SearchObject to contain parameters and new search ID
   * @exception com.ibm.ejm.EJMException if error in starting search
   */
  public int search(SearchObject object) throws EJMException {
    EJMTrace.trace(1, this, "Entered search()");
    // A new worker thread starts only when none is running; otherwise the search is queued on the
    // existing thread.
    if (fieldSearchThread==null || fieldSearchThread.isInterrupted() ||
        !fieldSearchThread.isAlive()) {
       fieldSearchThread = new AsyncSearchThread(this);
       fieldSearchThread.start();
    }
    fieldSearchThread.addSearch(object);
    return (0);
  }  // end search


  /** Search for documents in a folder
   * @param object SearchObject to be used for search
   * @return return code 0=ok
   */
  int searchDocs(SearchObject object) {
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered searchDocs()");
    int rc = 0;
    String docStatus = "";
    String tabCode = "";
    // A search without a ReceiveDate phrase covers the whole date range.
    String currdate = DATE$END;
    String olddate  = DATE$START;
    int ptr2 = 0;                 //Pointer to remaining docs to return
    short usFetchCount;
    FAFRESULT fafresult = new FAFRESULT();
    FOLDERINFO folderInfo = new FOLDERINFO();
    FOLDERIDSTRUCT foldIdStr = new FOLDERIDSTRUCT();
    foldIdStr.FolderID = "";
    foldIdStr.FolderToken = "";

    // Make sure this search is allowed for the user
    if (object.getSearchForDocs()==false) {
      EJMTrace.trace(5, this, "Document search not allowed");
      sendSearchResults(object, null, true, 0);
      return (1);
    }

    int numPhrases = object.getPhraseCount();
    for (int i=0; i<numPhrases; i++) {
      // search for folder id in phrases
      if (object.getPhraseName(i).equals(DOC$FLDID)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         // Only the first value and only operator 1 are used for this field; other operators leave
         // it unset. The same applies to the token, tab code and status below.
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  foldIdStr.FolderID = ptrStr[0];
         }
      }   //end Foldid else
      // search for folder token in phrases
      else if (object.getPhraseName(i).equals(DOC$FLDTKN)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  foldIdStr.FolderToken = ptrStr[0];
         }
      }   //end fold token else
      // search for fileTabCode in phrases
      else if (object.getPhraseName(i).equals(DOC$FILETAB)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  tabCode = ptrStr[0];
         }
      }   //end fileTabCode else
      // search for UserStatus in phrases
      else if (object.getPhraseName(i).equals(DOC$STATUS)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  docStatus = ptrStr[0];
         }
      }  //end UserStatus else
      // search for ReceiveDate in phrases
      else if (object.getPhraseName(i).equals(DOC$RCVDATE)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            // Operators 2 and 4 search from DATE$START up to the value, 3 and 5 from the value up
            // to DATE$END, and 11 from the first value to the second. Any other operator keeps the
            // defaults. A later ReceiveDate phrase overrides an earlier one.
            if (object.getPhraseOP(i) == 1) {
               olddate = ptrStr[0];
               currdate = olddate;
            }
            else if (object.getPhraseOP(i) == 2) {
               olddate = DATE$START;
               currdate = ptrStr[0];
            }
            else if (object.getPhraseOP(i) == 3) {
               olddate = ptrStr[0];
               currdate = DATE$END;
            }
            else if (object.getPhraseOP(i) == 4) {
               olddate = DATE$START;
               currdate = ptrStr[0];
            }
            else if (object.getPhraseOP(i) == 5) {
               olddate = ptrStr[0];
               currdate = DATE$END;
            }
            else if (object.getPhraseOP(i) == 11) {
               // Operator 11 reads a second value, so the value array must have at least two
               // entries.
               olddate = ptrStr[0];
               currdate = ptrStr[1];
            }
         }
      }  //end ReceiveDate else
    }   // end phrases

   // Check that both folderId and folderToken are valid, if not try
   // to find valid ones
   if (foldIdStr.FolderToken.equals("") || foldIdStr.FolderID.equals("") )
      {
       // A missing token or id is filled in from the folder lookup. If the lookup fails, the
       // search runs with what the phrases gave.
       rc = fieldFAFServer.FafFindFolderSingle(foldIdStr,null,fafresult,folderInfo);
       if (rc==eypjapi.FAF_RC_HOST_API_WARNING) rc=0;   // warning treated as normal
       if (rc==0 && fafresult.usCount1>0 && fafresult.pRetVals1>0)
        {
         foldIdStr.FolderToken = folderInfo.FolderToken;
         foldIdStr.FolderID    = folderInfo.FolderID;
        };
      };

    short maxHitCnt = (short) object.getMaxHits();
    short usDocCount = maxHitCnt;
    // maxHits 0 or above 20 gives 20 per call; any overall limit is applied by maxHitCnt in the
    // loop.
    if (usDocCount==0 || usDocCount > MAXSEARCHDOC)
        usDocCount = MAXSEARCHDOC;
    DOCUMENTINFO[] ptrDocInfo = new DOCUMENTINFO[usDocCount];
    for (int i=0; i<usDocCount; i++) ptrDocInfo[i]=new DOCUMENTINFO();
    usFetchCount = usDocCount;
    // Loop until specified number of documents is returned or no more documents
    while (usFetchCount >0) {
      rc = fieldFAFServer.FafFindDocuments(foldIdStr,tabCode, olddate, currdate,
          docStatus, ptr2, usFetchCount, null, fafresult, ptrDocInfo);
      if (rc==eypjapi.FAF_RC_HOST_API_WARNING) rc=0;   // warning treated as normal
      if (rc == eypjapi.FAF_RC_MORE_DATA && fafresult.usCount2>0 &&
                       fafresult.pRetVals2>0) {   // more documents to fetch
            ptr2 = fafresult.pRetVals2;
            rc = 0;
            // Adjust max count if specified
            if (maxHitCnt > 0) {
              // Worked example with getMaxHits() = 45. The batch size is capped at 20. After batch
              // 1 (20 found, more pending) maxHitCnt is 25 and the fetch count stays 20. After
              // batch 2 maxHitCnt is 5 and usFetchCount becomes 5. After batch 3 maxHitCnt is 0
              // and the loop ends. If maxHitCnt goes negative, adding it to usCount1 trims this
              // batch so only the requested number is converted. This adjustment runs only when
              // the server reports more results (rc 1002).
              maxHitCnt -= fafresult.usCount1;   // subtract number found
              if (maxHitCnt <= 0) {     //found enough
                fafresult.usCount1 += maxHitCnt; // set exit condition
                usFetchCount = 0;
              }
              else if (maxHitCnt < usFetchCount) usFetchCount = maxHitCnt;
            }
      }
      else usFetchCount = 0;
      // Tell SearchAll search was canceled if user canceled search
      if (fieldSearchContinue==false) {
        // The cancel check runs after the fetch, so the current server call completes first. rc
        // 50000 then makes the branch below send a final error event, and the loop ends.
        usFetchCount = 0;
        rc = 50000;
      };
      if (rc == 0 && fafresult.usCount1>0 &&
                       fafresult.pRetVals1>0) {   // if documents found in search
          //Create Docs
          ItemBase[] base_array = DocInfo2ItemBase(ptrDocInfo,
                          fafresult.usCount1, foldIdStr);

          // Send items to SearchAll if documents not at end of search
          if (usFetchCount>0) {
            // Batches before the last go out with allDone false. The last batch, an error or an
            // empty result goes out with allDone true.
            sendSearchResults(object, base_array, false, 0);
          }
          // send full set
          else sendSearchResults(object, base_array, true, 0);
      } // end if normal/documents found

      else  sendSearchResults(object, null, true, rc);

    } // end while more Documents left in folder

    if (ptr2 > 0)
      fieldFAFServer.FafFreeResource(ptr2, fafresult);

    return (rc);  // includes handling of cancel search

  }   // end searchDocs

  /** Search for a single folder (e.g. using primary or system id)
   * @param object SearchObject to be used for search
   * @return return code 0=ok
   */
  int searchFolder(SearchObject object) {
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered searchFolder()");
    int rc = 0;
    FAFRESULT fafresult = new FAFRESULT();
    S2NDARYINDEX secIndex = new S2NDARYINDEX();
    FOLDERINFO folderInfo = new FOLDERINFO();
    FOLDERIDSTRUCT foldIdStr = new FOLDERIDSTRUCT();
    foldIdStr.FolderID = "";
    foldIdStr.FolderToken = "";

    // Make sure this search is allowed for the user
    if (object.getSearchForFolders()==false) {
      EJMTrace.trace(5, this, "Folder search not allowed");
      sendSearchResults(object, null, true, 0);
      return (1);
    }

    int numPhrases = object.getPhraseCount();
    for (int i=0; i<numPhrases; i++) {
      // search for folder id in phrases
      if (object.getPhraseName(i).equals(FOLD$ID)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  foldIdStr.FolderID = ptrStr[0];
         }
      }   //end search for folder id
      // search for folder token in phrases
      else if (object.getPhraseName(i).equals(FOLD$TKN)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  foldIdStr.FolderToken = ptrStr[0];
         }
      }   // end search for folder token
      //search for secondary id in phrases
      else if (object.getPhraseName(i).equals(FOLD$IDXID)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  secIndex.IndexID = ptrStr[0];
         }
      }
      else EJMTrace.trace(5, this, "No match for search phrase name of "+
                                      object.getPhraseName(i));
    }
    // Do single folder search
    rc = fieldFAFServer.FafFindFolderSingle(foldIdStr,null,fafresult,folderInfo);
    if (rc==eypjapi.FAF_RC_HOST_API_WARNING) rc=0;   // warning treated as normal
    // Cancel is checked after the lookup returns; rc 50000 turns the result into a final error
    // event.
    if (fieldSearchContinue==false) rc = 50000;   // search canceled
    if (rc==0 && fafresult.usCount1>0 && fafresult.pRetVals1>0){
            //Create Folders
             KeyfieldDefinition keydef[];
             // If the keyfield definitions cannot be read, a final empty event with the current rc
             // is sent and 1 is returned.
             try { keydef = getKeyfields(FAF$FOLD); }
             catch (EJMException e){ sendSearchResults(object, null, true, rc);
                                      return 1;}
             ItemBase[] base_array = new ItemBase[1];
             base_array[0] = FldrInfo2ItemBase(folderInfo, keydef, secIndex);
            sendSearchResults(object, base_array, true, 0);
    } else sendSearchResults(object, null, true, rc);

    return (rc);  // includes handling of cancel search

  }   // end searchFolder

  /** Search for many folders (e.g. using secondary index)
   * @param object SearchObject to be used for search
   * @return return code 0=ok
   */
  int searchFolders(SearchObject object) {
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered searchFolders()");
    int rc = 0;
    int ptr2 = 0;             //Pointer to remaining folders to return
    String foldType="";       // Skip folder type if empty
    // Dates and code page default to empty strings here, while searchDocs defaults to the
    // DATE$START..DATE$END range.
    String endDate="";
    String beginDate="";
    String folderCode="";
    FAFRESULT fafresult = new FAFRESULT();
    S2NDARYINDEX secIndex = new S2NDARYINDEX();
    secIndex.IndexID="";
    secIndex.szIndexValue="";

    // Make sure this search is allowed for the user
    if (object.getSearchForFolders()==false) {
      EJMTrace.trace(5, this, "Folder search not allowed");
      sendSearchResults(object, null, true, 0);
      return (1);
    }

    int numPhrases = object.getPhraseCount();
    for (int i=0; i<numPhrases; i++) {
      // search for secondary id in phrases
      if (object.getPhraseName(i).equals(FOLD$IDXID)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  secIndex.IndexID = ptrStr[0];
         }
      }   //end secindexid else
      // search for secondary index value in phrases
      else if (object.getPhraseName(i).equals(FOLD$IDXVAL)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1)
                                  secIndex.szIndexValue = ptrStr[0];
         }
      }   //end sec index value else
      // search for folder type in phrases
      else if (object.getPhraseName(i).equals(FOLD$TYPE)) {
        String ptrStr[];
        ptrStr = object.getPhraseValue(i);
        if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
          if (object.getPhraseOP(i) == 1)
                                  foldType = ptrStr[0];
        };
      }  //end folder type else
      // search for codepage in phrases
      else if (object.getPhraseName(i).equals(FOLD$CODEPG)) {
        String ptrStr[];
        ptrStr = object.getPhraseValue(i);
        if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
         if (object.getPhraseOP(i) == 1)
                                  folderCode = ptrStr[0];
        };
      }  //end codepage else
      // search for folder create date in phrases
      else if (object.getPhraseName(i).equals(FOLD$DATE)) {
         String ptrStr[];
         ptrStr = object.getPhraseValue(i);
         if (ptrStr!=null && ptrStr[0]!=null && ptrStr[0].length()!=0) {
            if (object.getPhraseOP(i) == 1) {
               beginDate = ptrStr[0];
               endDate   = beginDate;
            }
            else if (object.getPhraseOP(i) == 2) {
               beginDate = DATE$START;
               endDate   = ptrStr[0];
            }
            else if (object.getPhraseOP(i) == 3) {
               beginDate = ptrStr[0];
               endDate   = DATE$END;
            }
            else if (object.getPhraseOP(i) == 4) {
               beginDate = DATE$START;
               endDate   = ptrStr[0];
            }
            else if (object.getPhraseOP(i) == 5) {
               beginDate = ptrStr[0];
               endDate   = DATE$END;
            }
            else if (object.getPhraseOP(i) == 11) {
               beginDate = ptrStr[0];
               endDate   = ptrStr[1];
            }
         }
      }  //end create date else
      else EJMTrace.trace(5, this, "No match for search phrase name of "+
                                      object.getPhraseName(i));
    }   // end phrases
    // maxHits 0 or above MAXSEARCHFOLD (20) gives batches of 20, as in searchDocs.
    short maxHitCnt = (short) object.getMaxHits();
    short usFoldCount = maxHitCnt;
    if (usFoldCount==0 || usFoldCount > MAXSEARCHFOLD)
        usFoldCount = MAXSEARCHFOLD;
    FOLDERINFO[] ptrFolderInfo = new FOLDERINFO[usFoldCount];
    for (int i=0; i<usFoldCount; i++) ptrFolderInfo[i]=new FOLDERINFO();
    short usFetchCount = usFoldCount;
    // Loop until specified number of folders is returned or no more folders
    while (usFetchCount >0) {
      // secIndex is passed unchanged for every folder, and its fields are never null here. No
      // per-folder index lookup happens, so every folder shows the searched index id and value.
      rc = fieldFAFServer.FafFindFolders(ptr2,secIndex,foldType,
                      beginDate, endDate, folderCode, usFetchCount,
                      null, fafresult, ptrFolderInfo);
      if (rc==eypjapi.FAF_RC_HOST_API_WARNING) rc=0;   // warning treated as normal
      if (rc == eypjapi.FAF_RC_MORE_DATA && fafresult.usCount2>0 &&
                       fafresult.pRetVals2>0) {   // more folders to fetch
            ptr2 = fafresult.pRetVals2;
            rc = 0;
            // Adjust max count if specified
            if (maxHitCnt > 0) {
              maxHitCnt -= fafresult.usCount1;   // subtract number found
              if (maxHitCnt <= 0) {     //found enough
                fafresult.usCount1 += maxHitCnt; // set exit condition
                usFetchCount = 0;
              }
              else if (maxHitCnt < usFetchCount) usFetchCount = maxHitCnt;
            }
      }
      else usFetchCount = 0;

      // Same cancel handling as searchDocs: the current call completes, then rc 50000 ends the
      // loop with a final error event.
      if (fieldSearchContinue==false) {
        usFetchCount = 0;
        rc = 50000;   // search canceled
      };
      if (rc == 0 && fafresult.usCount1>0 &&
                       fafresult.pRetVals1>0) {
            //Create Folders
             ItemBase[] base_array = FldrInfo2ItemBase(ptrFolderInfo,
                            fafresult.usCount1, secIndex);

          // Send items to SearchAll if folders not at end of search
          if (usFetchCount>0) {
            sendSearchResults(object, base_array, false, 0);
          }
          // send full set
          else sendSearchResults(object, base_array, true, 0);
      }
      else sendSearchResults(object, null, true, rc);
     }// end loop for folders to be returned

    // The cursor from the last 1002 reply is released once paging ends, also after a cancel.
    if (ptr2 > 0)
      fieldFAFServer. FafFreeResource(ptr2, fafresult);

    return (rc);  // includes handling of cancel search

  }   // end searchFolders

  /**
   * SearchResultsEvent event
   * @param search   Search object for search generating result
   * @param results  Results
   * @param allDone  True if done search
   * @param rc   Return code if done search
   * @return false if the search was canceled
   */
  public boolean sendSearchResults(SearchObject search, ItemBase[] results,
                                   boolean allDone, int rc)  {
     EJMTrace.trace(1, this, "Entered sendSearchResults()");
     boolean continueSearch = true;

     // Listeners always receive an array, possibly empty, never null.
     if (results==null) results = new ItemBase[0];

    SearchResultsEvent evt =
        new SearchResultsEvent(this, search, results, allDone, rc);

    // Any non-zero rc, including the cancel code 50000, is reported as an EJMServerException on a
    // final event whose final return code is 50001.
    if (rc!=0) {    // report error with the event
      evt.setException(
              new EJMServerException("Error searching",fieldServerName,rc));
      evt.setAllDone(true);
      evt.setFinalReturnCode(50001);
    }
    try {
      fireOnSearchResults(evt);
    }
    catch (EJMSearchCanceledException e2) {
      // A listener throwing EJMSearchCanceledException makes this method return false. Any other
      // listener exception is logged, and the method returns true.
      continueSearch=false;   //Stop searching if canceled
    }
    catch (Exception e) {
      EJMTrace.error("Error sending search results, will continue searching.");
      EJMTrace.error(e);
    };
    return (continueSearch);
 }

  /** Creates the Doc keyfield values for a partial Doc id
   * This method takes a 'partial' Doc and converts to a full set of
   * keyfields.  Only the Id is required and other fields will be retrieved.
   * If the document cannot be found, an exception is thrown.
   * @param base document to convert keys on
   */
  void setDocKeyfields(Doc base) throws EJMException {
    EJMTrace.trace(1, this, "Entered setDocKeyfields( "+base.getID()+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered setDocKeyfields( "+base.getID()+" )");
    int rc= 0, i=0, j;
    String docName;
    String folTkn;
    String start_Date;
    int ptr2 = 0;                 //Pointer to remaining docs to return
    short usDocCount;
    FAFRESULT fafresult = new FAFRESULT();
    boolean found = false;
    FOLDERIDSTRUCT folderIdStr = new FOLDERIDSTRUCT();
    folderIdStr.FolderID = "";
    folderIdStr.FolderToken = "";


    //Get important parts of Id
    String objId  = base.getID();
    j = objId.indexOf('=');
    String keyGrp = objId.substring(0, j);

    if ( keyGrp.equals("D") )  {
      String objId2  = objId.substring(j + 1);
      j        = objId2.indexOf('=');
      docName  = objId2.substring(0, j);
      String objId3   = objId2.substring(j + 1);
      j       = objId3.indexOf('=');
      start_Date = objId3.substring(0, j);
      String objId4   = objId3.substring(j+1);
      j       = objId4.indexOf('=');
      folTkn = objId4.substring(0,j);
    }
    else {
       // Throw invalid value exception - not a doc
      EJMTrace.trace(5, this, "Non-document Id of "+objId);
      throw new EJMInvalidFieldException("Non-document Id of "+objId);
    }
    // Do folder search using ReceiveDate to retrieve documents(no doc token)
    folderIdStr.FolderToken = folTkn;   // set validated foldtoken

    // A document Id carries no document id, so the folder named by the token is searched for
    // documents received on exactly the Id's receive date (start and end are both start_Date). The
    // matching document is then picked by name. Paging continues until the server reports no more.
    usDocCount = MAXSEARCHDOC;   // Set search value for count
    DOCUMENTINFO[] ptrDocInfo = new DOCUMENTINFO[usDocCount];
    for (i=0; i<usDocCount; i++) ptrDocInfo[i]=new DOCUMENTINFO();

    // Loop until no more documents
    while (usDocCount >0) {

      rc = fieldFAFServer.FafFindDocumentsAll(folderIdStr,start_Date, start_Date,
          ptr2, usDocCount, null, fafresult, ptrDocInfo);
      if (rc==eypjapi.FAF_RC_HOST_API_WARNING) rc=0;   // warning treated as normal
      if (rc == eypjapi.FAF_RC_MORE_DATA && fafresult.usCount2>0 &&
                       fafresult.pRetVals2>0) {   // more documents to fetch
            ptr2 = fafresult.pRetVals2;
            rc = 0;
      }
      else usDocCount = 0;  //end search, no more documents

      if (rc == 0 && fafresult.usCount1>0 &&
                       fafresult.pRetVals1>0) {   // if documents found in search

          //Create Docs
          KeyfieldDefinition keydef[];
          keydef = getKeyfields(FAF$DOC);
          // On each page, the first entry whose name equals the Id's document name supplies all
          // keyfields. The break only leaves the scan of this page.
          for (i= 0; i < fafresult.usCount1; i++) {
            // Go thru list of documents returned for match
            if (docName.equals(ptrDocInfo[i].szDocName)) {
               // Set Doc keyfields and return
               DocInfo2Keyfield((ItemBase) base, ptrDocInfo[i], keydef,folderIdStr);
               found = true;
               break;
            } // end if document name found for document Info
          } // end for documents in array
      } // end if normal/documents found

    } // end while more Documents left in folder

    if (ptr2 > 0)
      fieldFAFServer.FafFreeResource(ptr2, fafresult);

     // Also reached when a search call fails, since no other exception is raised inside the loop.
     if (!found) {
       String errMsg = "Can't find Doc with specified Id of "+base.getID();
       EJMTrace.trace(5, this, errMsg);
       throw new EJMInvalidValueException(errMsg);
     }

  } // end setDocKeyfields

  /** Updates the Folder keyfield values from a partial Folder
   * This method takes a 'partial' Folder and converts to a full set of
   * keyfields.  Only the Id is required and other fields will be retrieved.
   * If the folder cannot be found, an exception is thrown.
   * @param base folder to update keyfields for
   */
  void setFolderKeyfields(Folder base) throws EJMException {
    EJMTrace.trace(1, this, "Entered setFolderKeyfields( "+base.getID()+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered setFolderKeyfields( "+base.getID()+" )");
    int rc= 0, j;
    String folTkn;
    FAFRESULT fafresult = new FAFRESULT();
    FOLDERINFO folderInfo = new FOLDERINFO();
    FOLDERIDSTRUCT folderIdStr = new FOLDERIDSTRUCT();
    folderIdStr.FolderID = "";
    folderIdStr.FolderToken = "";


    //Get important parts of Id
    String objId  = base.getID();
    j = objId.indexOf('=');
    String keyGrp = objId.substring(0, j);

    if ( keyGrp.equals("F") )  {
      String objId2  = objId.substring(j + 1);
      j        = objId2.indexOf('=');
      folTkn = objId2.substring(0,j);
    }
    else {
       // Throw invalid value exception - not a folder
      EJMTrace.trace(5, this, "Non-folder Id of "+objId);
      throw new EJMInvalidFieldException("Non-folder Id of "+objId);
    }
    // Do folder search using folder token to retrieve folder
    folderIdStr.FolderToken = folTkn;   // set validated folder token

    // Find folder info
       rc = fieldFAFServer.FafFindFolderSingle(folderIdStr,null,
                fafresult,folderInfo);
       if (rc==eypjapi.FAF_RC_HOST_API_WARNING) rc=0;   // warning treated as normal

       // 1500 counts as success. A failed lookup and a lookup with no folder both end in
       // EJMInvalidValueException.
       if (rc == 0 && fafresult.usCount1>0 &&
                       fafresult.pRetVals1>0) {   // if folders found in search
          //Create Folders
          FldrInfo2Keyfield((ItemBase) base, folderInfo, getKeyfields(FAF$FOLD));
       } // end if normal/folder found
       else {        // Throw no folder exception
         String errMsg = "Can't find folder with specified Id of "+
                            base.getID();
         EJMTrace.trace(5, this, errMsg);
         throw new EJMInvalidValueException(errMsg);
       } // end error or no folders found

    return;

  } //end setFolderKeyfields

  /**
   * sets the password on the ServerConnection; nothing is done for this server
   * @return always 0
   */
  public int setPassword(java.lang.String password) throws EJMException {
    EJMTrace.trace(1, this, "Entered setPassword()");
    return (0);
  }

  /**
   * sets the servername, logging off first if a servername was already set.
   * This field should be set before initString and logon.
   */
  public void setServerName(java.lang.String newServerName) {
    EJMTrace.trace(1, this, "Entered setServerName()");
    // Changing the server name ends the current session first. Setting it for the first time only
    // stores it.
    if (fieldServerName!=null)  logoff();
    fieldServerName = newServerName;
  }

  /**
   * stopSearch - stops server search in progress for the object
   * @param object the SearchObject of the search to stop
   */
  public int stopSearch(SearchObject object) throws EJMException {
    EJMTrace.trace(1, this, "Entered stopSearch()");
    if (fieldSearchThread==null || fieldSearchThread.isInterrupted() ||
        !fieldSearchThread.isAlive())
        return (1);    //nothing to stop
    // Only the search currently running in syncSearch is cancelled through fieldSearchContinue;
    // the thread's stopSearch handles searches still queued.
    if (fieldSearchObject!=null && fieldSearchObject.equals(object))
        fieldSearchContinue = false;    // stop current search
    return (fieldSearchThread.stopSearch(object));
  }  // end stopSearch


  /**
   * stopSearchAll - stops asynchronous server search in progress for all objects
   * for this SearchServer
   */
  public int stopSearchAll() throws EJMException {
    EJMTrace.trace(1, this, "Entered stopSearchAll()");
    if (fieldSearchThread!=null && !fieldSearchThread.isInterrupted() &&
        fieldSearchThread.isAlive()) {
        fieldSearchThread.stopSearchAll();
    }
    return (0);   // currently no error return codes
  }  // end stopSearchAll


  /**
   * syncSearch - Searches based on the parameters in the SearchObject
   * @param object the SearchObject to be compared with to find items
   * @exception com.ibm.ejm.EJMException if error in starting search
   */
  public int syncSearch(SearchObject object) throws EJMException {
    EJMTrace.trace(1, this, "Entered syncSearch()");
    int rc= 0;
    String searchKeyGrp = object.getKeyfieldGroup();
    // These two fields mark the one search running now. The search loops check fieldSearchContinue
    // after each server call.
    fieldSearchObject = object;
    fieldSearchContinue = true;

    //Perform the search based on the keyfield group
    if (searchKeyGrp.equals(FAF$FOLDS)) rc = searchFolders(object);

    else if (searchKeyGrp.equals(FAF$FOLD)) rc = searchFolder(object);

    else if (searchKeyGrp.equals(FAF$DOC)) rc = searchDocs(object);

    else  {
       // Unsupported keyfield group
      rc = 1;
      // An unknown keyfield group still ends with a final empty results event, and the method
      // returns 1.
      sendSearchResults(object, null, true, 0);
    }
    // Reset after every search, so a later stopSearch for this object has no effect on the next
    // search.
    fieldSearchObject   = null;
    fieldSearchContinue = false;
    return (rc);  // includes handling of cancel search

  }   // end syncSearch


  /**
   * unlock - unlocks the item so that others may use it.
   * @param base the ItemBase to unlock
   */
  public void unlock(ItemBase base) throws EJMException {
    EJMTrace.trace(1, this, "Entered unlock( "+base.getID()+" )");
    fieldFAFServer.StoreLog(0,"FAFServerConnection","Entered unlock( "+base.getID()+" )");
    int rc;
    FAFRESULT fafresult = new FAFRESULT();
    byte[] dockey = new byte[128];

    if (base instanceof Doc)
    {
    String objId  = base.getID();
    int j = objId.indexOf('=');
    String keyGrp = objId.substring(0, j);

    if ( keyGrp.equals("D") )  ;  // nothing to process here
    else  {
      // Throw invalid value exception - should not happen
      EJMTrace.trace(5, this, "Non-document Id of "+objId);
      throw new EJMInvalidFieldException("Non-document Id of "+objId);
      }

    // Get folderToken and docId/version for key generation before unlocking
    String foldTkn;
    String docId;
    short  docVersion;
    // Folder token, document id and version are non-modifiable keyfields, so this key matches the
    // one checkOut built.
    foldTkn  = base.getKeyfield(DOC$FLDTKN).getValue(0);
    docId    = base.getKeyfield(DOC$ID).getValue(0);
    docVersion = (short) Integer.parseInt(base.getKeyfield(DOC$VERSION).
                      getValue(0));

      //Create a basic feakey from doc  (no pEncryptKey)
      rc = fieldFAFServer.FafCreateFEAKey(foldTkn,docId,docVersion,
                           dockey,null,fafresult);
      if (rc != 0) ProcessFafRc(rc,fafresult);

      // Set values to unlock document
      LOCCNTL loccntl;
      loccntl = new LOCCNTL();
      loccntl.LocOpts = 1;
      loccntl.Annotations = new ANNOTATIONS();
      // Retrieve audit info from document keyfields
      String strSite  = base.getKeyfield(DOC$STRSITE).getValue(0);
      String docName  = base.getKeyfield(DOC$NAME).getValue(0);
      String collName = base.getKeyfield(DOC$COLNAME).getValue(0);
      short  docClass = (short) Integer.parseInt(base.getKeyfield(DOC$CLASS).
                        getValue(0));
      // The document lock is released through the same annotation lock call checkOut used:
      // checkOut passes LOCK_DOC_ANNOTATIONS, this passes LOCK_ABORT. Class, name, collection,
      // sites and key must match what checkOut sent.
      rc = fieldFAFServer.FafLockDocAnnotation(docClass,docName,collName,
                        strSite,fieldFafSite,
                        eypjapi.LOCK_ABORT,
                        dockey,loccntl,null,fafresult);
      if (rc != 0) ProcessFafRc(rc,fafresult);

    } // end if doc
    else if (base instanceof Folder)
    {
     //  process folder

    String foldId = base.getID();
    int j           = foldId.indexOf('=');
    String keyGrp = foldId.substring(0, j);
    if ( keyGrp.equals("F") )  {
      foldId   = foldId.substring(j + 1);
      j        = foldId.indexOf('=');
      String foldTkn = foldId.substring(0,j);

      //Build FEAKEY_T (no pEncryptKey)
      rc = fieldFAFServer.FafCreateFEAKey(foldTkn, "", (short) 0,
                         dockey,null,fafresult);
      if (rc != 0) ProcessFafRc(rc,fafresult);
      // unlock passes LOCK_ITEM_ABORT here, where checkOut passes LOCK_ITEM for the same folder
      // key.
      rc = fieldFAFServer.FafUpdateItemLock(fieldFafSite,
               eypjapi.LOCK_ITEM_ABORT,
             dockey, null, fafresult);
      if (rc != 0) ProcessFafRc(rc,fafresult);

    } // end if folder
    else {
      // Throw invalid value exception - should not happen
      EJMTrace.trace(5, this, "Non-folder Id of "+foldId);
      throw new EJMInvalidFieldException("Non-folder Id of "+foldId);
      }
    } // end if folder
    else {
      // Throw invalid value exception - should not happen
      EJMTrace.error("Invalid ItemBase - not Folder or Doc");
      throw new EJMInvalidFieldException("Invalid ItemBase - not Folder or Doc");
      }

    // Free resources set no longer checked out
    base.freeResources();
    // Runs only after the server call succeeded. On any failure the item keeps its resources and
    // stays flagged as locked.
    base.setLocked(false);


  } // end unlock

} // end of class FAFServerConnection
