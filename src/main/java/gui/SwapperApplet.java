/*
 * Starts the game as an applet. The constructor loads security data and the generated
 * configuration, loads the built-in default skin, triggers loading of the string bundle, and
 * installs a lazily created GameUI as the content pane. Each setup step reports its own failure
 * and lets construction continue.
 */
package gui;

import java.net.URL;

import javax.swing.JApplet;

/**
 *
 * This is the root applet.
 * It can load resources.
 *
 */
public final class SwapperApplet
      extends JApplet
      implements Controler {

  private GameUI ivGameUI;

  public SwapperApplet() {
    super();

    try
    {
      Security.load();
    }
    catch(Exception e)
    {
      Errors.reportError(e);
    }

    try
    {
      Config.generate();
    }
    catch(Exception e)
    {
      Errors.reportError(e);
    }

    Config.setBoardAnimSpeed(BoardUI.SPEED_FAST);

    try
    {
      // Force loading the default Skin.
      Skin.loadSkin("skinDefault.dat");
    }
    catch(Exception e)
    {
      Errors.reportError(e);
    }

    // UI components.

    initComponents();

    // Force Localization and waiting for it.
    ResMgr.translate("BOARDUI-BONUS");
    ResMgr.translate("SCOREUI-GAME-SQUARE");
    ResMgr.translate("SCOREUI-GAME-HEXAGON");
    ResMgr.translate("SCOREUI-RANK");
    ResMgr.translate("SCOREUI-PLAYER");
    ResMgr.translate("SCOREUI-SCORE");

    setContentPane(getGameUI());
  }

  /**
   * Display the URL.
   */
  public void displayURL(String url) {
    URL a;

    try {
      a = new URL(url);
      getAppletContext().showDocument(a, "_blank");
    }
    catch(Exception e) {
      Errors.reportError(e);
    }
  }

  public GameUI getGameUI() {
    if(ivGameUI == null)
      ivGameUI = new GameUI(this);
    return(ivGameUI);
  }

  public void init() {
    // Read the Applet's parameters : Music.
    // format: <param name="Music" value="ON">.
    // format: <param name="Music" value="OFF">.
    try {
      // A missing Music parameter makes getParameter return null; the resulting exception is
      // ignored, and the current music setting is kept.
      Config.setMusicOn(getParameter("Music").equals("ON"));
    }
    catch(Exception e) {
    }

    // If needed, start the music.
    if(Config.isMusicOn())
      Skin.playLoopMusic("Music");
  }

  private void initComponents() {
  }

  public void stop() {
    getGameUI().stop();
  }
}
