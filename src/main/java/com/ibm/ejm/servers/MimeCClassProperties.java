package com.ibm.ejm.servers;

import com.ibm.ejm.EJMTrace;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Maps C Class keys to MIME types, read from a file in properties format.
  */
public class MimeCClassProperties extends Properties {

  /** loads the mapping file; a file that can't be read leaves the mapping as it was */
  public void setFileName(String name) {
    try {
      InputStream in = new FileInputStream(name);
      try { load(in); }
      finally { in.close(); }
    } catch (IOException e) {
      EJMTrace.error("Can't read C Class to MIME file " + name);
      EJMTrace.error(e);
    }
  }
}
