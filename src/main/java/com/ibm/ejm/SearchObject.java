package com.ibm.ejm;

import java.util.ArrayList;
import java.util.List;

/** The parameters of a search: a keyfield group, phrases of keyfield name, operator and values,
  * the maximum number of hits (0 for no limit) and whether folders and documents are searched.
  */
public class SearchObject {
  String       fieldKeyfieldGroup;
  List<String>   fieldPhraseNames = new ArrayList<String>();
  List<Integer>  fieldPhraseOPs = new ArrayList<Integer>();
  List<String[]> fieldPhraseValues = new ArrayList<String[]>();
  int          fieldMaxHits = 0;
  boolean      fieldSearchForDocs = true;
  boolean      fieldSearchForFolders = true;

  public String getKeyfieldGroup() { return fieldKeyfieldGroup; }
  public void setKeyfieldGroup(String group) { fieldKeyfieldGroup = group; }

  /** adds a phrase: keyfield name, operator and its values */
  public void addPhrase(String name, int op, String... values) {
    fieldPhraseNames.add(name);
    fieldPhraseOPs.add(op);
    fieldPhraseValues.add(values);
  }
  public int getPhraseCount() { return fieldPhraseNames.size(); }
  public String getPhraseName(int i) { return fieldPhraseNames.get(i); }
  public int getPhraseOP(int i) { return fieldPhraseOPs.get(i); }
  public String[] getPhraseValue(int i) { return fieldPhraseValues.get(i); }

  public int getMaxHits() { return fieldMaxHits; }
  public void setMaxHits(int maxHits) { fieldMaxHits = maxHits; }
  public boolean getSearchForDocs() { return fieldSearchForDocs; }
  public void setSearchForDocs(boolean flag) { fieldSearchForDocs = flag; }
  public boolean getSearchForFolders() { return fieldSearchForFolders; }
  public void setSearchForFolders(boolean flag) { fieldSearchForFolders = flag; }
}
