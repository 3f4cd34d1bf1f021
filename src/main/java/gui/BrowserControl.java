/*
 * Opens a URL in the system browser: rundll32 on Windows, xdg-open elsewhere.
 */
package gui;

public final class BrowserControl {

  private BrowserControl() {
  }

  public static void displayURL(String url) {
    String[] cmd;

    if(System.getProperty("os.name").startsWith("Windows"))
      cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
    else
      cmd = new String[] {"xdg-open", url};

    try {
      Runtime.getRuntime().exec(cmd);
    }
    catch(Exception e) {
      Errors.reportError(e);
    }
  }
}
