/*
 * The licence data: each start is counted in the home folder, and no key registers the copy.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class SecurityTest {

  @Test
  public void startsAreCountedUntilOutOfTrialsAndNoKeyRegisters() throws Exception {
    // Moving the home folder to a fresh directory means no trials file exists yet, so the first
    // load is expected to count one start and the second two.
    TempDirs.use();
    Security.load();
    assertEquals(1, Security.getTrials());
    Security.load();
    assertEquals(2, Security.getTrials());
    assertFalse(Security.isOutOfTrials());

    // Writing MAXTRIALS into trials.dat makes the next load count one start past it, which must
    // report out of trials.
    ResMgr.setFileContentFromSystem(ResMgr.getDirForSystem() + "trials.dat",
        Collections.singletonList(String.valueOf(Trialware.MAXTRIALS)));
    Security.load();
    assertEquals(Trialware.MAXTRIALS + 1, Security.getTrials());
    assertTrue(Security.isOutOfTrials());

    // The name and key are kept and read back by the next load, but they must not register the
    // copy.
    Security.testRegistration("Ann", "ANY-KEY-1234");
    assertFalse(Security.isRegistered());
    Security.load();
    assertEquals("Ann", Security.getUser());
    assertEquals("ANY-KEY-1234", Security.getKey());
    assertFalse(Security.isRegistered());
  }
}
