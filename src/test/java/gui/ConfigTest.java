/*
 * The settings written to config.dat on Exit are those read back at the next start; a file that
 * is missing or bad makes load fail, so the start falls back to the defaults.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.junit.Test;

public class ConfigTest {

  @Test
  public void settingsSurviveSaveAndLoad() throws Exception {
    TempDirs.use();
    Config.generate();
    Config.setGame(1);
    Config.setGameDifficulty(2);
    Config.setGameTimeLimited(true);
    Config.setGameMinBlocksToExplode(4);
    Config.setBoardAnimSpeed(10);
    Config.setSkin(1);
    Config.setPlayer("Ann");
    Config.setMusicOn(false);
    Config.setScoreOn(false);
    Config.save();

    Config.generate();
    Config.load();
    assertEquals(1, Config.getGame());
    assertEquals(2, Config.getGameDifficulty());
    assertTrue(Config.isGameTimeLimited());
    assertEquals(4, Config.getGameMinBlocksToExplode());
    assertEquals(10, Config.getBoardAnimSpeed());
    assertEquals(1, Config.getSkin());
    assertEquals("Ann", Config.getPlayer());
    assertEquals(false, Config.isMusicOn());
    assertEquals(false, Config.isScoreOn());
  }

  @Test
  public void missingOrBadFileFailsToLoad() throws Exception {
    TempDirs.use();
    try {
      Config.load();
      fail("no config.dat");
    } catch (Exception e) {
    }
    ResMgr.setFileContentFromSystem(ResMgr.getDirForUser() + "config.dat",
        Collections.singletonList("square"));
    try {
      Config.load();
      fail("bad config.dat");
    } catch (Exception e) {
    }
  }
}
