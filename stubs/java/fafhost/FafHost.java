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
import java.util.ArrayList;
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
  static List<Map<String, String>> folders = new ArrayList<Map<String, String>>();
  static List<Map<String, String>> docs = new ArrayList<Map<String, String>>();
  static List<Map<String, String>> overlays = new ArrayList<Map<String, String>>();
  /** open sessions: handle to lock owner (user id and terminal id, 8 characters each) */
  static Map<Integer, String> sessions = new HashMap<Integer, String>();
  static int lastHandle = 0;

  static void load() throws IOException {
    passwords.clear();
    folders.clear();
    docs.clear();
    overlays.clear();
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
        else if (values[0].equals("folder")) folders.add(rec);
        else if (values[0].equals("doc")) docs.add(rec);
        else overlays.add(rec);
      }
    } finally {
      in.close();
    }
  }

  static String pad8(String s) {
    return (s + "        ").substring(0, Math.max(8, s.length()));
  }

  /** 0 when the caller's hFSession is an open session, else FAF_RC_INVALID_HFSESSION */
  static int checkSession(eypjapi self) {
    return sessions.containsKey(self.hFSession) ? 0 : eypjapi.FAF_RC_INVALID_HFSESSION;
  }

  /** for a native whose work the host does not do */
  static int notServed(eypjapi self) {
    int rc = checkSession(self);
    return rc != 0 ? rc : eypjapi.FAF_RC_API_UNDER_CONSTRUCTION;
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
    return notServed(self);
  }

  public static synchronized int FafFindFolders(eypjapi self, int folderCursor,
      S2NDARYINDEX secondaryIndex, String folderType, String startDate, String endDate,
      String codePage, short count, FCALLBACK callback, FAFRESULT fafResult,
      FOLDERINFO[] folders) {
    return notServed(self);
  }

  public static synchronized int FafFindFolderSingle(eypjapi self, FOLDERIDSTRUCT folderIdStruct,
      FCALLBACK callback, FAFRESULT fafResult, FOLDERINFO folder) {
    return notServed(self);
  }

  public static synchronized int FafGetFolderIndexValues(eypjapi self,
      FOLDERIDSTRUCT folderIdStruct, short count, String[] indexNames, FCALLBACK callback,
      FAFRESULT fafResult, S2NDARYINDEX[] indexValues) {
    return notServed(self);
  }

  public static synchronized int FafRedefineFolderAttrs(eypjapi self,
      FOLDERIDSTRUCT folderIdStruct, short count, RDEFFOLDERATTRS[] attrs, String eventCode,
      FCALLBACK callback, FAFRESULT fafResult) {
    return notServed(self);
  }

  public static synchronized int FafCountDocumentsAll(eypjapi self, FOLDERIDSTRUCT folderIdStruct,
      boolean allVersions, FCALLBACK callback, FAFRESULT fafResult) {
    return notServed(self);
  }

  public static synchronized int FafFindDocuments(eypjapi self, FOLDERIDSTRUCT folderIdStruct,
      String tabCode, String startDate, String endDate, String userStatus, int documentCursor,
      short count, FCALLBACK callback, FAFRESULT fafResult, DOCUMENTINFO[] documents) {
    return notServed(self);
  }

  public static synchronized int FafFindDocumentsAll(eypjapi self, FOLDERIDSTRUCT folderIdStruct,
      String startDate, String endDate, int documentCursor, short count, FCALLBACK callback,
      FAFRESULT fafResult, DOCUMENTINFO[] documents) {
    return notServed(self);
  }

  public static synchronized int FafRedefineDocument(eypjapi self, DOCIDSTRUCT docIdStruct,
      DOCTIMEID docTimeId, short count, RDEFDOCATTRS[] attrs, DOCEVENT docEvent,
      FCALLBACK callback, FAFRESULT fafResult) {
    return notServed(self);
  }

  public static synchronized int FafCreateFEAKey(eypjapi self, String folderToken, String docId,
      short version, byte[] feaKey, FCALLBACK callback, FAFRESULT fafResult) {
    return notServed(self);
  }

  public static synchronized int FafGetDocument(eypjapi self, String objectName, short copyType,
      String collectionName, String objectTime, int docClass, int numPages, int startByte,
      int length, LOCCNTL locCntl, FCALLBACK callback, FAFRESULT fafResult) {
    return notServed(self);
  }

  public static synchronized int FafGetDocumentSize(eypjapi self, String objectName,
      short copyType, String collectionName, String objectTime, int[] sizes, FCALLBACK callback,
      FAFRESULT fafResult) {
    return notServed(self);
  }

  public static synchronized int FafLockDocAnnotation(eypjapi self, short copyType,
      String objectName, String collectionName, String objectTime, String annotationTime,
      int lockType, byte[] feaKey, LOCCNTL locCntl, FCALLBACK callback, FAFRESULT fafResult) {
    return notServed(self);
  }

  public static synchronized int FafUpdateDocAnnotation(eypjapi self, boolean releaseLock,
      int docChange, short copyType, String objectName, String collectionName, String objectTime,
      String annotationTime, byte[] feaKey, LOCCNTL locCntl, DOCOVERSTRG docOverlays,
      String description, FCALLBACK callback, FAFRESULT fafResult) {
    return notServed(self);
  }

  public static synchronized int FafUpdateItemLock(eypjapi self, String objectName, int lockType,
      byte[] feaKey, FCALLBACK callback, FAFRESULT fafResult) {
    return notServed(self);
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
