/*
 * Reports an error to the standard error stream.
 */
package gui;

public final class Errors {

  private Errors() {
  }

  public static void reportError(Exception e) {
    e.printStackTrace();
  }
}
