/*
 * Example caller of FAFServerConnection, run against the stand-in FAF host in stubs/ (see README).
 */
import com.ibm.ejm.ItemBase;
import com.ibm.ejm.KeyfieldDefinition;
import com.ibm.ejm.KeyfieldGroup;
import com.ibm.ejm.SearchObject;
import com.ibm.ejm.SearchResultsEvent;
import com.ibm.ejm.servers.faf.FAFServerConnection;

public class FafExample {
  public static void main(String[] args) throws Exception {
    FAFServerConnection conn = new FAFServerConnection();
    conn.setServerName("FAFHOST");
    conn.initString("APPL=EJMAPPL TERMID=term01 FAFSITE=SIT1 FAFIP=127.0.0.1 FAFPORT=5000 "
                    + "IODMIP=127.0.0.1 IODMPORT=5001");
    System.out.println("logon USER1: rc " + conn.logon("user1", "pass1"));

    for (KeyfieldGroup group : conn.getKeyfieldGroups()) {
      StringBuilder names = new StringBuilder();
      for (KeyfieldDefinition def : conn.getKeyfields(group.getName()))
        if (def.isSearchable()) names.append(' ').append(def.getName());
      System.out.println("group " + group.getName() + ", searchable:" + names);
    }

    // Search the folders whose secondary index 1 is SMITH; results arrive as events.
    SearchObject search = new SearchObject();
    search.setKeyfieldGroup(FAFServerConnection.FAF$FOLDS);
    search.addPhrase("IndexId", 1, "1");
    search.addPhrase("IndexValue", 1, "SMITH");
    conn.addSearchResultsListener((SearchResultsEvent evt) -> {
      for (ItemBase folder : evt.getResults())
        System.out.println("found folder " + folder.getKeyfield("FolderId").getValue(0)
                           + " (" + folder.getID() + ")");
    });
    conn.syncSearch(search);

    conn.logoff();
    System.out.println("logged off: " + !conn.isLoggedOn());
  }
}
