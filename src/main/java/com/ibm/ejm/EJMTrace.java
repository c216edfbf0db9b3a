package com.ibm.ejm;

/** Trace and error output of the framework. Traces print only while tracing is on; errors
  * always print to standard error.
  */
public class EJMTrace {
  static boolean fieldTrace = false;

  public static void setTrace(boolean trace) { fieldTrace = trace; }

  public static void trace(int level, Object source, String text) {
    if (fieldTrace)
      System.out.println("EJMTrace(" + level + ") " + source.getClass().getName() + ": " + text);
  }

  public static void error(String text) { System.err.println("EJMTrace error: " + text); }

  public static void error(Throwable e) { e.printStackTrace(System.err); }
}
