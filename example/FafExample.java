/*
 * Example caller of FAFServerConnection, run against the stand-in FAF host in stubs/ (see README).
 */
import com.ibm.ejm.Content;
import com.ibm.ejm.Doc;
import com.ibm.ejm.Folder;
import com.ibm.ejm.ItemBase;
import com.ibm.ejm.KeyfieldDefinition;
import com.ibm.ejm.KeyfieldGroup;
import com.ibm.ejm.SearchObject;
import com.ibm.ejm.SearchResultsEvent;
import com.ibm.ejm.servers.faf.FAFServerConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    final List<ItemBase> found = new ArrayList<ItemBase>();
    // Search the folders whose secondary index 1 is SMITH; results arrive as events.
    SearchObject search = new SearchObject();
    search.setKeyfieldGroup(FAFServerConnection.FAF$FOLDS);
    search.addPhrase("IndexId", 1, "1");
    search.addPhrase("IndexValue", 1, "SMITH");
    conn.addSearchResultsListener((SearchResultsEvent evt) -> {
      found.addAll(Arrays.asList(evt.getResults()));
      for (ItemBase folder : evt.getResults())
        System.out.println("found folder " + folder.getKeyfield("FolderId").getValue(0)
                           + " (" + folder.getID() + ")");
    });
    conn.syncSearch(search);

    // Read the first folder found with its documents, and the base content of its first document.
    Folder folder = (Folder) conn.getItem(found.get(0).getID());
    ItemBase[] docs = folder.getItems();
    System.out.println("folder " + folder.getKeyfield("FolderId").getValue(0) + " holds "
                       + docs.length + " documents; the first is \""
                       + docs[0].getKeyfield("DocDesc").getValue(0) + "\"");
    Doc doc = (Doc) conn.getItem(docs[0].getID());
    Content base = doc.getBaseDoc()[0];
    System.out.println("its base content: " + base.getData().length + " bytes of "
                       + base.getDataType());

    // Check the document out, write an annotation, check it in (an annotation keeps the lock),
    // unlock it, and read the annotation back.
    conn.checkOut(doc);
    Content note = new Content();
    note.setData("Checked by the example".getBytes("ISO-8859-1"));
    doc.setAnnotation(new Content[] {note});
    conn.checkIn(doc, false);
    System.out.println("checked in; locked by: \"" + conn.lockedBy(doc.getID()) + "\"");
    conn.unlock(doc);
    System.out.println("unlocked; locked by: \"" + conn.lockedBy(doc.getID()) + "\"");
    Doc fresh = (Doc) conn.getItem(doc.getID());
    System.out.println("annotation read back: \""
                       + new String(fresh.getAnnotation()[0].getData(), "ISO-8859-1") + "\"");

    conn.logoff();
    System.out.println("logged off: " + !conn.isLoggedOn());
  }
}
