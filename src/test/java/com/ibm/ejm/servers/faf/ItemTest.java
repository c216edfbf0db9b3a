package com.ibm.ejm.servers.faf;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ejm.Content;
import com.ibm.ejm.Doc;
import com.ibm.ejm.EJMInvalidFieldException;
import com.ibm.ejm.EJMInvalidValueException;
import com.ibm.ejm.EJMServerException;
import com.ibm.ejm.Folder;
import com.ibm.ejm.ItemBase;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemTest extends FafTestBase {
  static final String TOKEN1 = "1998-01-05-09.30.00.000001";
  /**
   * A folder id is "F=", the folder token, "=" and the folder id; the document id adds the name,
   * date, token, collection and a final field.
   */
  static final String FOLDER1 = "F=" + TOKEN1 + "=ACCT-1001";
  static final String DOC1 = "D=ACCT1001.D01=1998-04-01=" + TOKEN1 + "=FAF.COLL1=7";

  static String text(Content content) throws Exception {
    // The first getData call loads the data through the content's connection; the bytes are
    // decoded as UTF-8.
    return new String(content.getData(), StandardCharsets.UTF_8);
  }

  @Test
  void folderWithAllItsDocuments() throws Exception {
    Folder folder = (Folder) logon("USER1").getItem(FOLDER1);
    assertEquals("Smith current account", folder.getKeyfield("FolderDesc").getValue(0));
    assertEquals(TOKEN1, folder.getKeyfield("FolderToken").getValue(0));
    ItemBase[] items = folder.getItems();
    assertEquals(26, items.length);
    for (int i = 0; i < items.length; i++) {
      // %02d pads the index, so i = 0 gives ACCT1001.D01 and i = 25 gives ACCT1001.D26, in folder
      // order.
      assertEquals(String.format("ACCT1001.D%02d", i + 1),
                   items[i].getKeyfield("DocName").getValue(0));
      assertEquals("ACCT-1001", items[i].getKeyfield("DocFolderId").getValue(0));
    }
    assertEquals("Invoice 26 of ACCT-1001", items[25].getKeyfield("DocDesc").getValue(0));
  }

  @Test
  void documentWithItsContents() throws Exception {
    FAFServerConnection conn = logon("USER1");
    Doc doc = (Doc) conn.getItem(DOC1);
    assertEquals("DOC0101", doc.getKeyfield("DocId").getValue(0));
    assertEquals("Invoice 01 of ACCT-1001", doc.getKeyfield("DocDesc").getValue(0));
    assertEquals("2", doc.getKeyfield("FileTabCode").getValue(0));
    assertEquals(DOC1, doc.getBaseDoc()[0].getID());
    // DOC1.substring(1) drops the leading "D", so the other object's id is the document id led by
    // "I".
    assertEquals("I" + DOC1.substring(1), doc.getOtherObjects()[0].getID());
    // The annotation id is the document id with its last character replaced by ANNOBJCLASS.
    assertEquals(DOC1.substring(0, DOC1.length() - 1) + FAFServerConnection.ANNOBJCLASS,
                 doc.getAnnotation()[0].getID());
    assertEquals(FAFServerConnection.DEFAULTMIME, doc.getBaseDoc()[0].getDataType());

    assertEquals("BASE DOCUMENT OF ACCT1001.D01", text(doc.getBaseDoc()[0]));
    assertEquals("IMAGE OF ACCT1001.D01", text(doc.getOtherObjects()[0]));
    assertEquals("ANNOTATION OF ACCT1001.D01", text(doc.getAnnotation()[0]));
    Doc second = (Doc) conn.getItem(DOC1.replace("D01=1998-04-01", "D02=1998-04-02"));
    // A document without annotation data still has an annotation Content, and it reads as an empty
    // string.
    assertEquals("", text(second.getAnnotation()[0]));
  }

  @Test
  void embeddedReferenceFromOverlaysOrLastCollection() throws Exception {
    FAFServerConnection conn = connection(INIT + " OVERLAYS=FAF.COLL1");
    conn.logon("user1", "pass1");
    assertEquals("OVERLAY OVL1 OF FAF.COLL1", text(conn.getImbeddedRef("OVL1")));

    // USER2's connection has no OVERLAYS setting, so the lookup fails until a base document of
    // FAF.COLL1 has been read; after that read, the same overlay resolves.
    FAFServerConnection other = logon("USER2");
    assertThrows(EJMServerException.class, () -> other.getImbeddedRef("OVL1"));
    ((Doc) other.getItem(DOC1)).getBaseDoc()[0].getData();
    assertEquals("OVERLAY OVL1 OF FAF.COLL1", text(other.getImbeddedRef("OVL1")));
  }

  @Test
  void mimeTypesFromMappingFile(@TempDir File dir) throws Exception {
    File mapping = new File(dir, "mime.properties");
    Files.write(mapping.toPath(), "3=image/tiff\n1=application/x-modca\n".getBytes("UTF-8"));
    // The mapping file names two keys; DOC1's base and image contents get the first type and its
    // annotation gets the second.
    FAFServerConnection conn = connection(INIT + " CCMIMEFILE=" + mapping.getPath());
    conn.logon("user1", "pass1");
    Doc doc = (Doc) conn.getItem(DOC1);
    assertEquals("image/tiff", doc.getBaseDoc()[0].getDataType());
    assertEquals("image/tiff", doc.getOtherObjects()[0].getDataType());
    assertEquals("application/x-modca", doc.getAnnotation()[0].getDataType());
    // A document whose id ends in 6 maps to the other type than DOC1, which ends in 7.
    Doc even = (Doc) conn.getItem("D=ACCT1001.D07=1998-04-02=" + TOKEN1 + "=FAF.COLL1=6");
    assertEquals("application/x-modca", even.getBaseDoc()[0].getDataType());
  }

  @Test
  void badIdsAndMissingObjects() throws Exception {
    FAFServerConnection conn = logon("USER1");
    // A wrong leading letter gives an invalid field, while a well-formed id that names nothing
    // gives an invalid value.
    assertThrows(EJMInvalidFieldException.class, () -> conn.getItem("X=" + TOKEN1 + "=ACCT-1001"));
    assertThrows(EJMInvalidValueException.class, () -> conn.getItem("F=1999-01-01=NONE"));
    assertThrows(EJMInvalidValueException.class,
        () -> conn.getItem(DOC1.replace("D01", "D99")));

    Content missing = new Content();
    missing.setServerConnection(conn);
    missing.setID(DOC1.replace("D01", "D99"));
    assertThrows(EJMServerException.class, missing::getData);
    // The second call throws as well, so a failed load leaves the content unloaded rather than
    // holding empty data.
    assertThrows(EJMServerException.class, missing::getData);
  }
}
