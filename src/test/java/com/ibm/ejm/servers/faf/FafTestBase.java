package com.ibm.ejm.servers.faf;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;

/** Makes configured connections to the stand-in host and logs them off after each test, so the
  * next test's logon loads the host's data file afresh. */
abstract class FafTestBase {
  static final String INIT = "APPL=EJMAPPL FAFSITE=SIT1 FAFIP=127.0.0.1 FAFPORT=5000";
  List<FAFServerConnection> opened = new ArrayList<FAFServerConnection>();

  FAFServerConnection connection(String init) {
    FAFServerConnection conn = new FAFServerConnection();
    conn.setServerName("FAFHOST");
    conn.initString(init);
    opened.add(conn);
    return conn;
  }

  /** a connection logged on as the user, with the password of the data file */
  FAFServerConnection logon(String user) throws Exception {
    FAFServerConnection conn = connection(INIT + " TERMID=T" + user);
    if (conn.logon(user, "pass" + user.substring(user.length() - 1)) != 0)
      throw new IllegalStateException("logon failed");
    return conn;
  }

  @AfterEach
  void logoffAll() {
    for (FAFServerConnection conn : opened) conn.logoff();
  }
}
