/*
 * The game panel as the applet hosts it: its buttons start, pause and resume a game and show the
 * scores, a game over records the score as Guest unless scores are off, the register panel
 * answers SORRY and the trial reminder shows once out of trials.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import data.Rules;

public class GameUITest {

  /**
   * Collects every URL the panel asks its host to display, in place of opening a browser.
   */
  private final List ivURLs = new ArrayList();
  private GameUI ivGameUI;

  @Before
  public void setUp() throws Exception {
    TempDirs.use();
    // Security.load counts one start and writes it back, so each test begins with the trial data
    // freshly loaded.
    Security.load();
    Config.generate();
    Config.setMusicOn(false);
    Config.setSoundsOn(false);
    Skin.loadSkin("skinDefault.dat");
    // getGameUI returns the field, which is assigned only once this constructor returns; while
    // GameUI is being built, it returns null.
    ivGameUI = new GameUI(new Controler() {
      public void displayURL(String url) {
        ivURLs.add(url);
      }

      public GameUI getGameUI() {
        return ivGameUI;
      }
    });
  }

  @Test
  public void buttonsAndEnterPlayPauseResumeAndShowScores() throws Exception {
    ivGameUI.getButtonPlay().doClick();
    assertTrue(ivGameUI.isPlaying());
    assertEquals(1, ivGameUI.getGame().getScore().getLevel());

    ivGameUI.getButtonPause().doClick();
    assertTrue(ivGameUI.isPaused());
    assertTrue(ivGameUI.getPauseUI().isVisible());
    // ENTER while paused resumes the game and hides the pause panel.
    ivGameUI.playKeyPressed(new KeyEvent(ivGameUI, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    assertFalse(ivGameUI.isPaused());
    assertFalse(ivGameUI.getPauseUI().isVisible());

    // Showing the scores also pauses the game and disables Play; a second click hides them again.
    ivGameUI.getButtonScores().doClick();
    assertTrue(ivGameUI.getScoreUIs().isVisible());
    assertTrue(ivGameUI.isPaused());
    assertFalse(ivGameUI.getButtonPlay().isEnabled());
    ivGameUI.getButtonScores().doClick();
    assertFalse(ivGameUI.getScoreUIs().isVisible());

    ivGameUI.getButtonAbout().doClick();
    assertEquals(Collections.singletonList(Security.getHomepage()), ivURLs);
  }

  @Test
  public void gameOverRecordsGuestUnlessScoresAreOff() throws Exception {
    ivGameUI.getButtonPlay().doClick();
    // A freshly started level holds more blocks than its target, so the blocked board ends the
    // game rather than completing the level.
    Rules.blocked(ivGameUI.getGame());
    assertFalse(ivGameUI.isPlaying());
    List scores = ivGameUI.getScoreUIs().getScoreUIs();
    // The highlighted index points at the entry just added, recorded as Guest.
    assertEquals("Guest", ((ScoreUI) scores.get(ivGameUI.getScoreUIs().getHighlightedIndex())).getPlayer());
    assertEquals(1, scores.size());

    Config.setScoreOn(false);
    ivGameUI.getButtonPlay().doClick();
    Rules.blocked(ivGameUI.getGame());
    // With scores off, the second game over adds no entry, so the list still holds 1.
    assertEquals(1, scores.size());
  }

  @Test
  public void registerAnswersSorryAndTheReminderShowsOutOfTrials() throws Exception {
    ivGameUI.getButtonRegister().doClick();
    assertTrue(ivGameUI.getRegisterUI().isVisible());
    ivGameUI.getRegisterUI().getText1().setText("Ann");
    ivGameUI.getRegisterUI().getText2().setText("ANY-KEY");
    ivGameUI.getRegisterUI().getButtonApply().doClick();
    // isRegistered always returns false, so any name and key get SORRY.
    assertEquals("SORRY", ivGameUI.getRegisterUI().getMessage());
    ivGameUI.getRegisterUI().getButtonExit().doClick();
    assertFalse(ivGameUI.getRegisterUI().isVisible());

    // Sets the count to 30 (MAXTRIALS) in "trials." + getCode(); load then counts one more start,
    // and 31 > 30 makes the copy out of trials.
    ResMgr.setFileContentFromSystem(ResMgr.getDirForSystem() + "trials.dat",
        Collections.singletonList(String.valueOf(Trialware.MAXTRIALS)));
    Security.load();
    ivGameUI.getButtonPlay().doClick();
    // Polls for up to 3 seconds, since the reminder need not show by the time the click returns.
    long end = System.currentTimeMillis() + 3000;
    while (!ivGameUI.getTrialUI().isVisible() && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertTrue(ivGameUI.getTrialUI().isVisible());
    ivGameUI.stop();
  }
}
