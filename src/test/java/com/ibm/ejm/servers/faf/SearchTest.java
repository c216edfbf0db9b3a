/*
 * Runs keyfield searches over a logged-on session and checks the result events the connection
 * sends to its listeners. Each test starts with a fresh session whose listener puts every event
 * into events. Synchronous searches fill that queue before syncSearch returns, and batches and
 * values then read it in arrival order. The tests cover folder searches by secondary index, id or
 * token with narrowing phrases, and paged document searches with a hit limit. They also cover
 * searches that find nothing or are refused, and asynchronous searches stopped while running or
 * while queued.
 */
package com.ibm.ejm.servers.faf;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ejm.EJMServerException;
import com.ibm.ejm.Folder;
import com.ibm.ejm.ItemBase;
import com.ibm.ejm.SearchObject;
import com.ibm.ejm.SearchResultsEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SearchTest extends FafTestBase {
  /**
   * Token of the folder whose id is ACCT-1003, as the token search below expects.
   */
  static final String TOKEN3 = "1998-03-20-08.00.00.000003";
  FAFServerConnection conn;
  /**
   * Filled by the listener on whatever thread delivers events; a blocking queue lets next wait for
   * asynchronous results.
   */
  LinkedBlockingQueue<SearchResultsEvent> events = new LinkedBlockingQueue<SearchResultsEvent>();

  @BeforeEach
  void logonAndListen() throws Exception {
    conn = logon("USER1");
    conn.addSearchResultsListener(events::add);
  }

  /**
   * Builds a search over one keyfield group with at most one phrase; a null name leaves it without
   * phrases. Further phrases are added by the callers.
   */
  static SearchObject search(String group, String name, int op, String... values) {
    SearchObject object = new SearchObject();
    object.setKeyfieldGroup(group);
    if (name != null) object.addPhrase(name, op, values);
    return object;
  }

  /** the events of one synchronous search: their sizes, allDone only on the last */
  List<Integer> batches(SearchObject object) throws Exception {
    // Events of earlier searches are dropped first, so only this search's events are counted.
    events.clear();
    conn.syncSearch(object);
    List<Integer> sizes = new ArrayList<Integer>();
    for (SearchResultsEvent evt : events) {
      // Only the last event may carry allDone: with two events, the first is checked against false
      // and the second against true.
      assertEquals(sizes.size() == events.size() - 1, evt.isAllDone());
      sizes.add(evt.getResults().length);
    }
    return sizes;
  }

  /** the values of a keyfield over the items of all events */
  List<String> values(String keyfield) {
    List<String> found = new ArrayList<String>();
    // Takes the first value of the keyfield from every result, keeping event order and then result
    // order.
    for (SearchResultsEvent evt : events)
      for (ItemBase item : evt.getResults()) found.add(item.getKeyfield(keyfield).getValue(0));
    return found;
  }

  @Test
  void manyFoldersByIndexAndNarrowed() throws Exception {
    // Index 1 with value SMITH finds two folders, delivered in one batch of two.
    SearchObject object = search(FAFServerConnection.FAF$FOLDS, "IndexId", 1, "1");
    object.addPhrase("IndexValue", 1, "SMITH");
    assertEquals(asList(2), batches(object));
    assertEquals(asList("ACCT-1001", "ACCT-1002"), values("FolderId"));
    assertEquals(asList("SMITH", "SMITH"), values("IndexValue"));
    assertEquals(asList("1", "1"), values("IndexId"));
    // Folder searches return Folder items.
    assertTrue(events.peek().getResults()[0] instanceof Folder);

    // Each row adds one phrase (keyfield, operator code, value) to the same SMITH search and
    // expects exactly one of its two folders, listed at the same position in expected.
    String[][] narrowing = {{"FolderType", "1", "20"}, {"CodePage", "1", "37"},
        {"CreateDate", "2", "1998-01-31"}, {"CreateDate", "3", "1998-02-01"}};
    String[] expected = {"ACCT-1002", "ACCT-1001", "ACCT-1001", "ACCT-1002"};
    for (int i = 0; i < narrowing.length; i++) {
      SearchObject narrowed = search(FAFServerConnection.FAF$FOLDS, "IndexId", 1, "1");
      narrowed.addPhrase("IndexValue", 1, "SMITH");
      narrowed.addPhrase(narrowing[i][0], Integer.parseInt(narrowing[i][1]), narrowing[i][2]);
      batches(narrowed);
      // The keyfield name serves as the failure message, so a failing row identifies itself.
      assertEquals(asList(expected[i]), values("FolderId"), narrowing[i][0]);
    }
    // Without an index phrase, a two-value CreateDate phrase alone selects folders, here two of
    // them.
    batches(search(FAFServerConnection.FAF$FOLDS, "CreateDate", 11, "1998-02-01", "1998-03-31"));
    assertEquals(asList("ACCT-1002", "ACCT-1003"), values("FolderId"));

    // The hit limit cuts the earlier two-folder search to a single result.
    object.setMaxHits(1);
    assertEquals(asList(1), batches(object));
  }

  @Test
  void oneFolderByIdOrToken() throws Exception {
    // FAF$FOLD finds one folder either by FolderId or by FolderToken, and each answer carries that
    // folder's index value.
    assertEquals(asList(1), batches(search(FAFServerConnection.FAF$FOLD, "FolderId", 1,
        "ACCT-1002")));
    assertEquals(asList("SMITH"), values("IndexValue"));
    batches(search(FAFServerConnection.FAF$FOLD, "FolderToken", 1, TOKEN3));
    assertEquals(asList("ACCT-1003"), values("FolderId"));
    assertEquals(asList("JONES"), values("IndexValue"));

    // No match still produces one event, with no results and no exception.
    assertEquals(asList(0), batches(search(FAFServerConnection.FAF$FOLD, "FolderId", 1, "NONE")));
    assertNull(events.peek().getException());
  }

  @Test
  void documentsInBatchesAndNarrowed() throws Exception {
    SearchObject object = search(FAFServerConnection.FAF$DOC, "DocFolderId", 1, "ACCT-1001");
    // The 26 documents of ACCT-1001 arrive in a batch of 20 and a batch of 6. Index 20 is the
    // first result of the second batch, the 21st document.
    assertEquals(asList(20, 6), batches(object));
    assertEquals("ACCT1001.D21", values("DocName").get(20));
    // With at most 22 hits, the second batch holds only the 2 results beyond the first 20.
    object.setMaxHits(22);
    assertEquals(asList(20, 2), batches(object));

    object = search(FAFServerConnection.FAF$DOC, "DocFolderId", 1, "ACCT-1001");
    // Phrases accumulate on one object: the tab code cuts 26 documents to 8, and adding the user
    // status cuts those 8 to 4.
    object.addPhrase("FileTabCode", 1, "1");
    assertEquals(asList(8), batches(object));
    object.addPhrase("UserStatus", 1, "0");
    assertEquals(asList(4), batches(object));
    object = search(FAFServerConnection.FAF$DOC, "DocFolderId", 1, "ACCT-1001");
    // A two-value ReceiveDate phrase keeps 10 documents, each received on one of the two given
    // days.
    object.addPhrase("ReceiveDate", 11, "1998-04-02", "1998-04-03");
    assertEquals(asList(10), batches(object));
    for (String date : values("ReceiveDate")) assertTrue(date.matches("1998-04-0[23]"), date);
  }

  @Test
  void unknownGroupAndRefusedSearchGiveOneEmptyEvent() throws Exception {
    // An unknown group with no phrase still ends in exactly one event marked allDone, while
    // syncSearch returns 1 instead of 0.
    SearchObject object = search("Nothing", null, 0);
    events.clear();
    assertEquals(1, conn.syncSearch(object));
    assertEquals(1, events.size());
    assertTrue(events.peek().isAllDone());

    object = search(FAFServerConnection.FAF$DOC, "DocFolderId", 1, "ACCT-1001");
    // A document search with searchForDocs turned off returns nothing, as one empty batch.
    object.setSearchForDocs(false);
    assertEquals(asList(0), batches(object));
  }

  /**
   * Waits at most 10 seconds for the next event, so a lost event fails the test instead of hanging
   * it.
   */
  SearchResultsEvent next() throws InterruptedException {
    SearchResultsEvent evt = events.poll(10, TimeUnit.SECONDS);
    assertNotNull(evt, "no search result arrived");
    return evt;
  }

  @Test
  void asynchronousSearchAndItsStop() throws Exception {
    List<Thread> threads = new ArrayList<Thread>();
    SearchObject object = search(FAFServerConnection.FAF$DOC, "DocFolderId", 1, "ACCT-1001");
    // Stops the search from inside its first unfinished event; stopSearch must return 0 there.
    conn.addSearchResultsListener(evt -> {
      threads.add(Thread.currentThread());
      if (!evt.isAllDone()) {
        try { assertEquals(0, conn.stopSearch(object)); }
        catch (Exception e) { throw new RuntimeException(e); }
      }
    });
    // search returns 0 at once and delivers results later: the first event is not final, and the
    // next one is the last.
    assertEquals(0, conn.search(object));
    assertFalse(next().isAllDone());
    SearchResultsEvent last = next();
    assertTrue(last.isAllDone());
    // A stopped search ends with final return code 50001 and an EJMServerException attached.
    assertEquals(50001, last.getFinalReturnCode());
    assertTrue(last.getException() instanceof EJMServerException);
    // The listener ran on a thread other than the test thread.
    assertNotSame(Thread.currentThread(), threads.get(0));
  }

  @Test
  void stopSearchAllDropsQueuedSearch() throws Exception {
    // running signals that the worker is inside an event of first. queued keeps it there until
    // second has been submitted and dropped.
    CountDownLatch running = new CountDownLatch(1);
    CountDownLatch queued = new CountDownLatch(1);
    SearchObject first = search(FAFServerConnection.FAF$FOLD, "FolderId", 1, "ACCT-1001");
    SearchObject second = search(FAFServerConnection.FAF$FOLD, "FolderId", 1, "ACCT-1002");
    SearchObject third = search(FAFServerConnection.FAF$FOLD, "FolderId", 1, "ACCT-1003");
    conn.addSearchResultsListener(evt -> {
      // Only events of first block; events of the other searches pass straight through.
      if (evt.getSearch() != first) return;
      running.countDown();
      try { queued.await(10, TimeUnit.SECONDS); }
      catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    });
    conn.search(first);
    assertTrue(running.await(10, TimeUnit.SECONDS));
    // second is queued behind the blocked first, then stopSearchAll drops it while first is still
    // running.
    conn.search(second);
    assertEquals(0, conn.stopSearchAll());
    queued.countDown();
    conn.search(third);
    // Events arrive for first and then for third, never for second, and stopSearch on the dropped
    // second returns 1.
    assertSame(first, next().getSearch());
    assertSame(third, next().getSearch());
    assertEquals(1, conn.stopSearch(second));
  }
}
