/*
 * Shows a high-score table of at most MAX_SCORES rows and keeps the ScoreUI entries behind it in
 * descending order of total. addScoreUI finds the rank with checkTotal, inserts the entry,
 * highlights it if it made the table, trims the list with purge, and copies values into the row
 * labels with updateValues. load and save persist the list through ResMgr as compressed text, one
 * ScoreUI string per line, in a working-directory file whose extension is Security.getCode().
 * Labels are created lazily by their getters and placed absolutely by updateSkin, since the panel
 * has no layout manager.
 */
package gui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *
 * This is the ScoreUI set.
 *
 */
public final class ScoreUIs extends JPanel {

  /**
   * Number of visible rows; the label arrays are sized to it, and purge trims the list down to it.
   */
  public static final int MAX_SCORES = 12;

  /**
   * Kept sorted from highest to lowest total; getMaxTotal and getMinTotal depend on that order
   * when they read the first and last entries.
   */
  private List ivScoreUIs;
  /**
   * Row that updateValues draws in green; -1 means no row is highlighted.
   */
  private int ivHighlightedIndex;

  private JLabel ivLabelTitle;
  private JLabel ivLabelTitlePlayer;
  private JLabel ivLabelTitleMode;
  private JLabel ivLabelTitleScore;
  private JLabel[] ivLabelPlayers;
  private JLabel[] ivLabelModes;
  private JLabel[] ivLabelScores;
  private JLabel ivLabelNext;

  public ScoreUIs() {
    // A null layout manager means every child is positioned by the setBounds calls in updateSkin;
    // false turns off double buffering.
    super(null, false);

    ivScoreUIs = new ArrayList();
    ivHighlightedIndex = -1;

    // UI components.

    initComponents();
  }

  /**
   * Add a score.
   */
  protected void addScoreUI(ScoreUI scoreUI) throws Exception {
    int a;

    // For example, totals [837, 414, 224] and a new 414 give index 2, after the existing 414. An
    // index of MAX_SCORES or more means the score missed the table, so nothing is highlighted and
    // purge then drops the entry.
    a = checkTotal(scoreUI.getTotal());
    ivScoreUIs.add(a, scoreUI);
    if(a < MAX_SCORES)
      setHighlightedIndex(a);
    else
      setHighlightedIndex(-1);

    // Must run before updateValues, which indexes the fixed-size label arrays by list position and
    // would overflow on a thirteenth entry.
    purge();

    updateValues();
  }

  /**
   * Rank for a total score.
   *
   * @param total Total score.
   * @return New rank.
   */
  protected int checkTotal(long total) {
    int a;

    // Stops at the first entry strictly lower than total, so equal totals keep their earlier rank.
    // If no entry is lower, the result is the list size, which appends at the end.
    for(a = 0; a < ivScoreUIs.size(); a++) {
      if(((ScoreUI)ivScoreUIs.get(a)).getTotal() < total)
        break;
    }

    return(a);
  }

  /**
   * Generate scores.
   */
  private void generate() {
    // Sample entries. Each has a larger total than all those before it, so each is inserted at
    // index 0, and the highlight ends on row 0.
    ivScoreUIs = new ArrayList();

    try {
      addScoreUI(new ScoreUI("Bunny", 1, 0, 126));
      addScoreUI(new ScoreUI("Spirou", 0, 1, 224));
      addScoreUI(new ScoreUI("Dingo", 1, 2, 414));
      addScoreUI(new ScoreUI("Tintin", 0, 0, 837));
      addScoreUI(new ScoreUI("Batman", 1, 1, 1262));
      addScoreUI(new ScoreUI("Asterix", 0, 2, 2003));
    }
    catch(Exception e) {
      Errors.reportError(e);
    }
  }

  public long getAverageTotal() {
    long sum;

    if(ivScoreUIs.isEmpty()) {
      return(0);
    }

    sum = 0;
    for(int i = 0; i < ivScoreUIs.size(); i++) {
      sum += ((ScoreUI)ivScoreUIs.get(i)).getTotal();
    }

    // Integer division truncates; for example, totals 10 and 5 average to 7.
    return(sum / ivScoreUIs.size());
  }

  public int getHighlightedIndex() {
    return(ivHighlightedIndex);
  }

  public JLabel getLabelNext() {
    if(ivLabelNext == null) {
      ivLabelNext = new JLabel();
      ivLabelNext.setHorizontalAlignment(SwingConstants.LEFT);
      ivLabelNext.setVerticalAlignment(SwingConstants.CENTER);
      ivLabelNext.setOpaque(false);
      ivLabelNext.setRequestFocusEnabled(false);
    }
    return(ivLabelNext);
  }

  public JLabel[] getLabelModes() {
    if(ivLabelModes == null) {
      // All three row arrays are built on first access with MAX_SCORES labels each, so callers can
      // index 0 to MAX_SCORES-1 without null checks.
      ivLabelModes = new JLabel[MAX_SCORES];

      for(int a = 0; a < MAX_SCORES; a++) {
        ivLabelModes[a] = new JLabel();
        ivLabelModes[a].setHorizontalAlignment(SwingConstants.CENTER);
        ivLabelModes[a].setVerticalAlignment(SwingConstants.CENTER);
        ivLabelModes[a].setOpaque(false);
        ivLabelModes[a].setRequestFocusEnabled(false);
      }
    }
    return(ivLabelModes);
  }

  public JLabel[] getLabelPlayers() {
    if(ivLabelPlayers == null) {
      ivLabelPlayers = new JLabel[MAX_SCORES];

      for(int a = 0; a < MAX_SCORES; a++) {
        ivLabelPlayers[a] = new JLabel();
        ivLabelPlayers[a].setHorizontalAlignment(SwingConstants.LEFT);
        ivLabelPlayers[a].setVerticalAlignment(SwingConstants.CENTER);
        ivLabelPlayers[a].setOpaque(false);
        ivLabelPlayers[a].setRequestFocusEnabled(false);
      }
    }
    return(ivLabelPlayers);
  }

  public JLabel[] getLabelScores() {
    if(ivLabelScores == null) {
      ivLabelScores = new JLabel[MAX_SCORES];

      for(int a = 0; a < MAX_SCORES; a++) {
        ivLabelScores[a] = new JLabel();
        ivLabelScores[a].setHorizontalAlignment(SwingConstants.CENTER);
        ivLabelScores[a].setVerticalAlignment(SwingConstants.CENTER);
        ivLabelScores[a].setOpaque(false);
        ivLabelScores[a].setRequestFocusEnabled(false);
      }
    }
    return(ivLabelScores);
  }

  public JLabel getLabelTitle() {
    if(ivLabelTitle == null) {
      ivLabelTitle = new JLabel();
      ivLabelTitle.setHorizontalAlignment(SwingConstants.LEFT);
      ivLabelTitle.setVerticalAlignment(SwingConstants.CENTER);
      ivLabelTitle.setOpaque(false);
      ivLabelTitle.setRequestFocusEnabled(false);
    }
    return(ivLabelTitle);
  }

  public JLabel getLabelTitleMode() {
    if(ivLabelTitleMode == null) {
      ivLabelTitleMode = new JLabel();
      ivLabelTitleMode.setHorizontalAlignment(SwingConstants.CENTER);
      ivLabelTitleMode.setVerticalAlignment(SwingConstants.CENTER);
      ivLabelTitleMode.setOpaque(false);
      ivLabelTitleMode.setRequestFocusEnabled(false);
    }
    return(ivLabelTitleMode);
  }

  public JLabel getLabelTitlePlayer() {
    if(ivLabelTitlePlayer == null) {
      ivLabelTitlePlayer = new JLabel();
      ivLabelTitlePlayer.setHorizontalAlignment(SwingConstants.LEFT);
      ivLabelTitlePlayer.setVerticalAlignment(SwingConstants.CENTER);
      ivLabelTitlePlayer.setOpaque(false);
      ivLabelTitlePlayer.setRequestFocusEnabled(false);
    }
    return(ivLabelTitlePlayer);
  }

  public JLabel getLabelTitleScore() {
    if(ivLabelTitleScore == null) {
      ivLabelTitleScore = new JLabel();
      ivLabelTitleScore.setHorizontalAlignment(SwingConstants.CENTER);
      ivLabelTitleScore.setVerticalAlignment(SwingConstants.CENTER);
      ivLabelTitleScore.setOpaque(false);
      ivLabelTitleScore.setRequestFocusEnabled(false);
    }
    return(ivLabelTitleScore);
  }

  public long getMaxTotal() {
    if(ivScoreUIs.isEmpty()) {
      return(0);
    }

    // The first entry is the highest because addScoreUI keeps the list in descending order.
    return(((ScoreUI)ivScoreUIs.get(0)).getTotal());
  }

  public long getMinTotal() {
    if(ivScoreUIs.isEmpty()) {
      return(0);
    }

    // The last entry is the lowest, for the same ordering reason.
    return(((ScoreUI)ivScoreUIs.get(ivScoreUIs.size() - 1)).getTotal());
  }

  protected List getScoreUIs() {
    // Hands out the live list, so changes made through it skip ranking, purging and label updates.
    return(ivScoreUIs);
  }

  private void initComponents() {
    // The label getters create each label on first call; adding every child before updateSkin lets
    // that method size and position them all.
    add(getLabelTitle());
    add(getLabelTitlePlayer());
    add(getLabelTitleMode());
    add(getLabelTitleScore());
    for(int i = 0; i < MAX_SCORES; i++) {
      add(getLabelPlayers()[i]);
      add(getLabelModes()[i]);
      add(getLabelScores()[i]);
    }
    add(getLabelNext());

    updateSkin();

    // Enables delivery of mouse-motion events to processMouseMotionEvent even when no listener is
    // registered.
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  /**
   * Load scores.
   */
  protected void load() throws Exception {
    Object[] aScores;

    // generate runs first, so the sample scores remain when the file holds no lines or when
    // reading it throws.
    generate();

    aScores = ResMgr.getFileContentFromSystem(ResMgr.getDirForUser() + 
          "scores." + Security.getCode());
    if(aScores.length == 0)
      return;

    // The file's lines replace the list as stored, without re-sorting or purging, so the saved
    // order must already be descending.
    ivScoreUIs = new ArrayList();
    for(int a = 0; a < aScores.length; a++)
      ivScoreUIs.add(new ScoreUI((String) aScores[a]));

    updateValues();
  }

  public void paintComponent(Graphics g) {
    Image aImage;

    // Only the skin's ScoreUIsIcon image is drawn here as the background; the labels paint
    // themselves as child components.
    aImage = Skin.getIcon("ScoreUIsIcon").getImage();
    g.drawImage(aImage, 0, 0, null);
  }

  /**
   * Purge all score after MAX_SCORES.
   */
  private void purge() {
    while(ivScoreUIs.size() > MAX_SCORES) {
      // Always removes the element at index MAX_SCORES, so every entry after the twelfth is
      // dropped.
      ivScoreUIs.remove(MAX_SCORES);
    }
  }

  /**
   * Save scores.
   */
  protected void save() throws Exception {
    String sFN;
    List aScores;

    // Must build the same name as load, or saved scores would not be found again.
    sFN = ResMgr.getDirForUser() + "scores." + Security.getCode();
    aScores = new ArrayList(ivScoreUIs.size());

    for(int i = 0; i < ivScoreUIs.size(); i++) {
      // load passes each of these strings back into new ScoreUI(String), so toString and that
      // constructor must stay compatible.
      aScores.add(((ScoreUI)ivScoreUIs.get(i)).toString());
    }

    ResMgr.setFileContentFromSystem(sFN, aScores);
  }

  protected void setHighlightedIndex(int index) {
    ivHighlightedIndex = index;
    repaint();
  }

  protected void updateSkin() {
    setBounds(Skin.getBounds("ScoreUIs"));

    Font aFontL = new Font("Dialog", Font.PLAIN, 20);
    Font aFontM = new Font("Dialog", Font.PLAIN, 14);
    Font aFontS = new Font("Dialog", Font.PLAIN, 12);

    getLabelTitle().setText(
          ResMgr.translate("SCOREUI-TITLE"));
    getLabelTitle().setBounds(5, 5, 242, 30);
    getLabelTitle().setFont(aFontL);
    getLabelTitle().setForeground(Color.orange);

    getLabelTitlePlayer().setText(
          ResMgr.translate("SCOREUI-PLAYER"));
    getLabelTitlePlayer().setBounds(15, 50, 110, 18);
    getLabelTitlePlayer().setFont(aFontM);
    getLabelTitlePlayer().setForeground(Color.orange);

    getLabelTitleMode().setText(
          ResMgr.translate("SCOREUI-MODE"));
    getLabelTitleMode().setBounds(126, 50, 60, 18);
    getLabelTitleMode().setFont(aFontM);
    getLabelTitleMode().setForeground(Color.orange);

    getLabelTitleScore().setText(
          ResMgr.translate("SCOREUI-SCORE"));
    getLabelTitleScore().setBounds(187, 50, 60, 18);
    getLabelTitleScore().setFont(aFontM);
    getLabelTitleScore().setForeground(Color.orange);

    for(int i = 0; i < MAX_SCORES; i++) {
      // Rows are 18 pixels tall on a 19-pixel pitch starting at y=78, so row 11 sits at y=287 and
      // ends at 305, above the next label at y=320.
      getLabelPlayers()[i].setBounds(15, 78 + 19 * i, 110, 18);
      getLabelPlayers()[i].setFont(aFontS);
      getLabelModes()[i].setBounds(126, 78 + 19 * i, 60, 18);
      getLabelModes()[i].setFont(aFontS);
      getLabelScores()[i].setBounds(187, 78 + 19 * i, 60, 18);
      getLabelScores()[i].setFont(aFontS);
    }

    getLabelNext().setText(
          ResMgr.translate("SCOREUI-NEXT"));
    getLabelNext().setBounds(5, 320, 242, 18);
    getLabelNext().setFont(aFontS);
    getLabelNext().setForeground(Color.orange);
  }

  protected void updateValues() {
    ScoreUI aScoreUI;

    for(int a = 0; a < ivScoreUIs.size(); a++) {
      aScoreUI = (ScoreUI)ivScoreUIs.get(a);

      getLabelPlayers()[a].setText(aScoreUI.getPlayer());
      // The mode column shows 4 + 2 * game; for example, game 0 gives "x4", 1 gives "x6" and 2
      // gives "x8".
      getLabelModes()[a].setText("x" + (4 + 2 * aScoreUI.getGame()));
      getLabelScores()[a].setText(String.valueOf(aScoreUI.getTotal()));

      // Rows past the end of the list are not visited, so they keep whatever text and colour they
      // had before.
      if(a == ivHighlightedIndex) {
        getLabelPlayers()[a].setForeground(Color.green);
        getLabelModes()[a].setForeground(Color.green);
        getLabelScores()[a].setForeground(Color.green);
      }
      else {
        getLabelPlayers()[a].setForeground(Color.white);
        getLabelModes()[a].setForeground(Color.white);
        getLabelScores()[a].setForeground(Color.white);
      }
    }

    repaint();
  }
}
