/*
 * Checks session setup and what a logged-on connection offers. It covers logon return codes for
 * good and bad credentials, password change, logoff, privileges, and keyfield groups with their
 * definitions. It also checks that create, delete and host calls made without a session are
 * refused. Some tests open a connection with the INIT string from FafTestBase and log on
 * themselves; others use its logon helper to get a ready session.
 */
package com.ibm.ejm.servers.faf;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ejm.EJMInvalidValueException;
import com.ibm.ejm.EJMLogonFailedException;
import com.ibm.ejm.EJMNotAuthorizedException;
import com.ibm.ejm.EJMPriv;
import com.ibm.ejm.EJMServerException;
import com.ibm.ejm.Folder;
import com.ibm.ejm.KeyfieldDefinition;
import com.ibm.ejm.KeyfieldGroup;
import org.junit.jupiter.api.Test;

class LogonTest extends FafTestBase {

  @Test
  void logonGivesSessionAndPrivileges() throws Exception {
    FAFServerConnection conn = connection(INIT);
    // Logon returns 0 on success, and the user id is then reported upper-cased.
    assertEquals(0, conn.logon("user1", "pass1"));
    assertTrue(conn.isLoggedOn());
    assertEquals("USER1", conn.getUserid());
    assertEquals("FAFHOST", conn.getServerName());
    EJMPriv priv = new EJMPriv();
    conn.getPrivilege(priv);
    // Privilege flags are checked by number: 1 and 68 are granted to this user, 4 is not.
    assertTrue(priv.getAuthority(1));
    assertFalse(priv.getAuthority(4));
    assertTrue(priv.getAuthority(68));
    // This server offers no search templates, and setPassword accepts any value with return code
    // 0.
    assertNull(conn.getSearchTemplates());
    assertEquals(0, conn.setPassword("any"));
  }

  @Test
  void wrongPasswordAndUnknownUserGiveNoSession() throws Exception {
    FAFServerConnection conn = connection(INIT);
    // Failed logons return codes instead of throwing: 2 for a wrong password and 3 for an unknown
    // user. Neither leaves a session or a user id behind.
    assertEquals(2, conn.logon("user1", "wrong"));
    assertFalse(conn.isLoggedOn());
    assertEquals(3, conn.logon("nobody", "pass1"));
    assertFalse(conn.isLoggedOn());
    assertNull(conn.getUserid());
  }

  @Test
  void logonWithoutApplFails() {
    // This init string has no APPL entry, and logon then throws instead of returning a code.
    FAFServerConnection conn = connection("TERMID=T1 FAFSITE=SIT1");
    assertThrows(EJMLogonFailedException.class, () -> conn.logon("user1", "pass1"));
  }

  @Test
  void newPasswordReplacesTheOldOne() throws Exception {
    FAFServerConnection first = connection(INIT);
    // The third argument sets a new password. first stays logged on because FafHost rereads its
    // data file only when a connect finds no open session; logging it off would restore pass1 for
    // the second connection.
    assertEquals(0, first.logon("user1", "pass1", "newpw"));
    FAFServerConnection second = connection(INIT);
    assertEquals(2, second.logon("user1", "pass1"));
    assertEquals(0, second.logon("user1", "newpw"));
  }

  @Test
  void logoffEndsSessionAndDropsPrivileges() throws Exception {
    FAFServerConnection conn = logon("USER1");
    conn.logoff();
    assertFalse(conn.isLoggedOn());
    assertNull(conn.getUserid());
    EJMPriv priv = new EJMPriv();
    conn.getPrivilege(priv);
    // After logoff, every privilege checked here reads false, including those granted at logon.
    assertFalse(priv.getAuthority(1));
    assertFalse(priv.getAuthority(68));
  }

  @Test
  void keyfieldGroupsAndTheirDefinitions() throws Exception {
    FAFServerConnection conn = logon("USER1");
    KeyfieldGroup[] groups = conn.getKeyfieldGroups();
    assertEquals(3, groups.length);
    // There are three groups, with FAF$FOLDS first. An unknown name gives null here, but the same
    // name makes getKeyfields throw below.
    assertEquals(FAFServerConnection.FAF$FOLDS, groups[0].getName());
    assertNull(conn.getKeyfieldGroup("Nothing"));

    KeyfieldDefinition[] folds = conn.getKeyfields(FAFServerConnection.FAF$FOLDS);
    // FAF$FOLDS has 12 keyfields. Positions 2 and 3 are both required and searchable, with IndexId
    // at 2, while position 0 cannot be searched.
    assertEquals(12, folds.length);
    assertEquals("IndexId", folds[2].getName());
    assertTrue(folds[2].isRequired() && folds[2].isSearchable());
    assertTrue(folds[3].isRequired() && folds[3].isSearchable());
    assertFalse(folds[0].isSearchable());
    KeyfieldDefinition[] fold = conn.getKeyfields(FAFServerConnection.FAF$FOLD);
    assertTrue(fold[0].isSearchable() && fold[1].isSearchable());
    assertFalse(fold[2].isRequired());
    assertFalse(fold[3].isSearchable());
    KeyfieldDefinition[] doc = conn.getKeyfields(FAFServerConnection.FAF$DOC);
    // FAF$DOC has 24 keyfields; five of them are searchable, and position 16 can be modified.
    assertEquals(24, doc.length);
    int searchable = 0;
    for (KeyfieldDefinition def : doc) if (def.isSearchable()) searchable++;
    assertEquals(5, searchable);
    assertTrue(doc[16].isModifiable());
    assertThrows(EJMInvalidValueException.class, () -> conn.getKeyfields("Nothing"));
  }

  @Test
  void createAndDeleteAreRefused() throws Exception {
    FAFServerConnection conn = logon("USER1");
    Folder folder = new Folder();
    folder.setID("F=x=y");
    // Create and delete are both refused with EJMNotAuthorizedException, even for a logged-on
    // user.
    assertThrows(EJMNotAuthorizedException.class, () -> conn.create(folder));
    assertThrows(EJMNotAuthorizedException.class, () -> conn.delete(folder));
  }

  @Test
  void hostCallBeforeLogonFails() {
    FAFServerConnection conn = connection(INIT);
    // Without logon, a host call such as lockedBy fails with EJMServerException. FafHost answers
    // any call without an open session with FAF_RC_INVALID_HFSESSION.
    assertThrows(EJMServerException.class,
        () -> conn.lockedBy("F=1998-01-05-09.30.00.000001=ACCT-1001"));
  }
}
