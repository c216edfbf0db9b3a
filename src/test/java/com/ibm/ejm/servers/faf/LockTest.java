/*
 * Checks item locking between two sessions on the same host: conn logs on as user1 from terminal
 * term01 and other as USER2, both opened fresh before every test. The tests check out documents
 * and folders and expect the second session to see who holds the lock and to be refused. They
 * write keyfields and annotations through check-in and read them back from the other session, and
 * they expect a check-in without this session's checkout to fail.
 */
package com.ibm.ejm.servers.faf;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ejm.Content;
import com.ibm.ejm.Doc;
import com.ibm.ejm.EJMLockedByAnotherException;
import com.ibm.ejm.EJMNotCheckedOutException;
import com.ibm.ejm.Folder;
import com.ibm.ejm.ItemBase;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LockTest extends FafTestBase {
  static final String FOLDER1 = ItemTest.FOLDER1;
  static final String DOC1 = ItemTest.DOC1;
  /**
   * Expected lock owner: the user id and terminal id of conn, each upper-cased and padded with
   * blanks to eight characters.
   */
  static final String OWNER = "USER1   TERM01  ";
  FAFServerConnection conn;
  FAFServerConnection other;

  @BeforeEach
  void twoSessions() throws Exception {
    // The TERMID entry gives conn the terminal id that appears in OWNER; logon returns 0 on
    // success.
    conn = connection(INIT + " TERMID=term01");
    assertEquals(0, conn.logon("user1", "pass1"));
    other = logon("USER2");
  }

  @Test
  void checkOutLocksDocumentAndFolder() throws Exception {
    // Runs the same lock cycle first on the document, then on the folder.
    for (String id : new String[] {DOC1, FOLDER1}) {
      // Each item must start unlocked, shown by an empty owner string.
      assertEquals("", conn.lockedBy(id));
      // An id beginning with D is built as a Doc, any other as a Folder.
      ItemBase item = id.startsWith("D") ? new Doc() : new Folder();
      item.setID(id);
      conn.checkOut(item);
      assertTrue(item.isLocked());
      assertTrue(conn.isLocked(item));
      assertEquals(OWNER, conn.lockedBy(id));
      // Check-out also loads content: the document gets its base document, and the folder gets its
      // 26 contained items.
      if (item instanceof Doc) assertNotNull(((Doc) item).getBaseDoc());
      else assertEquals(26, ((Folder) item).getItems().length);

      // The second session reads its own copy of the item, which reports no lock there. Its
      // check-out is still refused, and the exception names USER1 as the holder.
      ItemBase theirs = other.getItem(id);
      assertFalse(other.isLocked(theirs));
      EJMLockedByAnotherException e =
          assertThrows(EJMLockedByAnotherException.class, () -> other.checkOut(theirs));
      assertTrue(e.getLockedBy().startsWith("USER1"));

      // Unlocking frees the item on the host, so the other session sees no owner and may then
      // check it out.
      conn.unlock(item);
      assertFalse(item.isLocked());
      assertEquals("", other.lockedBy(id));
      other.checkOut(theirs);
    }
  }

  @Test
  void checkInWritesChangedKeyfieldsAndUnlocks() throws Exception {
    Doc doc = (Doc) conn.getItem(DOC1);
    conn.checkOut(doc);
    doc.getKeyfield("DocDesc").setValue(0, "Paid invoice");
    // A check-in with true writes the changed description but keeps the lock. The one with false
    // then frees it, after which the other session reads the new value.
    conn.checkIn(doc, true);
    assertTrue(conn.isLocked(doc));
    conn.checkIn(doc, false);
    assertEquals("", conn.lockedBy(DOC1));
    assertEquals("Paid invoice", other.getItem(DOC1).getKeyfield("DocDesc").getValue(0));

    // For the folder, a single check-in with false both writes FolderDesc and frees the lock.
    Folder folder = (Folder) conn.getItem(FOLDER1);
    conn.checkOut(folder);
    folder.getKeyfield("FolderDesc").setValue(0, "Closed account");
    conn.checkIn(folder, false);
    assertEquals("", conn.lockedBy(FOLDER1));
    assertEquals("Closed account", other.getItem(FOLDER1).getKeyfield("FolderDesc").getValue(0));
  }

  /**
   * Reads the first annotation of DOC1 through the given session as ISO-8859-1 text, so that data
   * written by one session can be checked from another.
   */
  static String annotation(FAFServerConnection conn) throws Exception {
    Doc doc = (Doc) conn.getItem(DOC1);
    return new String(doc.getAnnotation()[0].getData(), StandardCharsets.ISO_8859_1);
  }

  @Test
  void checkInWritesOrDeletesTheAnnotation() throws Exception {
    Doc doc = (Doc) conn.getItem(DOC1);
    conn.checkOut(doc);
    // A new annotation is attached without an id; check-in stores it and assigns one.
    Content note = new Content();
    note.setData("Approved".getBytes(StandardCharsets.ISO_8859_1));
    doc.setAnnotation(new Content[] {note});
    conn.checkIn(doc, false);
    // Unlike the keyfield check-in above, the item is still reported locked after this check-in
    // with false.
    assertTrue(conn.isLocked(doc));
    // The id given to the annotation is DOC1 without its last character, followed by -32720, the
    // copy type that FafHost names ANNOTATION.
    assertEquals(DOC1.substring(0, DOC1.length() - 1) + "-32720", note.getID());
    assertEquals("Approved", annotation(other));

    conn.checkOut(doc);
    // Marking the only annotation for deletion makes the next check-in clear it, so the other
    // session reads empty data.
    doc.getAnnotation()[0].setDelete(true);
    conn.checkIn(doc, false);
    assertEquals("", annotation(other));
  }

  @Test
  void checkInOfItemNotCheckedOutFails() throws Exception {
    Doc doc = (Doc) conn.getItem(DOC1);
    // Check-in needs this session's checkout: it fails both when nothing is checked out and when
    // the other session holds the lock.
    assertThrows(EJMNotCheckedOutException.class, () -> conn.checkIn(doc, false));
    other.checkOut(other.getItem(DOC1));
    assertThrows(EJMNotCheckedOutException.class, () -> conn.checkIn(doc, false));
  }
}
