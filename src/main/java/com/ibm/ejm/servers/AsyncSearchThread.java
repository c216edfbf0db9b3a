package com.ibm.ejm.servers;

import com.ibm.ejm.EJMTrace;
import com.ibm.ejm.SearchObject;
import java.util.LinkedList;

/** Runs the queued searches of a SyncSearch one after another on its own daemon thread,
  * until interrupted.
  */
public class AsyncSearchThread extends Thread {
  SyncSearch               fieldServer;
  LinkedList<SearchObject> fieldQueue = new LinkedList<SearchObject>();
  SearchObject             fieldRunning;

  public AsyncSearchThread(SyncSearch server) {
    fieldServer = server;
    setDaemon(true);
  }

  /** queues a search */
  public synchronized void addSearch(SearchObject object) {
    fieldQueue.add(object);
    notifyAll();
  }

  public void run() {
    while (!isInterrupted()) {
      synchronized (this) {
        try { while (fieldQueue.isEmpty()) wait(); }
        catch (InterruptedException e) { return; }
        fieldRunning = fieldQueue.removeFirst();
      }
      try { fieldServer.syncSearch(fieldRunning); }
      catch (Exception e) { EJMTrace.error(e); }
      synchronized (this) { fieldRunning = null; }
    }
  }

  /** drops the search from the queue; 0 when it was queued or is running, 1 otherwise */
  public synchronized int stopSearch(SearchObject object) {
    if (fieldQueue.remove(object) || object == fieldRunning) return 0;
    return 1;
  }

  /** empties the queue */
  public synchronized void stopSearchAll() { fieldQueue.clear(); }
}
