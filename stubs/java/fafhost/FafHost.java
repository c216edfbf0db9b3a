/*
 * Stand-in for the FAF host and its native client library (eypojapi), which can't be had here.
 * stubs/eypojapi.c hands each native of com.ibm.eyp.eypjapi to the static method of the same name
 * below, with the calling eypjapi first. The host keeps its users, folders, documents and overlays
 * in memory, loaded from the data file (system property faf.data, default stubs/faf-host.data);
 * it answers with eypjapi's return codes.
 */
package fafhost;

import com.ibm.eyp.*;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FafHost {
  /** Field names of each record type of the data file, in their order on the line. */
  static final Map<String, String[]> RECORDS = new HashMap<String, String[]>();
  static {
    RECORDS.put("user", new String[] {"user", "password"});
    RECORDS.put("folder", new String[] {"token", "id", "type", "created", "codepage", "empty",
        "security", "changed", "desc", "userdata", "indexes"});
    RECORDS.put("doc", new String[] {"folder", "docid", "name", "received", "tab", "status",
        "version", "coll", "class", "codepage", "origkept", "modstatus", "userdate", "filedate",
        "pages", "desc", "versions", "formcode", "formnum", "userdata", "site", "secclass",
        "changed", "base", "image", "annotation"});
    RECORDS.put("overlay", new String[] {"coll", "name", "data"});
  }

  static Map<String, String> passwords = new HashMap<String, String>();
  static List<Map<String, String>> folderList = new ArrayList<Map<String, String>>();
  static List<Map<String, String>> docList = new ArrayList<Map<String, String>>();
  static List<Map<String, String>> overlayList = new ArrayList<Map<String, String>>();
  /** open sessions: handle to lock owner (user id and terminal id, 8 characters each) */
  static Map<Integer, String> sessions = new HashMap<Integer, String>();
  /** open cursors: handle to the matches not yet returned */
  static Map<Integer, List<Map<String, String>>> cursors =
      new HashMap<Integer, List<Map<String, String>>>();
  /** copy types of FafGetDocument for an annotation and an overlay (embedded reference) */
  static final short ANNOTATION = -32720, OVERLAY = -32736;
  /** locks: item key to owner */
  static Map<String, String> locks = new HashMap<String, String>();
  /** the fields that FafRedefineDocument and FafRedefineFolderAttrs set, by attribute id */
  static final Map<Integer, String> DOC_ATTRS = new HashMap<Integer, String>();
  static final Map<Integer, String> FOLDER_ATTRS = new HashMap<Integer, String>();
  static {
    DOC_ATTRS.put(eypjapi.D_NRECVDTE, "received");
    DOC_ATTRS.put(eypjapi.D_TABCD, "tab");
    DOC_ATTRS.put(eypjapi.D_USERSTAT, "status");
    DOC_ATTRS.put(eypjapi.D_CODEPAGE, "codepage");
    DOC_ATTRS.put(eypjapi.D_ORIGKEPT, "origkept");
    DOC_ATTRS.put(eypjapi.D_USERDATE, "userdate");
    DOC_ATTRS.put(eypjapi.D_FILEDATE, "filedate");
    DOC_ATTRS.put(eypjapi.D_OBJDESC, "desc");
    DOC_ATTRS.put(eypjapi.D_FORMCD, "formcode");
    DOC_ATTRS.put(eypjapi.D_FORMNUM, "formnum");
    DOC_ATTRS.put(eypjapi.D_USERDATA, "userdata");
    DOC_ATTRS.put(eypjapi.D_SECURCL, "secclass");
    FOLDER_ATTRS.put(eypjapi.F_FOLDERID, "id");
    FOLDER_ATTRS.put(eypjapi.F_FOLDTYCD, "type");
    FOLDER_ATTRS.put(eypjapi.F_CRTEDATE, "created");
    FOLDER_ATTRS.put(eypjapi.F_CODEPAGE, "codepage");
    FOLDER_ATTRS.put(eypjapi.F_EMPTFOLD, "empty");
    FOLDER_ATTRS.put(eypjapi.F_SECURCL, "security");
    FOLDER_ATTRS.put(eypjapi.F_FOLDDESC, "desc");
    FOLDER_ATTRS.put(eypjapi.F_USERDATA, "userdata");
  }
  /** last handle given to a session or cursor */
  static int lastHandle = 0;

  static void load() throws IOException {
    passwords.clear();
    locks.clear();
    folderList.clear();
    docList.clear();
    overlayList.clear();
    String file = System.getProperty("faf.data", "stubs/faf-host.data");
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file),
        StandardCharsets.UTF_8));
    try {
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        if (line.startsWith("#") || line.trim().isEmpty()) continue;
        String[] values = line.split("\\|", -1);
        String[] names = RECORDS.get(values[0]);
        if (names == null || values.length != names.length + 1)
          throw new IOException("bad record in " + file + ": " + line);
        Map<String, String> rec = new LinkedHashMap<String, String>();
        for (int i = 0; i < names.length; i++) rec.put(names[i], values[i + 1]);
        if (values[0].equals("user")) passwords.put(rec.get("user"), rec.get("password"));
        else if (values[0].equals("folder")) folderList.add(rec);
        else if (values[0].equals("doc")) docList.add(rec);
        else overlayList.add(rec);
      }
    } finally {
      in.close();
    }
  }

  static String pad8(String s) {
    return (s + "        ").substring(0, Math.max(8, s.length()));
  }

  /** FAF_RC_HOST_API_ERROR with the host's code */
  static int fail(FAFRESULT fafResult, String hostRC) {
    fafResult.HostRC = hostRC;
    return eypjapi.FAF_RC_HOST_API_ERROR;
  }

  /** an empty criterion matches everything */
  static boolean is(String criterion, String value) {
    return criterion == null || criterion.length() == 0 || criterion.equals(value);
  }

  /** dates are yyyy-mm-dd text; an empty bound is open */
  static boolean inRange(String date, String start, String end) {
    return (is(start, "") || date.compareTo(start) >= 0) && (is(end, "") || date.compareTo(end) <= 0);
  }

  /** the folder's secondary index values by index id */
  static Map<String, String> indexes(Map<String, String> folder) {
    Map<String, String> values = new HashMap<String, String>();
    for (String pair : folder.get("indexes").split(",")) {
      int j = pair.indexOf('=');
      if (j > 0) values.put(pair.substring(0, j), pair.substring(j + 1));
    }
    return values;
  }

  /** the folder by its token, else by its folder id; null when neither is given or found */
  static Map<String, String> findFolder(FOLDERIDSTRUCT id) {
    for (Map<String, String> folder : folderList)
      if (!is(id.FolderToken, "")
          ? id.FolderToken.equals(folder.get("token"))
          : !is(id.FolderID, "") && id.FolderID.equals(folder.get("id")))
        return folder;
    return null;
  }

  /** the documents of the folder named, or of all folders when none is named */
  static List<Map<String, String>> docsOf(FOLDERIDSTRUCT id) {
    List<Map<String, String>> found = new ArrayList<Map<String, String>>();
    Map<String, String> folder = findFolder(id);
    boolean all = folder == null && is(id.FolderToken, "") && is(id.FolderID, "");
    for (Map<String, String> doc : docList)
      if (all || folder != null && folder.get("token").equals(doc.get("folder"))) found.add(doc);
    return found;
  }

  static void fill(FOLDERINFO info, Map<String, String> folder) {
    info.FolderID = folder.get("id");
    info.FolderToken = folder.get("token");
    info.usFolderType = Short.parseShort(folder.get("type"));
    info.dCreateDate = folder.get("created");
    info.usCodePage = Short.parseShort(folder.get("codepage"));
    info.fEmptyFolder = folder.get("empty").equals("1");
    info.szFolderSec = folder.get("security");
    info.tsTimeChanged = folder.get("changed");
    info.szFolderDesc = folder.get("desc");
    info.szUserData = folder.get("userdata");
  }

  static void fill(DOCUMENTINFO info, Map<String, String> doc) {
    info.docid = doc.get("docid");
    info.szDocName = doc.get("name");
    info.ReceiveDate = doc.get("received");
    info.usTabCode = Short.parseShort(doc.get("tab"));
    info.UserStatus = doc.get("status");
    info.usVersion = Short.parseShort(doc.get("version"));
    info.szCollName = doc.get("coll");
    info.usDocClass = Short.parseShort(doc.get("class"));
    info.usCodePage = Short.parseShort(doc.get("codepage"));
    info.fOrigKept = doc.get("origkept").equals("1");
    info.fDocStatus = doc.get("modstatus").equals("1");
    info.UserDate = doc.get("userdate");
    info.FileDate = doc.get("filedate");
    info.usNumPages = Short.parseShort(doc.get("pages"));
    info.szDocDesc = doc.get("desc");
    info.usVersions = Short.parseShort(doc.get("versions"));
    info.usFormCode = Short.parseShort(doc.get("formcode"));
    info.FormNumber = doc.get("formnum");
    info.szUserData = doc.get("userdata");
    info.szStoreSite = doc.get("site");
    info.szSecClass = doc.get("secclass");
    info.tsTimeChanged = doc.get("changed");
  }

  /**
   * Returns at most count records, from the cursor when one is given, else from the matches: into
   * the caller's entries (usCount1, pRetVals1 non-zero when any). While more remain the answer is
   * FAF_RC_MORE_DATA with usCount2 of them kept under the cursor pRetVals2.
   */
  static int page(int cursor, List<Map<String, String>> matches, short count,
      FAFRESULT fafResult, Object[] entries) {
    List<Map<String, String>> rest = cursor != 0 ? cursors.get(cursor) : matches;
    if (rest == null) return eypjapi.FAF_RC_INVALID_CLIENT_PARAMETER;
    int n = Math.min(count, rest.size());
    for (int i = 0; i < n; i++) {
      if (entries[i] instanceof FOLDERINFO) fill((FOLDERINFO) entries[i], rest.get(i));
      else fill((DOCUMENTINFO) entries[i], rest.get(i));
    }
    fafResult.usCount1 = (short) n;
    fafResult.pRetVals1 = n > 0 ? 1 : 0;
    rest = new ArrayList<Map<String, String>>(rest.subList(n, rest.size()));
    if (rest.isEmpty()) {
      if (cursor != 0) cursors.put(cursor, rest);
      fafResult.usCount2 = 0;
      fafResult.pRetVals2 = 0;
      return eypjapi.FAF_RC_OK;
    }
    if (cursor == 0) cursor = ++lastHandle;
    cursors.put(cursor, rest);
    fafResult.usCount2 = (short) rest.size();
    fafResult.pRetVals2 = cursor;
    return eypjapi.FAF_RC_MORE_DATA;
  }

  /** the document or overlay of that name in that collection, null if none */
  static Map<String, String> find(List<Map<String, String>> list, String name, String coll) {
    for (Map<String, String> rec : list)
      if (rec.get("name").equals(name) && rec.get("coll").equals(coll)) return rec;
    return null;
  }

  /** sets the attribute of the folder or document by its id, and its time changed to now */
  static void redefine(Map<String, String> rec, Map<Integer, String> names, int id, String value) {
    if (names.containsKey(id)) rec.put(names.get(id), value);
    rec.put("changed", new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS'000'").format(new Date()));
  }

  /** the item key written by FafCreateFEAKey */
  static String keyOf(byte[] feaKey) {
    int n = 0;
    while (n < feaKey.length && feaKey[n] != 0) n++;
    return new String(feaKey, 0, n, StandardCharsets.ISO_8859_1);
  }

  /** takes the lock for the session: free or already its own; else another session holds it */
  static int lock(eypjapi self, byte[] feaKey, FAFRESULT fafResult) {
    String key = keyOf(feaKey), owner = locks.get(key);
    if (owner != null && !owner.equals(sessions.get(self.hFSession)))
      return fail(fafResult, eypjapi.LOCKR_ALREADY_LOCKED);
    locks.put(key, sessions.get(self.hFSession));
    return eypjapi.FAF_RC_OK;
  }

  /** releases the session's lock; a free item is released already */
  static int unlock(eypjapi self, byte[] feaKey, FAFRESULT fafResult) {
    String key = keyOf(feaKey), owner = locks.get(key);
    if (owner != null && !owner.equals(sessions.get(self.hFSession)))
      return fail(fafResult, eypjapi.LOCKR_NOT_AUTHORIZED);
    locks.remove(key);
    return eypjapi.FAF_RC_OK;
  }

  /** 0 when the caller's hFSession is an open session, else FAF_RC_INVALID_HFSESSION */
  static int checkSession(eypjapi self) {
    return sessions.containsKey(self.hFSession) ? 0 : eypjapi.FAF_RC_INVALID_HFSESSION;
  }

  public static synchronized int FafSessionConnect(eypjapi self, String userId, String password,
      String newPassword, String applId, String customerData, String odmUserId,
      String odmPassword, String odmTermId, FAFCONNECTPARMS connectParms, FAFRESULT fafResult) {
    if (sessions.isEmpty()) {
      try { load(); }
      catch (IOException e) { return eypjapi.FAF_RC_FILE_READ_ERROR; }
    }
    if (!passwords.containsKey(userId)) return eypjapi.FAF_RC_INVALID_USERID;
    if (!passwords.get(userId).equals(password)) return eypjapi.FAF_RC_INVALID_PASSWORD;
    if (newPassword != null && newPassword.length() != 0) passwords.put(userId, newPassword);
    self.hFSession = ++lastHandle;
    sessions.put(self.hFSession, pad8(userId) + pad8(odmTermId));
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafSessionDisconnect(eypjapi self, FCALLBACK callback,
      FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    sessions.remove(self.hFSession);
    self.hFSession = 0;
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafFreeResource(eypjapi self, int resource, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    cursors.remove(resource);
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafFindFolders(eypjapi self, int folderCursor,
      S2NDARYINDEX secondaryIndex, String folderType, String startDate, String endDate,
      String codePage, short count, FCALLBACK callback, FAFRESULT fafResult,
      FOLDERINFO[] folders) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    List<Map<String, String>> matches = new ArrayList<Map<String, String>>();
    for (Map<String, String> folder : folderList) {
      String value = indexes(folder).get(secondaryIndex.IndexID);
      if ((is(secondaryIndex.IndexID, "")
           || value != null && is(secondaryIndex.szIndexValue, value))
          && is(folderType, folder.get("type")) && is(codePage, folder.get("codepage"))
          && inRange(folder.get("created"), startDate, endDate))
        matches.add(folder);
    }
    return page(folderCursor, matches, count, fafResult, folders);
  }

  public static synchronized int FafFindFolderSingle(eypjapi self, FOLDERIDSTRUCT folderIdStruct,
      FCALLBACK callback, FAFRESULT fafResult, FOLDERINFO folder) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    Map<String, String> found = findFolder(folderIdStruct);
    if (found != null) fill(folder, found);
    fafResult.usCount1 = (short) (found != null ? 1 : 0);
    fafResult.pRetVals1 = fafResult.usCount1;
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafGetFolderIndexValues(eypjapi self,
      FOLDERIDSTRUCT folderIdStruct, short count, String[] indexNames, FCALLBACK callback,
      FAFRESULT fafResult, S2NDARYINDEX[] indexValues) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    Map<String, String> folder = findFolder(folderIdStruct);
    int found = 0;
    for (int i = 0; folder != null && i < count; i++) {
      String value = indexes(folder).get(indexNames[i]);
      if (value == null) continue;
      indexValues[i].IndexID = indexNames[i];
      indexValues[i].szIndexValue = value;
      found++;
    }
    fafResult.usCount1 = (short) found;
    fafResult.pRetVals1 = found > 0 ? 1 : 0;
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafRedefineFolderAttrs(eypjapi self,
      FOLDERIDSTRUCT folderIdStruct, short count, RDEFFOLDERATTRS[] attrs, String eventCode,
      FCALLBACK callback, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    Map<String, String> folder = findFolder(folderIdStruct);
    if (folder == null) return fail(fafResult, eypjapi.LOCKR_UNKNOWN_ITEM);
    for (int i = 0; i < count; i++)
      redefine(folder, FOLDER_ATTRS, attrs[i].AttrID, attrs[i].szAttrValue);
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafCountDocumentsAll(eypjapi self, FOLDERIDSTRUCT folderIdStruct,
      boolean allVersions, FCALLBACK callback, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    fafResult.usCount1 = (short) docsOf(folderIdStruct).size();
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafFindDocuments(eypjapi self, FOLDERIDSTRUCT folderIdStruct,
      String tabCode, String startDate, String endDate, String userStatus, int documentCursor,
      short count, FCALLBACK callback, FAFRESULT fafResult, DOCUMENTINFO[] documents) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    List<Map<String, String>> matches = new ArrayList<Map<String, String>>();
    for (Map<String, String> doc : docsOf(folderIdStruct))
      if (is(tabCode, doc.get("tab")) && is(userStatus, doc.get("status"))
          && inRange(doc.get("received"), startDate, endDate))
        matches.add(doc);
    return page(documentCursor, matches, count, fafResult, documents);
  }

  public static synchronized int FafFindDocumentsAll(eypjapi self, FOLDERIDSTRUCT folderIdStruct,
      String startDate, String endDate, int documentCursor, short count, FCALLBACK callback,
      FAFRESULT fafResult, DOCUMENTINFO[] documents) {
    return FafFindDocuments(self, folderIdStruct, "", startDate, endDate, "", documentCursor,
        count, callback, fafResult, documents);
  }

  public static synchronized int FafRedefineDocument(eypjapi self, DOCIDSTRUCT docIdStruct,
      DOCTIMEID docTimeId, short count, RDEFDOCATTRS[] attrs, DOCEVENT docEvent,
      FCALLBACK callback, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    Map<String, String> doc = null;
    for (Map<String, String> rec : docList)
      if (rec.get("folder").equals(docIdStruct.FolderToken)
          && rec.get("docid").equals(docIdStruct.DocID)
          && rec.get("received").equals(docTimeId.ReceiveDate)) doc = rec;
    if (doc == null) return fail(fafResult, eypjapi.LOCKR_UNKNOWN_ITEM);
    for (int i = 0; i < count; i++) redefine(doc, DOC_ATTRS, attrs[i].AttrID, attrs[i].szAttrValue);
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafCreateFEAKey(eypjapi self, String folderToken, String docId,
      short version, byte[] feaKey, FCALLBACK callback, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    byte[] key = (folderToken + "/" + docId + "/" + version)
        .getBytes(StandardCharsets.ISO_8859_1);
    Arrays.fill(feaKey, (byte) 0);
    System.arraycopy(key, 0, feaKey, 0, key.length);
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafGetDocument(eypjapi self, String objectName, short copyType,
      String collectionName, String objectTime, int docClass, int numPages, int startByte,
      int length, LOCCNTL locCntl, FCALLBACK callback, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    Map<String, String> found = find(copyType == OVERLAY ? overlayList : docList, objectName,
        collectionName);
    if (found == null) return fail(fafResult, eypjapi.LOCKR_UNKNOWN_ITEM);
    String data = copyType == OVERLAY ? "data" : copyType == ANNOTATION ? "annotation"
        : docClass == 3 ? "image" : "base";
    locCntl.pBuffer = found.get(data).getBytes(StandardCharsets.ISO_8859_1);
    locCntl.ulBuflen = locCntl.pBuffer.length;
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafGetDocumentSize(eypjapi self, String objectName,
      short copyType, String collectionName, String objectTime, int[] sizes, FCALLBACK callback,
      FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    Map<String, String> doc = find(docList, objectName, collectionName);
    if (doc == null) return fail(fafResult, eypjapi.LOCKR_UNKNOWN_ITEM);
    sizes[0] = doc.get("annotation").length();
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafLockDocAnnotation(eypjapi self, short copyType,
      String objectName, String collectionName, String objectTime, String annotationTime,
      int lockType, byte[] feaKey, LOCCNTL locCntl, FCALLBACK callback, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    if (lockType == eypjapi.LOCK_DOC_ANNOTATIONS) return lock(self, feaKey, fafResult);
    if (lockType == eypjapi.LOCK_ABORT) return unlock(self, feaKey, fafResult);
    return eypjapi.FAF_RC_INVALID_CLIENT_PARAMETER;
  }

  public static synchronized int FafUpdateDocAnnotation(eypjapi self, boolean releaseLock,
      int docChange, short copyType, String objectName, String collectionName, String objectTime,
      String annotationTime, byte[] feaKey, LOCCNTL locCntl, DOCOVERSTRG docOverlays,
      String description, FCALLBACK callback, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    String owner = locks.get(keyOf(feaKey));
    if (owner == null || !owner.equals(sessions.get(self.hFSession)))
      return fail(fafResult, eypjapi.LOCKR_NOT_AUTHORIZED);
    Map<String, String> doc = find(docList, objectName, collectionName);
    if (doc == null) return fail(fafResult, eypjapi.LOCKR_UNKNOWN_ITEM);
    doc.put("annotation", docChange == eypjapi.CHG_ANNOTATIONS_CLEARED ? ""
        : new String(locCntl.Annotations.pObjBuffer, StandardCharsets.ISO_8859_1));
    return eypjapi.FAF_RC_OK;
  }

  public static synchronized int FafUpdateItemLock(eypjapi self, String objectName, int lockType,
      byte[] feaKey, FCALLBACK callback, FAFRESULT fafResult) {
    int rc = checkSession(self);
    if (rc != 0) return rc;
    if (lockType == eypjapi.LOCK_ITEM) return lock(self, feaKey, fafResult);
    if (lockType == eypjapi.LOCK_ITEM_ABORT) return unlock(self, feaKey, fafResult);
    if (lockType != eypjapi.LOCK_QUERY) return eypjapi.FAF_RC_INVALID_CLIENT_PARAMETER;
    String owner = locks.get(keyOf(feaKey));
    if (owner == null) return eypjapi.FAF_RC_OK;
    byte[] bytes = owner.getBytes(StandardCharsets.ISO_8859_1);
    System.arraycopy(bytes, 0, feaKey, 0, bytes.length);
    fafResult.HostRC = eypjapi.LOCKR_ALREADY_LOCKED;
    return eypjapi.FAF_RC_HOST_API_WARNING;
  }

  /** appends "level source text" to the log file (system property faf.log) */
  public static synchronized int StoreLog(eypjapi self, int level, String source, String text) {
    try {
      Writer out = new OutputStreamWriter(new FileOutputStream(
          System.getProperty("faf.log", "target/faf-host.log"), true), StandardCharsets.UTF_8);
      try { out.write(level + " " + source + " " + text + "\n"); }
      finally { out.close(); }
    } catch (IOException e) {
      return eypjapi.FAF_RC_FILE_WRITE_ERROR;
    }
    return eypjapi.FAF_RC_OK;
  }
}
