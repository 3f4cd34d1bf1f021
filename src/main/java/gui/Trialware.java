/*
 * Counts the starts of an unregistered copy. The count lives in the user's home directory in the
 * file "trials." + Security.getCode(), written with ResMgr's deflate helpers; a missing or
 * unreadable file counts as 0.
 */
package gui;

import java.util.ArrayList;
import java.util.List;

public final class Trialware {

  public static final int MAXTRIALS = 30;

  private int ivTrials;

  protected Trialware() {
    try {
      ivTrials = Integer.parseInt((String) ResMgr.getFileContentFromSystem(getFileName())[0]);
    }
    catch(Exception e) {
      ivTrials = 0;
    }
  }

  /**
   * Count one more start and write it back.
   */
  protected void count() throws Exception {
    List aLines = new ArrayList(1);

    ivTrials++;
    aLines.add(String.valueOf(ivTrials));
    ResMgr.setFileContentFromSystem(getFileName(), aLines);
  }

  private static String getFileName() {
    return(ResMgr.getDirForSystem() + "trials." + Security.getCode());
  }

  public int getTrials() {
    return(ivTrials);
  }
}
