/*
 * Licence data of this copy: a shareware copy (status 1) that counts its starts through
 * Trialware. There is no key scheme, so testRegistration only records the name and key it was
 * given (in the user's home directory, shown again by the register panel) and the copy stays
 * unregistered.
 */
package gui;

import java.util.ArrayList;
import java.util.List;

public final class Security {

  private static Trialware cvTrialware;
  private static String cvUser = "";
  private static String cvKey = "";

  private Security() {
  }

  /**
   * Load the trial data and the last user and key tried; counts one start.
   */
  public static void load() throws Exception {
    Object[] a;

    cvTrialware = new Trialware();
    try {
      a = ResMgr.getFileContentFromSystem(getUserFileName());
      cvUser = (String) a[0];
      cvKey = (String) a[1];
    }
    catch(Exception e) {
    }
    cvTrialware.count();
  }

  public static int getStatus() {
    return(1);
  }

  public static String getGame() {
    return("Block Puzzle");
  }

  public static String getCode() {
    return("dat");
  }

  public static String getVersion() {
    return("1.0");
  }

  public static String getHomepage() {
    try {
      return(ResMgr.getHelpURL().toString());
    }
    catch(Exception e) {
      Errors.reportError(e);
      return("");
    }
  }

  public static String getUser() {
    return(cvUser);
  }

  public static String getKey() {
    return(cvKey);
  }

  private static String getUserFileName() {
    return(ResMgr.getDirForSystem() + "user." + getCode());
  }

  /**
   * Record the name and key tried; no key makes this copy registered.
   */
  public static void testRegistration(String par1, String par2) throws Exception {
    List aLines = new ArrayList(2);

    cvUser = par1;
    cvKey = par2;
    aLines.add(par1);
    aLines.add(par2);
    ResMgr.setFileContentFromSystem(getUserFileName(), aLines);
  }

  public static boolean isRegistered() {
    return(false);
  }

  public static int getTrials() {
    return(getTrialware().getTrials());
  }

  public static boolean isOutOfTrials() {
    return(getTrials() > Trialware.MAXTRIALS);
  }

  public static Trialware getTrialware() {
    return(cvTrialware);
  }
}
