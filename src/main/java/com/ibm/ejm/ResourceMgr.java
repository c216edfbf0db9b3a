package com.ibm.ejm;

import java.util.ResourceBundle;

/** Reads the framework's names from the resource bundle com.ibm.ejm.Resources.
  */
public class ResourceMgr {
  static ResourceBundle fieldBundle = ResourceBundle.getBundle("com.ibm.ejm.Resources");

  public static String getString(String key) { return fieldBundle.getString(key); }
}
