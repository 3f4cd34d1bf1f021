/*
 * Runs the game screen: it owns a Game model, registers itself as that model's listener, and turns
 * each GameEvent into updates of a BoardUI, four score read-outs and a set of overlay panels for
 * help, player name, options, scores, registration, trial reminders and pause. Events arrive
 * through gameChanged, which routes them by numeric type to the doGame handlers. Button and key
 * listeners installed by initListeners call back into pause, start, stop, setSkin and the Config
 * setters. Child widgets are created lazily by their getters and then positioned and given icons
 * from the current Skin by updateSkin, which setSkin re-runs whenever the skin changes.
 */
package gui;

import data.Game;
import data.GameEvent;
import data.GameListener;
import data.Score;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Absolutely positioned panel: every child gets its bounds from Skin in updateSkin, and the panel
 * itself keeps keyboard focus so that playKeyPressed can route ENTER and ESCAPE to whichever
 * overlay is showing.
 */
public final class GameUI extends JPanel implements GameListener {

  private Controler ivControler;
  /**
   * Game model created once in the constructor; its board feeds the BoardUI and its status drives
   * isPaused, isPlaying and pause.
   */
  private Game ivGame;
  private BoardUI ivBoardUI;

  private JButton ivButtonExit;
  private JToggleButton ivButtonFullscreen;
  private JButton ivButtonHelp;
  private JButton ivButtonRegister;
  private JButton ivButtonPlay;
  private JButton ivButtonPause;
  private JToggleButton ivButtonOptions;
  private JToggleButton ivButtonScores;
  private JButton ivButtonAbout;

  Component ivComponentVersion;
  /**
   * Text drawn by the game component; start rebuilds it from the chosen options, and it reads
   * "..." until the first game starts.
   */
  String ivGameText = "...";
  Component ivComponentGame;
  /**
   * On-screen copies of the score; they are package-visible so the anonymous painters can read
   * them, and they change only through the setters, which repaint only when the value differs.
   */
  long ivTotal = 0;
  JComponent ivComponentTotal;
  int ivLevel = 0;
  JComponent ivComponentLevel;
  long ivBonus = 0;
  JComponent ivComponentBonus;
  int ivBlocks = 0;
  JComponent ivComponentBlocks;
  /**
   * Shown together with ivBlocks by the blocks component, so either value changing repaints that
   * one component.
   */
  int ivMaxBlocksToWin = 0;

  /**
   * Overlay panels, each built hidden on first use by its getter and added to this panel by
   * initComponents.
   */
  private PlayerUI ivPlayerUI;
  private HelpUI ivHelpUI;
  private TrialUI ivTrialUI;
  private RegisterUI ivRegisterUI;
  private PauseUI ivPauseUI;
  private ScoreUIs ivScoreUIs;
  private OptionsUI ivOptionsUI;

  /**
   * Constructor
   */
  public GameUI(Controler controler) {
    super(null, false); // No layout manager, no double buffering.
    setControler(controler);
    // The game must exist before the listener is set and before initComponents, which builds the
    // BoardUI from getGame().getBoard().
    setGame(new Game());
    // UI as a listener of this game:
    getGame().setListener(this);
    // UI creation (depends on Controler) and initialization :
    initComponents();
  }

  //---------------------------------------------------------------------
  // HERE is the event communication between the game and the UI :
  //---------------------------------------------------------------------

  /**
   * Game Event callback. ExplodedBlocks!
   */
  public void doGameBoardExplodedBlocks(GameEvent gameEvent) {
    // The event already carries the new score, so after the board animation the score read-outs
    // are refreshed from the same event.
    getBoardUI().eventBoardExplodedBlocks(
      gameEvent.getExplodedBlocks(), gameEvent.getExplodedValue());
    // Data has been updated, UI too, so fake the doSomethingScoreUpdated().
    doGameScoreUpdated(gameEvent);
  }
  /**
   * Game Event callback. MovedBlocks/OneBlockFalling
   */
  public void doGameBoardMovedBlocks(GameEvent gameEvent) {
    // Both drops and swaps reach this method through gameChanged; the flag passed to the board is
    // true only for drops.
    getBoardUI().eventBoardMovedBlocks(
      gameEvent.getMovedBlocks(),
      gameEvent.getType() == GameEvent.BOARD_DROP_BLOCKS
    );
  }

  /**
   * Game Event callback. SelectedBlock!
   */
  public void doGameBoardSelectedBlock(GameEvent gameEvent) {
    getBoardUI().eventBoardSelectedBlock(gameEvent.getSelectedBlock());
  }

  /**
   * Game Event callback. LevelCompleted!
   */
  private void doGameLevelCompleted(GameEvent gameEvent) {
    // Music reset!
    musicStop();

    // Three board stages separated by pauses: stage 1, one second, stage 2, the bonus countdown,
    // one more second, then music again. The sleeps run on whatever thread calls gameChanged,
    // holding it for at least two seconds plus ten milliseconds per bonus point.
    getBoardUI().eventGameLevelCompleted1();
    // Pause
    try {
      Thread.sleep(1000);
    } catch(Exception e) {}
    getBoardUI().eventGameLevelCompleted2();
    // Bonus -> Total
    int bonus = (int)ivBonus;
    // Moves the bonus into the total one point at a time. Example: with ivBonus 30 the loop runs
    // 30 times, the total rises by 30 and the bonus ends at 0, and stage 3 receives i = 1..30 with
    // the remaining bonus 29..0. The setters paint immediately, so each step is drawn during the
    // loop.
    for (int i = 1; i <= bonus; i++) {
      setTotal(ivTotal + 1);
      setBonus(ivBonus - 1);
      getBoardUI().eventGameLevelCompleted3(i, (int)ivBonus);
      try {
        Thread.sleep(10);
      } catch(Exception e) {}
    }
    // Pause
    try {
      Thread.sleep(1000);
    } catch(Exception e) {}

    // Music reset!
    musicPlay();
  }

  /**
   * Game Event callback. LevelStarted!
   */
  public void doGameLevelStarted(GameEvent gameEvent) {
    // A new level starts from a freshly reset board view.
    getBoardUI().reset();
  }

  /**
   * Game Event callback. GameOver!
   */
  private void doGameOver(GameEvent gameEvent) {
    // Music off!
    musicStop();

    // Order on game over: music off, board notice, a one-second wait, and only then the score
    // handling, which is skipped entirely when scores are switched off in Config.
    getBoardUI().eventGameOver();
    // Pause
    try {
      Thread.sleep(1000);
    } catch(Exception e) {}
    // Scores (if On) :
    if (Config.isScoreOn()) {
      // When checkTotal returns a value below MAX_SCORES, an application asks for a name through PlayerUI
      // (its Apply listener records the score later), while an applet records the score at once as
      // "Guest". Any other result records it as "Chicken" without asking.
      if (getScoreUIs().checkTotal(getGame().getScore().getTotal()) < ScoreUIs.MAX_SCORES) {
        if (getControler() instanceof Frame) {
          // Ask the player to enter his/her name
          getPlayerUI().setVisible(true);
          // Focus goes back to this panel so that ENTER reaches playKeyPressed, which clicks the
          // PlayerUI Apply button.
          requestFocus();
        } else {
          // Applet
          updateScoreUIs("Guest");
        }
      } else {
        // Get it!
        updateScoreUIs("Chicken");
      }
    }
  }

  /**
   * Game Event callback. ScoreUpdated!
   */
  private void doGameScoreUpdated(GameEvent gameEvent) {
    // Copies every score field; each setter repaints its own component only when its value has
    // changed.
    Score score = gameEvent.getScore();
    // Update the components:
    setTotal(score.getTotal());
    setLevel(score.getLevel());
    setBonus(score.getBonus());
    setBlocks(score.getBlocks());
    setMaxBlocksToWin(score.getMaxBlocksToWin());
    // Shareware:
    if (!Security.isRegistered()) {
      // Only unregistered copies are affected. Once out of trials the reminder is shown on every
      // score update; otherwise it is shown from level 4 upward and hidden for levels 1 to 3.
      // Registered copies never touch the reminder here.
      if (Security.isOutOfTrials()) {
        getTrialUI().setVisible(true);
      } else {
        getTrialUI().setVisible(score.getLevel() > 3);
      }
    }
  }

  /**
   * Finalize - Needed to remove it from the game as a listener:
   */
  protected void finalize() throws Throwable {
    // Stops music and game, shows the scores panel and detaches this panel from the game; this
    // runs only if the object is ever finalized.
    stop();
    getGame().setListener(null);
    super.finalize();
  }

  /**
   * The Game makes callback to this method to update the UI
   */
  public void gameChanged(GameEvent gameEvent) {
    // Routes by event type; any type not listed here is ignored. Drops and swaps share one
    // handler, and explosions also refresh the score.
    switch(gameEvent.getType()) {
      case GameEvent.BOARD_DROP_BLOCKS:
      case GameEvent.BOARD_SWAP_BLOCKS:
        doGameBoardMovedBlocks(gameEvent);
        break;
      case GameEvent.BOARD_EXPLODED_BLOCKS:
        doGameBoardExplodedBlocks(gameEvent);
        break;
      case GameEvent.BOARD_SELECTED_BLOCK:
        doGameBoardSelectedBlock(gameEvent);
        break;
      case GameEvent.LEVEL_COMPLETED:
        doGameLevelCompleted(gameEvent);
        break;
      case GameEvent.GAME_OVER:
        doGameOver(gameEvent);
        break;
      case GameEvent.SCORE_UPDATED:
        doGameScoreUpdated(gameEvent);
        break;
      case GameEvent.LEVEL_STARTED:
        doGameLevelStarted(gameEvent);
        break;
    }
  }

  private int getBlocks() { return ivBlocks; }

  protected BoardUI getBoardUI() { return ivBoardUI; }

  private long getBonus() { return ivBonus; }

  /**
   * Builds on first call a transparent, borderless, icon-only button; its bounds and icons are
   * assigned later by updateSkin, so it stays blank until that runs.
   */
  protected JButton getButtonAbout() {
    if (ivButtonAbout == null) {
      ivButtonAbout = new JButton();
      ivButtonAbout.setOpaque(false);
      ivButtonAbout.setContentAreaFilled(false);
      ivButtonAbout.setBorderPainted(false);
      ivButtonAbout.setFocusPainted(false);
      ivButtonAbout.setRolloverEnabled(true);
      ivButtonAbout.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonAbout;
  }

  /**
   * Same lazy, transparent style as the other buttons; initComponents disables it when the
   * controler is an Applet.
   */
  protected JButton getButtonExit() {
    if (ivButtonExit == null) {
      ivButtonExit = new JButton();
      ivButtonExit.setOpaque(false);
      ivButtonExit.setContentAreaFilled(false);
      ivButtonExit.setBorderPainted(false);
      ivButtonExit.setFocusPainted(false);
      ivButtonExit.setRolloverEnabled(true);
      ivButtonExit.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonExit;
  }

  /**
   * Toggle button: updateSkin gives it selected icons as well; it is disabled in applet mode.
   */
  protected JToggleButton getButtonFullscreen() {
    if (ivButtonFullscreen == null) {
      ivButtonFullscreen = new JToggleButton();
      ivButtonFullscreen.setOpaque(false);
      ivButtonFullscreen.setContentAreaFilled(false);
      ivButtonFullscreen.setBorderPainted(false);
      ivButtonFullscreen.setFocusPainted(false);
      ivButtonFullscreen.setRolloverEnabled(true);
      ivButtonFullscreen.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonFullscreen;
  }

  protected JButton getButtonHelp() {
    if (ivButtonHelp == null) {
      ivButtonHelp = new JButton();
      ivButtonHelp.setOpaque(false);
      ivButtonHelp.setContentAreaFilled(false);
      ivButtonHelp.setBorderPainted(false);
      ivButtonHelp.setFocusPainted(false);
      ivButtonHelp.setRolloverEnabled(true);
      ivButtonHelp.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonHelp;
  }

  /**
   * Toggle button whose selected state decides, in its listener, whether the options panel is
   * shown or hidden.
   */
  protected JToggleButton getButtonOptions() {
    if (ivButtonOptions == null) {
      ivButtonOptions = new JToggleButton();
      ivButtonOptions.setOpaque(false);
      ivButtonOptions.setContentAreaFilled(false);
      ivButtonOptions.setBorderPainted(false);
      ivButtonOptions.setFocusPainted(false);
      ivButtonOptions.setRolloverEnabled(true);
      ivButtonOptions.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonOptions;
  }

  /**
   * Disabled by pause() while the game is paused and enabled again when it is not.
   */
  protected JButton getButtonPause() {
    if (ivButtonPause == null) {
      ivButtonPause = new JButton();
      ivButtonPause.setOpaque(false);
      ivButtonPause.setContentAreaFilled(false);
      ivButtonPause.setBorderPainted(false);
      ivButtonPause.setFocusPainted(false);
      ivButtonPause.setRolloverEnabled(true);
      ivButtonPause.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonPause;
  }

  /**
   * Starts a new game through its listener; the Options and Scores toggles disable it while their
   * panels are open.
   */
  protected JButton getButtonPlay() {
    if (ivButtonPlay == null) {
      ivButtonPlay = new JButton();
      ivButtonPlay.setOpaque(false);
      ivButtonPlay.setContentAreaFilled(false);
      ivButtonPlay.setBorderPainted(false);
      ivButtonPlay.setFocusPainted(false);
      ivButtonPlay.setRolloverEnabled(true);
      ivButtonPlay.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonPlay;
  }

  /**
   * Hidden by initComponents once the copy is registered, and disabled in applet mode.
   */
  protected JButton getButtonRegister() {
    if (ivButtonRegister == null) {
      ivButtonRegister = new JButton();
      ivButtonRegister.setOpaque(false);
      ivButtonRegister.setContentAreaFilled(false);
      ivButtonRegister.setBorderPainted(false);
      ivButtonRegister.setFocusPainted(false);
      ivButtonRegister.setRolloverEnabled(true);
      ivButtonRegister.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonRegister;
  }

  /**
   * Toggle button paired with Options: each disables the other while its own panel is open.
   */
  protected JToggleButton getButtonScores() {
    if (ivButtonScores == null) {
      ivButtonScores = new JToggleButton();
      ivButtonScores.setOpaque(false);
      ivButtonScores.setContentAreaFilled(false);
      ivButtonScores.setBorderPainted(false);
      ivButtonScores.setFocusPainted(false);
      ivButtonScores.setRolloverEnabled(true);
      ivButtonScores.setRequestFocusEnabled(false); // We have the focus! (the GameUI)
    }
    return ivButtonScores;
  }

  /**
   * Paints the blocks count against the target, e.g. ivBlocks 12 and ivMaxBlocksToWin 40 give "12
   * > 40"; it passes no anchor point, unlike the centred version and game texts.
   */
  protected JComponent getComponentBlocks() {
    if (ivComponentBlocks == null) {
      ivComponentBlocks = new JComponent() {
          public void paint(Graphics g) {
            String text =
              String.valueOf(ivBlocks) + " > " + String.valueOf(ivMaxBlocksToWin);
            Skin.drawText(g, ivComponentBlocks, text,
              Skin.getTextPolicy("GameUIValues"), null, 1);
          }
      };
      ivComponentBlocks.setOpaque(false);
    }
    return ivComponentBlocks;
  }

  /**
   * Paints ivBonus as a plain number; during the level-complete countdown it is repainted once per
   * point.
   */
  protected JComponent getComponentBonus() {
    if (ivComponentBonus == null) {
      ivComponentBonus = new JComponent() {
        public void paint(Graphics g) {
          Skin.drawText(g, ivComponentBonus, String.valueOf(ivBonus),
            Skin.getTextPolicy("GameUIValues"), null, 1);
        }
      };
      ivComponentBonus.setOpaque(false);
    }
    return ivComponentBonus;
  }

  /**
   * A plain AWT Component that draws ivGameText anchored at its own centre, e.g. a 200x20 area
   * gives the point (100, 10).
   */
  public Component getComponentGame() {
    if (ivComponentGame == null) {
      ivComponentGame = new Component() {
        public void paint(Graphics g) {
          int x = ivComponentGame.getWidth() / 2;
          int y = ivComponentGame.getHeight() / 2;
          Point p = new Point(x, y);
          
          Skin.drawText(g, ivComponentGame, ivGameText,
            Skin.getTextPolicy("GameUIGame"), p, 1);
        }
      };
    }
    return ivComponentGame;
  }

  /**
   * Paints ivLevel; setLevel repaints it only when the level changes.
   */
  protected JComponent getComponentLevel() {
    if (ivComponentLevel == null) {
      ivComponentLevel = new JComponent() {
        public void paint(Graphics g) {
          Skin.drawText(g, ivComponentLevel, String.valueOf(ivLevel),
            Skin.getTextPolicy("GameUIValues"), null, 1);
        }
      };
      ivComponentLevel.setOpaque(false);
    }
    return ivComponentLevel;
  }

  /**
   * Paints ivTotal; both score updates and the bonus countdown repaint it.
   */
  protected JComponent getComponentTotal() {
    if (ivComponentTotal == null) {
      ivComponentTotal = new JComponent() {
        public void paint(Graphics g) {
          Skin.drawText(g, ivComponentTotal, String.valueOf(ivTotal),
            Skin.getTextPolicy("GameUIValues"), null, 1);
        }
      };
      ivComponentTotal.setOpaque(false);
    }
    return ivComponentTotal;
  }

  /**
   * Rebuilds the text on every paint, so the trial count and registration state stay current.
   * Example for an unregistered copy with licence status 1: translated version label, version, " -
   * ", the unregistered label, " - ", the trials label, the trial count, " / " and MAXTRIALS. A
   * status outside 0 to 3 leaves the text ending with " - ".
   */
  public Component getComponentVersion() {
    if (ivComponentVersion == null) {
      ivComponentVersion = new Component() {
        public void paint(Graphics g) {
          StringBuffer strbuf = new StringBuffer();
          strbuf.append(ResMgr.translate("GAMEUI-VERSION")); // Language
          strbuf.append(" ");
          strbuf.append(Security.getVersion());
          strbuf.append(" - ");
          // Licence status: 0 freeware, 1 shareware, 2 commercial, 3 wrapped
          if (Security.getStatus() == 0) {
            strbuf.append(ResMgr.translate("GAMEUI-FREEWARE"));
          } else if (Security.getStatus() == 2) {
            strbuf.append(ResMgr.translate("GAMEUI-COMMERCIAL"));
          } else if (Security.getStatus() == 3) {
            strbuf.append(ResMgr.translate("GAMEUI-WRAPPED"));
          } else if (Security.getStatus() == 1) {
            if (Security.isRegistered()) {
              strbuf.append(ResMgr.translate("GAMEUI-REGISTERED"));
            } else {
              strbuf.append(ResMgr.translate("GAMEUI-UNREGISTERED"));
              strbuf.append(" - ");
              strbuf.append(ResMgr.translate("GAMEUI-TRIALS"));
              strbuf.append(" ");
              strbuf.append(Security.getTrials());
              strbuf.append(" / ");
              strbuf.append(Trialware.MAXTRIALS);
            }
          }

          int x = ivComponentVersion.getWidth() / 2;
          int y = ivComponentVersion.getHeight() / 2;
          Point p = new Point(x, y);
          
          Skin.drawText(g, ivComponentVersion, strbuf.toString(),
            Skin.getTextPolicy("GameUIVersion"), p, 1);
        }
      };
    }
    return ivComponentVersion;
  }

  public Controler getControler() { return ivControler; }

  protected Game getGame() { return ivGame; }

  /**
   * Each overlay getter builds its panel on first use and leaves it hidden until an action shows
   * it.
   */
  protected HelpUI getHelpUI() {
    if (ivHelpUI == null) {
      ivHelpUI = new HelpUI();
      ivHelpUI.setVisible(false);
    }
    return ivHelpUI;
  }

  private int getLevel() { return ivLevel; }

  private int getMaxBlocksToWin() { return ivMaxBlocksToWin; }

  protected OptionsUI getOptionsUI() {
    if (ivOptionsUI == null) {
      ivOptionsUI = new OptionsUI();
      ivOptionsUI.setVisible(false);
    }
    return ivOptionsUI;
  }

  protected PauseUI getPauseUI() {
    if (ivPauseUI == null) {
      ivPauseUI = new PauseUI();
      ivPauseUI.setVisible(false);
    }
    return ivPauseUI;
  }

  protected PlayerUI getPlayerUI() {
    if (ivPlayerUI == null) {
      ivPlayerUI = new PlayerUI();
      ivPlayerUI.setVisible(false);
    }
    return ivPlayerUI;
  }

  protected RegisterUI getRegisterUI() {
    if (ivRegisterUI == null) {
      ivRegisterUI = new RegisterUI();
      ivRegisterUI.setVisible(false);
    }
    return ivRegisterUI;
  }

  protected ScoreUIs getScoreUIs() {
    if (ivScoreUIs == null) {
      ivScoreUIs = new ScoreUIs();
      ivScoreUIs.setVisible(false);
    }
    return ivScoreUIs;
  }

  private long getTotal() { return ivTotal; }

  protected TrialUI getTrialUI() {
    if (ivTrialUI == null) {
      ivTrialUI = new TrialUI();
      ivTrialUI.setVisible(false);
    }
    return ivTrialUI;
  }

  /**
   * pause() toggles, so it is called only when the game is not already paused; the help page then
   * loads, and on failure the error is reported and the game stays paused.
   */
  private void help() {
    if (!isPaused()) {
      pause();
    }
    try {
      getHelpUI().display(ResMgr.getHelpURL());
    } catch(Exception e) {
      Errors.reportError(e);
    }
  }

  /**
   * Add order sets the stacking: Swing paints children from the last index to the first, so the
   * overlays added first are drawn above the buttons and read-outs, and the board, added last,
   * lies beneath everything.
   */
  private void initComponents() {
    // Panels:
    add(getHelpUI());
    add(getPlayerUI());
    add(getOptionsUI());
    add(getScoreUIs());
    add(getRegisterUI());
    add(getTrialUI());
    add(getPauseUI());
    // Components and buttons:
    add(getComponentTotal());
    add(getComponentLevel());
    add(getComponentBonus());
    add(getComponentBlocks());
    add(getComponentVersion());
    add(getComponentGame());
    add(getButtonExit());
    add(getButtonFullscreen());
    add(getButtonHelp());
    add(getButtonRegister());
    add(getButtonPlay());
    add(getButtonPause());
    add(getButtonOptions());
    add(getButtonScores());
    add(getButtonAbout());
    // Applet?
    if (getControler() instanceof Applet) {
      getButtonExit().setEnabled(false);
      getButtonFullscreen().setEnabled(false);
      getButtonRegister().setEnabled(false);
      getButtonOptions().setEnabled(false);
      getButtonScores().setEnabled(false);
    }
    // Board mode: applet or application
    int blockSize = getControler() instanceof Applet ? 25 : 31;
    setBoardUI(
      new BoardUI(
        getGame().getBoard(),
        blockSize
      )
    );
    // The BoardUI must be set before updateSkin below, which calls getBoardUI() to set its bounds.
    add(getBoardUI());
    // Visible Graphics:
    updateSkin();
    // Callbacks:
    initListeners();

    // Focus is requested after the children are in place. An unregistered copy shows the reminder
    // at start-up only when the trial count is above MAXTRIALS; a registered copy hides the
    // Register button instead.
    requestFocus();
    if (!Security.isRegistered()) {
      if (Security.getTrialware().getTrials() > Trialware.MAXTRIALS) {
        // Shareware mode: Fast reminder to register!
        getTrialUI().setVisible(true);
      }
    } else {
      // Registered: no need for the register button.
      getButtonRegister().setVisible(false);
    }
  }

  /**
   * Attaches every handler once; the getters return the same instances that initComponents already
   * added, so no extra widgets are created here.
   */
  private void initListeners() {

    // Keyboard:
    addKeyListener(new KeyAdapter() {
      // Key presses reach this panel only while it holds focus, which is why most handlers below
      // end with requestFocus.
      public void keyPressed(KeyEvent keyEvent) {
        playKeyPressed(keyEvent);
      }
    });

    // help() pauses a running game before the help page is shown.
    getButtonHelp().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        help();
        // We have the focus!
        requestFocus();
      }
    });

    getButtonRegister().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        getRegisterUI().setVisible(true);
        // We have the focus!
        requestFocus();
      }
    });

    // A paused game is resumed first so that the pause panel is hidden and the Pause button
    // re-enabled before start begins a new game.
    getButtonPlay().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        if (isPaused()) {
          pause(); // resume, actually.
        }
        start();
        // We have the focus!
        requestFocus();
      }
    });

    // pause() toggles: it pauses a running game or resumes a paused one.
    getButtonPause().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        pause();
        // We have the focus!
        requestFocus();
      }
    });

    // Opening options pauses a running game and locks Play and Scores; closing the panel unlocks
    // them but does not resume, so the player resumes through Play or the pause panel.
    getButtonOptions().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        if (getButtonOptions().isSelected()) {
          if (!isPaused()) {
            pause();
          }
          getOptionsUI().setVisible(true);
          getButtonPlay().setEnabled(false);
          getButtonScores().setEnabled(false);
        } else {
          getOptionsUI().setVisible(false);
          getButtonPlay().setEnabled(true);
          getButtonScores().setEnabled(true);
        }
        // We have the focus!
        requestFocus();
      }
    });

    // Mirrors the Options handler with the roles of the Options and Scores buttons swapped.
    getButtonScores().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        if (getButtonScores().isSelected()) {
          if (!isPaused()) {
            pause();
          }
          getScoreUIs().setVisible(true);
          getButtonPlay().setEnabled(false);
          getButtonOptions().setEnabled(false);
        } else {
          getScoreUIs().setVisible(false);
          getButtonPlay().setEnabled(true);
          getButtonOptions().setEnabled(true);
        }
        // We have the focus!
        requestFocus();
      }
    });

    // Opens the homepage from Security through the controler.
    getButtonAbout().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        // Trialware:
        getControler().displayURL(Security.getHomepage());
        // We have the focus!
        requestFocus();
      }
    });

    //------ Buttons & co----------------
    // PauseUI:
    getPauseUI().getButtonExit().addActionListener(new ActionListener() {
      // The pause panel's exit button calls the toggle, so it resumes the paused game and hides
      // the panel.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        pause();
        // We have the focus!
        requestFocus();
      }
    });

    // HelpUI:
    getHelpUI().getButtonExit().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        getHelpUI().setVisible(false);
        // We have the focus!
        requestFocus();
      }
    });

    // TrialUI:
    // "Register now"
    getTrialUI().getButtonRegister().addActionListener(new ActionListener() {
      // register() pauses and shows the registration panel; focus then goes to its first text
      // field so the name can be typed at once.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        register();
        getRegisterUI().getText1().requestFocus();
      }
    });
    // "Register online"
    getTrialUI().getButtonHelp().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        // Trialware:
        try {
          getControler().displayURL(ResMgr.getRegisterURL().toString());
        } catch(Exception ex) {
          Errors.reportError(ex);
        }
        // We have the focus!
        requestFocus();
      }
    });
    // "Website"
    getTrialUI().getButtonWeb().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        // Trialware:
        getControler().displayURL(Security.getHomepage());
        // We have the focus!
        requestFocus();
      }
    });

    // RegisterUI:
    getRegisterUI().getButtonApply().addActionListener(new ActionListener() {
      // A failing check is reported but does not stop the handler: the message is chosen from
      // isRegistered afterwards, THANKS with Play enabled on success and SORRY otherwise.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        String name = getRegisterUI().getText1().getText();
        String key = getRegisterUI().getText2().getText();
        try {
          Security.testRegistration(name, key);
        } catch(Exception ex) {
          Errors.reportError(ex);
        }
        if (Security.isRegistered()) {
          getRegisterUI().setMessage("THANKS");
          // Enable to play:
          getButtonPlay().setEnabled(true);
        } else {
          getRegisterUI().setMessage("SORRY");
        }
        // We have the focus!
        requestFocus();
      }
    });
    // The trial reminder is hidden only if registration succeeded; otherwise it stays on screen.
    getRegisterUI().getButtonExit().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        getRegisterUI().setVisible(false);
        if (Security.isRegistered()) {
          getTrialUI().setVisible(false);
        }
        // We have the focus!
        requestFocus();
      }
    });

    // PlayerUI:
    getPlayerUI().getButtonApply().addActionListener(new ActionListener() {
      // An empty name field falls back to the stored player name; the chosen name is recorded, the
      // panel hidden, and the name stored as the new default.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        String name;
        if (getPlayerUI().getText1().getText().length() == 0) {
          name = Config.getPlayer();
        } else {
          name = getPlayerUI().getText1().getText();
        }
        updateScoreUIs(name);
        getPlayerUI().setVisible(false);
        // New player saved as it should be:
        Config.setPlayer(name);
        // We have the focus!
        requestFocus();
      }
    });

    // OptionsUI:
    // Game
    getOptionsUI().getButtonGamePrev().addActionListener(new ActionListener() {
      // (g + 1) % 2 alternates between 0 and 1, so Prev and Next behave the same.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setGame((Config.getGame() + 1) % 2);
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonGameNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setGame((Config.getGame() + 1) % 2);
        getOptionsUI().repaint();
      }
    });
    // Game Level
    getOptionsUI().getButtonGameDifficultyPrev().addActionListener(new ActionListener() {
      // Both buttons advance difficulty 0 to 1 to 2 and back to 0.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setGameDifficulty((Config.getGameDifficulty() + 1) % 3);
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonGameDifficultyNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setGameDifficulty((Config.getGameDifficulty() + 1) % 3);
        getOptionsUI().repaint();
      }
    });
    // Time
    getOptionsUI().getButtonGameTimeLimitedPrev().addActionListener(new ActionListener() {
      // Flips the time-limit flag; both buttons do the same.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setGameTimeLimited(!Config.isGameTimeLimited());
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonGameTimeLimitedNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setGameTimeLimited(!Config.isGameTimeLimited());
        getOptionsUI().repaint();
      }
    });
    // MinBlocksToExplode
    getOptionsUI().getButtonGameMinBlocksToExplodePrev().addActionListener(new ActionListener() {
      // Switches 3 to 4 and anything else, 4 included, to 3.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setGameMinBlocksToExplode(Config.getGameMinBlocksToExplode() == 3 ? 4 : 3);
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonGameMinBlocksToExplodeNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setGameMinBlocksToExplode(Config.getGameMinBlocksToExplode() == 3 ? 4 : 3);
        getOptionsUI().repaint();
      }
    });
    // Skin
    getOptionsUI().getButtonSkinPrev().addActionListener(new ActionListener() {
      // prevSkin and nextSkin wrap around the list of skin headers and reload every graphic
      // through setSkin.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        prevSkin();
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonSkinNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        nextSkin();
        getOptionsUI().repaint();
      }
    });
    // Music:
    getOptionsUI().getButtonMusicPrev().addActionListener(new ActionListener() {
      // Flips the music setting and starts or stops the loop at once to match it.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setMusicOn(!Config.isMusicOn());
        if (Config.isMusicOn()) {
          Skin.playLoopMusic("Music");
        } else {
          Skin.playStopMusic("Music");
        }
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonMusicNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setMusicOn(!Config.isMusicOn());
        if (Config.isMusicOn()) {
          Skin.playLoopMusic("Music");
        } else {
          Skin.playStopMusic("Music");
        }
        getOptionsUI().repaint();
      }
    });
    // Sounds:
    getOptionsUI().getButtonSoundsPrev().addActionListener(new ActionListener() {
      // Flips the sound setting; the button click sound above has already played.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setSoundsOn(!Config.isSoundsOn());
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonSoundsNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setSoundsOn(!Config.isSoundsOn());
        getOptionsUI().repaint();
      }
    });
    // Scores:
    getOptionsUI().getButtonScorePrev().addActionListener(new ActionListener() {
      // Flips the score setting that doGameOver checks before recording a score.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setScoreOn(!Config.isScoreOn());
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonScoreNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setScoreOn(!Config.isScoreOn());
        getOptionsUI().repaint();
      }
    });

    // Animations:
    getOptionsUI().getButtonBoardAnimSpeedPrev().addActionListener(new ActionListener() {
      // Switches slow to fast and anything else to slow, and pushes the new value to the board at
      // once.
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setBoardAnimSpeed((Config.getBoardAnimSpeed() == BoardUI.SPEED_SLOW) ? BoardUI.SPEED_FAST : BoardUI.SPEED_SLOW);
        getBoardUI().setAnimSpeed(Config.getBoardAnimSpeed());
        getOptionsUI().repaint();
      }
    });
    getOptionsUI().getButtonBoardAnimSpeedNext().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Skin.playSound("ClipButtonAction");
        Config.setBoardAnimSpeed((Config.getBoardAnimSpeed() == BoardUI.SPEED_SLOW) ? BoardUI.SPEED_FAST : BoardUI.SPEED_SLOW);
        getBoardUI().setAnimSpeed(Config.getBoardAnimSpeed());
        getOptionsUI().repaint();
      }
    });

  }

  public boolean isPaused() {
    return getGame().getStatus() == Game.PAUSED;
  }

  public boolean isPlaying() {
    // True both while playing and while paused; only a stopped game returns false.
    return getGame().getStatus() != Game.STOPPED;
  }

  /**
   * Honours the music setting; musicStop stops the loop whatever the setting is.
   */
  private void musicPlay() {
    if (Config.isMusicOn()) {
      Skin.playLoopMusic("Music");
    }
  }

  private void musicStop() {
    Skin.playStopMusic("Music");
  }

  protected void nextSkin() {
    // Wraps past the last skin, e.g. with 3 skin headers skin 2 goes to 0.
    setSkin(Config.getSkin() == FrmMain.getSkinHeaders().length-1 ? 0 : Config.getSkin()+1);
  }

  public void paint(Graphics g) {
    // Draws the skin background image at the origin and then the children, skipping the JPanel
    // background fill; the image therefore has to cover the whole panel.
    g.drawImage(Skin.getIcon("GameUIIcon").getImage(), 0, 0, null); // The JComponents inside will be painted after!
    super.paintChildren(g);
  }

  /**
   * Toggles pause: a paused game resumes, a playing game pauses, and a stopped game is
   * left alone. The pause panel and Pause button are then synced to the resulting state, so with a
   * stopped game the panel is hidden and the button enabled.
   */
  private void pause() {
    if (isPaused()) {
      getGame().resume();
    } else {
      if (getGame().getStatus() == Game.PLAYING)
        getGame().pause();
    }
    if (isPaused()) {
      getPauseUI().setVisible(true);
      getButtonPause().setEnabled(false);
    } else {
      getPauseUI().setVisible(false);
      getButtonPause().setEnabled(true);
    }
  }

  /**
   * The first visible overlay in the order help, player, scores, register, trial, pause decides
   * what a key does. ESCAPE acts only on the help and register panels.
   */
  final void playKeyPressed(KeyEvent keyEvent) {
    // ENTER : Validation
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      if (getHelpUI().isVisible()) {
        ; // Nothing: Click ESCAPE to exit, please!
      } else if (getPlayerUI().isVisible()) {
        getPlayerUI().getButtonApply().doClick();
      } else if (getScoreUIs().isVisible()) {
        ; // Nothing: Click a button to exit, please!
      } else if (getRegisterUI().isVisible()) {
        getRegisterUI().getButtonApply().doClick();
      } else if (getTrialUI().isVisible()) {
        ; // Nothing: Click a button to exit, please!
      } else if (getPauseUI().isVisible()) {
        getPauseUI().getButtonExit().doClick();
      }
    // ESCAPE : Exit
    } else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
      if (getHelpUI().isVisible()) {
        getHelpUI().getButtonExit().doClick();
      } else if (getPlayerUI().isVisible()) {
        ; // Nothing: Click ENTER to exit, please!
      } else if (getScoreUIs().isVisible()) {
        ; // Nothing: Click a button to exit, please!
      } else if (getRegisterUI().isVisible()) {
        getRegisterUI().getButtonExit().doClick();
      }
    }
  }

  protected void prevSkin() {
    // Wraps below the first skin, e.g. skin 0 goes to the last header index.
    setSkin(Config.getSkin() == 0 ? (FrmMain.getSkinHeaders().length-1) : Config.getSkin()-1);
  }

  /**
   * Pauses a running game before the registration panel appears over the board.
   */
  private void register() {
    if (!isPaused()) {
      pause();
    }
    getRegisterUI().setVisible(true);
  }

  /**
   * paintImmediately draws at once rather than queueing a repaint, which lets the level-complete
   * loop show each step while its thread sleeps.
   */
  private void setBlocks(int blocks) {
    if (ivBlocks != blocks) {
      ivBlocks = blocks;
      getComponentBlocks().paintImmediately(0, 0, getComponentBlocks().getWidth(), getComponentBlocks().getHeight());
    }
  }

  private void setBoardUI(BoardUI boardUI) { ivBoardUI = boardUI; }

  private void setBonus(long bonus) {
    if (ivBonus != bonus) {
      ivBonus = bonus;
      getComponentBonus().paintImmediately(0, 0, getComponentBonus().getWidth(), getComponentBonus().getHeight());
    }
  }

  private void setControler(Controler controler) { ivControler = controler; }

  private void setGame(Game game) { ivGame = game; }

  /**
   * Shares the blocks component with setBlocks, since both numbers appear in one text.
   */
  private void setMaxBlocksToWin(int maxBlocksToWin) {
    if (ivMaxBlocksToWin != maxBlocksToWin) {
      ivMaxBlocksToWin = maxBlocksToWin;
      getComponentBlocks().paintImmediately(0, 0, getComponentBlocks().getWidth(), getComponentBlocks().getHeight());
    }
  }

  private void setLevel(int level) {
    if (ivLevel != level) {
      ivLevel = level;
      getComponentLevel().paintImmediately(0, 0, getComponentLevel().getWidth(), getComponentLevel().getHeight());
    }
  }

  private void setTotal(long total) {
    if (ivTotal != total) {
      ivTotal = total;
      getComponentTotal().paintImmediately(0, 0, getComponentTotal().getWidth(), getComponentTotal().getHeight());
    }
  }

  /**
   * Music stops while the skin loads. An index at or past the end falls back to 0 before it is
   * saved. If loading fails, the error is reported and updateSkin still runs with whatever Skin
   * currently holds; music restarts only if it is switched on.
   */
  protected void setSkin(int skinNumber) {
    Skin.playStopMusic("Music");
    if (skinNumber >= FrmMain.getSkinHeaders().length) {
      skinNumber = 0;
    }
    Config.setSkin(skinNumber); // save!
    //
    // Load the skin:
    //
    try {
      Skin.loadSkin(((SkinHeader) FrmMain.getSkinHeaders()[Config.getSkin()]).getFileName());
    } catch(Exception e) {
      Errors.reportError(e);
    }
    updateSkin();
    if (Config.isMusicOn()) {
      Skin.playLoopMusic("Music");
    }
  }

  /**
   * Reads the options once, so the text shown and the game started always agree.
   */
  private void start() {
    System.gc();
    // Get options values:
    int game =  Config.getGame();
    int difficulty =  Config.getGameDifficulty();
    boolean timeLimited = Config.isGameTimeLimited();
    int minBlocksToExplode = Config.getGameMinBlocksToExplode();
    StringBuffer sb = new StringBuffer();
    // Each part picks a translation key: square, or hexagon for any other game; easy, normal, or
    // hard for any other difficulty; time-limited uses TIME0; 4 blocks uses BLOCKS4 and any
    // other value BLOCKS3.
    sb.append((game == Game.SQUARE) ? ResMgr.translate("OPTIONSUI-GAME-SQUARE") : ResMgr.translate("OPTIONSUI-GAME-HEXAGON")); // Language
    sb.append("  -  ");
    sb.append((difficulty == Game.EASY) ? ResMgr.translate("OPTIONSUI-GAME-EASY") : ((difficulty == Game.NORMAL) ? ResMgr.translate("OPTIONSUI-GAME-NORMAL") : ResMgr.translate("OPTIONSUI-GAME-HARD"))); // Language
    sb.append("  -  ");
    sb.append(timeLimited ? ResMgr.translate("OPTIONSUI-GAME-TIME0") : ResMgr.translate("OPTIONSUI-GAME-TIME1")); // Language
    sb.append("  -  ");
    sb.append((minBlocksToExplode == 4) ? ResMgr.translate("OPTIONSUI-GAME-BLOCKS4") : ResMgr.translate("OPTIONSUI-GAME-BLOCKS3")); // Language
    ivGameText = sb.toString();
    getComponentGame().repaint();
    // Start!
    getGame().start(game, difficulty, timeLimited, minBlocksToExplode);
    getScoreUIs().setVisible(false);
    getBoardUI().reset();
    // Only an application loads the score table; load failures are ignored and the current table
    // is kept.
    if (getControler() instanceof Frame) {
      try {
        getScoreUIs().load();
      } catch(Exception e) {
      }
    }
    // Now play music!
    if (Config.isMusicOn()) {
      Skin.playLoopMusic("Music");
    }
  }

  /**
   * Stops music and the game, then shows the score table.
   */
  protected void stop() {
    musicStop();
    getGame().stop();
    getScoreUIs().setVisible(true);
  }

  /**
   * Records the finished game's type, level and total under the given name and shows the table.
   * Only an application saves it; add and save failures are ignored.
   */
  private void updateScoreUIs(String name) {
    ScoreUI scoreUI = new ScoreUI(name, getGame().getType(), getGame().getScore().getLevel(), getGame().getScore().getTotal());
    try {
      getScoreUIs().addScoreUI(scoreUI);
    } catch(Exception e) {
    }
    getScoreUIs().setVisible(true);
    if (getControler() instanceof Frame) {
      // Only if we are in an application:
      try {
        getScoreUIs().save();
      } catch(Exception e) {
      }
    }
  }

  /**
   * Applies the current skin: bounds for the board, buttons and read-outs, normal, pressed,
   * rollover, selected and disabled icons for the buttons, then each overlay's own updateSkin.
   * Every getter it calls builds its widget on demand, but the BoardUI must already be set.
   */
  protected void updateSkin() {
    //--- The BOARD: ---
    getBoardUI().setBounds(Skin.getBounds("GameUIBoard"));
    //--- The BUTTONS: ---
    // 1) "Exit"-----------------
    getButtonExit().setBounds(Skin.getBounds("GameUIExit"));
    getButtonExit().setIcon(Skin.getIcon("GameUIExitIcon"));
    getButtonExit().setPressedIcon(Skin.getIcon("GameUIExitPressedIcon"));
    getButtonExit().setRolloverIcon(Skin.getIcon("GameUIExitRolloverIcon"));
    getButtonExit().setDisabledIcon(Skin.getIcon("GameUIExitDisabledIcon"));
    // 2) "FullScreen Mode"-----------
    getButtonFullscreen().setBounds(Skin.getBounds("GameUIFullscreen"));
    getButtonFullscreen().setIcon(Skin.getIcon("GameUIFullscreenIcon"));
    getButtonFullscreen().setPressedIcon(Skin.getIcon("GameUIFullscreenPressedIcon"));
    getButtonFullscreen().setRolloverIcon(Skin.getIcon("GameUIFullscreenRolloverIcon"));
    getButtonFullscreen().setSelectedIcon(Skin.getIcon("GameUIFullscreenSelectedIcon"));
    getButtonFullscreen().setRolloverSelectedIcon(Skin.getIcon("GameUIFullscreenRolloverSelectedIcon"));
    // 3) "Help"----------------------
    getButtonHelp().setBounds(Skin.getBounds("GameUIHelp"));
    getButtonHelp().setIcon(Skin.getIcon("GameUIHelpIcon"));
    getButtonHelp().setPressedIcon(Skin.getIcon("GameUIHelpPressedIcon"));
    getButtonHelp().setRolloverIcon(Skin.getIcon("GameUIHelpRolloverIcon"));
    // 4) "Register"------------------
    getButtonRegister().setBounds(Skin.getBounds("GameUIRegister"));
    getButtonRegister().setIcon(Skin.getIcon("GameUIRegisterIcon"));
    getButtonRegister().setPressedIcon(Skin.getIcon("GameUIRegisterPressedIcon"));
    getButtonRegister().setRolloverIcon(Skin.getIcon("GameUIRegisterRolloverIcon"));
    // 5) "Play"----------------------
    getButtonPlay().setBounds(Skin.getBounds("GameUIPlay"));
    getButtonPlay().setIcon(Skin.getIcon("GameUIPlayIcon"));
    getButtonPlay().setPressedIcon(Skin.getIcon("GameUIPlayPressedIcon"));
    getButtonPlay().setRolloverIcon(Skin.getIcon("GameUIPlayRolloverIcon"));
    getButtonPlay().setDisabledIcon(Skin.getIcon("GameUIPlayDisabledIcon"));
    // 6) "Pause"---------------------
    getButtonPause().setBounds(Skin.getBounds("GameUIPause"));
    getButtonPause().setIcon(Skin.getIcon("GameUIPauseIcon"));
    getButtonPause().setPressedIcon(Skin.getIcon("GameUIPausePressedIcon"));
    getButtonPause().setRolloverIcon(Skin.getIcon("GameUIPauseRolloverIcon"));
    getButtonPause().setDisabledIcon(Skin.getIcon("GameUIPauseDisabledIcon"));
    // 7) "Options"-------------------
    getButtonOptions().setBounds(Skin.getBounds("GameUIOptions"));
    getButtonOptions().setIcon(Skin.getIcon("GameUIOptionsIcon"));
    getButtonOptions().setPressedIcon(Skin.getIcon("GameUIOptionsPressedIcon"));
    getButtonOptions().setRolloverIcon(Skin.getIcon("GameUIOptionsRolloverIcon"));
    getButtonOptions().setSelectedIcon(Skin.getIcon("GameUIOptionsSelectedIcon"));
    getButtonOptions().setRolloverSelectedIcon(Skin.getIcon("GameUIOptionsRolloverSelectedIcon"));
    getButtonOptions().setDisabledIcon(Skin.getIcon("GameUIOptionsDisabledIcon"));
    // 8) "Scores"-------------------
    getButtonScores().setBounds(Skin.getBounds("GameUIScores"));
    getButtonScores().setIcon(Skin.getIcon("GameUIScoresIcon"));
    getButtonScores().setPressedIcon(Skin.getIcon("GameUIScoresPressedIcon"));
    getButtonScores().setRolloverIcon(Skin.getIcon("GameUIScoresRolloverIcon"));
    getButtonScores().setSelectedIcon(Skin.getIcon("GameUIScoresSelectedIcon"));
    getButtonScores().setRolloverSelectedIcon(Skin.getIcon("GameUIScoresRolloverSelectedIcon"));
    getButtonScores().setDisabledIcon(Skin.getIcon("GameUIScoresDisabledIcon"));
    // 9) "About"-------------------
    getButtonAbout().setBounds(Skin.getBounds("GameUIAbout"));
    getButtonAbout().setIcon(Skin.getIcon("GameUIAboutIcon"));
    getButtonAbout().setPressedIcon(Skin.getIcon("GameUIAboutPressedIcon"));
    getButtonAbout().setRolloverIcon(Skin.getIcon("GameUIAboutRolloverIcon"));
    //--- The COMPONENTS: ---
    // 1) "TOTAL"---------------------
    getComponentTotal().setBounds(Skin.getBounds("GameUIComponentTotal"));
    // 2) "Level"---------------------
    getComponentLevel().setBounds(Skin.getBounds("GameUIComponentLevel"));
    // 3) "Bonus"---------------------
    getComponentBonus().setBounds(Skin.getBounds("GameUIComponentBonus"));
    // 4) "Blocks"---------------------
    getComponentBlocks().setBounds(Skin.getBounds("GameUIComponentBlocks"));
    // 5) Version:
    getComponentVersion().setBounds(Skin.getBounds("GameUIComponentVersion"));
    // 6) Game:
    getComponentGame().setBounds(Skin.getBounds("GameUIComponentGame"));
    
    //--- Other UIs: ---
    // 1) HelpUI
    getHelpUI().updateSkin();
    // 2) PlayerUI
    getPlayerUI().updateSkin();
    // 3) OptionsUI
    getOptionsUI().updateSkin();
    // 4) ScoreUIs
    getScoreUIs().updateSkin();
    // 5) RegisterUI
    getRegisterUI().updateSkin();
    // 6) TrialUI
    getTrialUI().updateSkin();
    // 7) PauseUI
    getPauseUI().updateSkin();
    
    // One repaint of the whole panel draws the new background and every repositioned child.
    repaint();
  }
}
