/*
 * Builds an options panel that shows one row per game setting. Each row is a previous button, a
 * text component showing the current value and a next button. The panel uses no layout manager, so
 * each child goes where updateSkin puts it, using bounds and icons read from Skin by fixed keys.
 * The text components read Config every time they paint, turn the value into display text through
 * ResMgr.translate and draw it with Skin.drawText. The buttons are created here and given only
 * their look; the class registers no action listeners on them, so whatever changes Config on a
 * click must fetch them through the protected getters.
 */
package gui;

import data.Game;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Extends JPanel so paintComponent can draw the skin background behind the rows of children.
 */
public final class OptionsUI extends JPanel {
    // Instance members.
    private JButton ivButtonGameNext;
    /**
     * Each button field stays null until its getter first runs; after that it always holds the
     * same instance, so always reach it through the getter rather than the field.
     */
    private JButton ivButtonGamePrev;
    private JButton ivButtonBoardAnimSpeedNext;
    private JButton ivButtonBoardAnimSpeedPrev;
    private JButton ivButtonGameDifficultyNext;
    private JButton ivButtonGameDifficultyPrev;
    private JButton ivButtonGameTimeLimitedNext;
    private JButton ivButtonGameTimeLimitedPrev;
    private JButton ivButtonGameMinBlocksToExplodeNext;
    private JButton ivButtonGameMinBlocksToExplodePrev;
    private JButton ivButtonMusicNext;
    private JButton ivButtonMusicPrev;
    private JButton ivButtonScoreNext;
    private JButton ivButtonScorePrev;
    private JButton ivButtonSkinNext;
    private JButton ivButtonSkinPrev;
    private JButton ivButtonSoundsNext;
    private JButton ivButtonSoundsPrev;
    /**
     * These value displays are package-private, unlike the private buttons. Each is created lazily
     * by its public getter and keeps the same instance afterwards.
     */
    Component ivComponentBoardAnimSpeed;
    Component ivComponentGame;
    Component ivComponentGameDifficulty;
    Component ivComponentGameTimeLimited;
    Component ivComponentGameMinBlocksToExplode;
    Component ivComponentMusic;
    Component ivComponentScore;
    Component ivComponentSkin;
    Component ivComponentSounds;




    /**
     * Creates the UI.
     */
    public OptionsUI() {
        // A null LayoutManager means absolute positioning, so children keep the bounds set in
        // updateSkin. The false argument turns off double buffering for this panel.
        super(null, false);
        // Must run after the superclass constructor, because it adds children to this container
        // and sets its bounds.
        initComponents();
    }




    /**
     * @return The button.
     */
    protected JButton getButtonGameNext() {
        // Lazy creation: initComponents and updateSkin each call this getter, and the null check
        // makes them both get the one instance that was added to the panel. Without it, updateSkin
        // would style a new button that is never shown.
        if (ivButtonGameNext == null) {
            ivButtonGameNext = new JButton();
            // These four calls strip the normal button look (background, content fill, border and
            // focus ring), so only the skin icons set in updateSkin are visible.
            ivButtonGameNext.setOpaque(false);
            ivButtonGameNext.setContentAreaFilled(false);
            ivButtonGameNext.setBorderPainted(false);
            ivButtonGameNext.setFocusPainted(false);
            // Rollover must be on for the rollover icon assigned in updateSkin to show when the
            // mouse is over the button.
            ivButtonGameNext.setRolloverEnabled(true);
            // A mouse click will not move keyboard focus to this button.
            ivButtonGameNext.setRequestFocusEnabled(false);
        }
        // The same instance is returned on every call once it has been created.
        return ivButtonGameNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonGamePrev() {
        // Same lazy, icon-only setup as getButtonGameNext. This button starts the game row and
        // gets the shared Prev icons in updateSkin.
        if (ivButtonGamePrev == null) {
            ivButtonGamePrev = new JButton();
            ivButtonGamePrev.setOpaque(false);
            ivButtonGamePrev.setContentAreaFilled(false);
            ivButtonGamePrev.setBorderPainted(false);
            ivButtonGamePrev.setFocusPainted(false);
            ivButtonGamePrev.setRolloverEnabled(true);
            ivButtonGamePrev.setRequestFocusEnabled(false);
        }
        return ivButtonGamePrev;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonBoardAnimSpeedNext() {
        // Same lazy, icon-only pattern. Only the field and the skin keys used in updateSkin tell
        // this button apart from the others.
        if (ivButtonBoardAnimSpeedNext == null) {
            ivButtonBoardAnimSpeedNext = new JButton();
            ivButtonBoardAnimSpeedNext.setOpaque(false);
            ivButtonBoardAnimSpeedNext.setContentAreaFilled(false);
            ivButtonBoardAnimSpeedNext.setBorderPainted(false);
            ivButtonBoardAnimSpeedNext.setFocusPainted(false);
            ivButtonBoardAnimSpeedNext.setRolloverEnabled(true);
            ivButtonBoardAnimSpeedNext.setRequestFocusEnabled(false);
        }
        return ivButtonBoardAnimSpeedNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonBoardAnimSpeedPrev() {
        // Same lazy, icon-only pattern, for the previous button of the board animation speed row.
        if (ivButtonBoardAnimSpeedPrev == null) {
            ivButtonBoardAnimSpeedPrev = new JButton();
            ivButtonBoardAnimSpeedPrev.setOpaque(false);
            ivButtonBoardAnimSpeedPrev.setContentAreaFilled(false);
            ivButtonBoardAnimSpeedPrev.setBorderPainted(false);
            ivButtonBoardAnimSpeedPrev.setFocusPainted(false);
            ivButtonBoardAnimSpeedPrev.setRolloverEnabled(true);
            ivButtonBoardAnimSpeedPrev.setRequestFocusEnabled(false);
        }
        return ivButtonBoardAnimSpeedPrev;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonGameDifficultyNext() {
        // Same lazy, icon-only pattern, for the next button of the difficulty row.
        if (ivButtonGameDifficultyNext == null) {
            ivButtonGameDifficultyNext = new JButton();
            ivButtonGameDifficultyNext.setOpaque(false);
            ivButtonGameDifficultyNext.setContentAreaFilled(false);
            ivButtonGameDifficultyNext.setBorderPainted(false);
            ivButtonGameDifficultyNext.setFocusPainted(false);
            ivButtonGameDifficultyNext.setRolloverEnabled(true);
            ivButtonGameDifficultyNext.setRequestFocusEnabled(false);
        }
        return ivButtonGameDifficultyNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonGameDifficultyPrev() {
        // Same lazy, icon-only pattern, for the previous button of the difficulty row.
        if (ivButtonGameDifficultyPrev == null) {
            ivButtonGameDifficultyPrev = new JButton();
            ivButtonGameDifficultyPrev.setOpaque(false);
            ivButtonGameDifficultyPrev.setContentAreaFilled(false);
            ivButtonGameDifficultyPrev.setBorderPainted(false);
            ivButtonGameDifficultyPrev.setFocusPainted(false);
            ivButtonGameDifficultyPrev.setRolloverEnabled(true);
            ivButtonGameDifficultyPrev.setRequestFocusEnabled(false);
        }
        return ivButtonGameDifficultyPrev;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonGameTimeLimitedNext() {
        // Same lazy, icon-only pattern, for the next button of the time-limit row.
        if (ivButtonGameTimeLimitedNext == null) {
            ivButtonGameTimeLimitedNext = new JButton();
            ivButtonGameTimeLimitedNext.setOpaque(false);
            ivButtonGameTimeLimitedNext.setContentAreaFilled(false);
            ivButtonGameTimeLimitedNext.setBorderPainted(false);
            ivButtonGameTimeLimitedNext.setFocusPainted(false);
            ivButtonGameTimeLimitedNext.setRolloverEnabled(true);
            ivButtonGameTimeLimitedNext.setRequestFocusEnabled(false);
        }
        return ivButtonGameTimeLimitedNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonGameTimeLimitedPrev() {
        // Same lazy, icon-only pattern, for the previous button of the time-limit row.
        if (ivButtonGameTimeLimitedPrev == null) {
            ivButtonGameTimeLimitedPrev = new JButton();
            ivButtonGameTimeLimitedPrev.setOpaque(false);
            ivButtonGameTimeLimitedPrev.setContentAreaFilled(false);
            ivButtonGameTimeLimitedPrev.setBorderPainted(false);
            ivButtonGameTimeLimitedPrev.setFocusPainted(false);
            ivButtonGameTimeLimitedPrev.setRolloverEnabled(true);
            ivButtonGameTimeLimitedPrev.setRequestFocusEnabled(false);
        }
        return ivButtonGameTimeLimitedPrev;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonGameMinBlocksToExplodeNext() {
        // Same lazy, icon-only pattern, for the next button of the minimum-blocks row.
        if (ivButtonGameMinBlocksToExplodeNext == null) {
            ivButtonGameMinBlocksToExplodeNext = new JButton();
            ivButtonGameMinBlocksToExplodeNext.setOpaque(false);
            ivButtonGameMinBlocksToExplodeNext.setContentAreaFilled(false);
            ivButtonGameMinBlocksToExplodeNext.setBorderPainted(false);
            ivButtonGameMinBlocksToExplodeNext.setFocusPainted(false);
            ivButtonGameMinBlocksToExplodeNext.setRolloverEnabled(true);
            ivButtonGameMinBlocksToExplodeNext.setRequestFocusEnabled(false);
        }
        return ivButtonGameMinBlocksToExplodeNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonGameMinBlocksToExplodePrev() {
        // Same lazy, icon-only pattern, for the previous button of the minimum-blocks row.
        if (ivButtonGameMinBlocksToExplodePrev == null) {
            ivButtonGameMinBlocksToExplodePrev = new JButton();
            ivButtonGameMinBlocksToExplodePrev.setOpaque(false);
            ivButtonGameMinBlocksToExplodePrev.setContentAreaFilled(false);
            ivButtonGameMinBlocksToExplodePrev.setBorderPainted(false);
            ivButtonGameMinBlocksToExplodePrev.setFocusPainted(false);
            ivButtonGameMinBlocksToExplodePrev.setRolloverEnabled(true);
            ivButtonGameMinBlocksToExplodePrev.setRequestFocusEnabled(false);
        }
        return ivButtonGameMinBlocksToExplodePrev;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonMusicNext() {
        // Same lazy, icon-only pattern, for the next button of the music row.
        if (ivButtonMusicNext == null) {
            ivButtonMusicNext = new JButton();
            ivButtonMusicNext.setOpaque(false);
            ivButtonMusicNext.setContentAreaFilled(false);
            ivButtonMusicNext.setBorderPainted(false);
            ivButtonMusicNext.setFocusPainted(false);
            ivButtonMusicNext.setRolloverEnabled(true);
            ivButtonMusicNext.setRequestFocusEnabled(false);
        }
        return ivButtonMusicNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonMusicPrev() {
        // Same lazy, icon-only pattern, for the previous button of the music row.
        if (ivButtonMusicPrev == null) {
            ivButtonMusicPrev = new JButton();
            ivButtonMusicPrev.setOpaque(false);
            ivButtonMusicPrev.setContentAreaFilled(false);
            ivButtonMusicPrev.setBorderPainted(false);
            ivButtonMusicPrev.setFocusPainted(false);
            ivButtonMusicPrev.setRolloverEnabled(true);
            ivButtonMusicPrev.setRequestFocusEnabled(false);
        }
        return ivButtonMusicPrev;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonScoreNext() {
        // Same lazy, icon-only pattern, for the next button of the score row.
        if (ivButtonScoreNext == null) {
            ivButtonScoreNext = new JButton();
            ivButtonScoreNext.setOpaque(false);
            ivButtonScoreNext.setContentAreaFilled(false);
            ivButtonScoreNext.setBorderPainted(false);
            ivButtonScoreNext.setFocusPainted(false);
            ivButtonScoreNext.setRolloverEnabled(true);
            ivButtonScoreNext.setRequestFocusEnabled(false);
        }
        return ivButtonScoreNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonScorePrev() {
        // Same lazy, icon-only pattern, for the previous button of the score row.
        if (ivButtonScorePrev == null) {
            ivButtonScorePrev = new JButton();
            ivButtonScorePrev.setOpaque(false);
            ivButtonScorePrev.setContentAreaFilled(false);
            ivButtonScorePrev.setBorderPainted(false);
            ivButtonScorePrev.setFocusPainted(false);
            ivButtonScorePrev.setRolloverEnabled(true);
            ivButtonScorePrev.setRequestFocusEnabled(false);
        }
        return ivButtonScorePrev;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonSkinNext() {
        // Same lazy, icon-only pattern, for the next button of the skin row.
        if (ivButtonSkinNext == null) {
            ivButtonSkinNext = new JButton();
            ivButtonSkinNext.setOpaque(false);
            ivButtonSkinNext.setContentAreaFilled(false);
            ivButtonSkinNext.setBorderPainted(false);
            ivButtonSkinNext.setFocusPainted(false);
            ivButtonSkinNext.setRolloverEnabled(true);
            ivButtonSkinNext.setRequestFocusEnabled(false);
        }
        return ivButtonSkinNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonSkinPrev() {
        // Same lazy, icon-only pattern, for the previous button of the skin row.
        if (ivButtonSkinPrev == null) {
            ivButtonSkinPrev = new JButton();
            ivButtonSkinPrev.setOpaque(false);
            ivButtonSkinPrev.setContentAreaFilled(false);
            ivButtonSkinPrev.setBorderPainted(false);
            ivButtonSkinPrev.setFocusPainted(false);
            ivButtonSkinPrev.setRolloverEnabled(true);
            ivButtonSkinPrev.setRequestFocusEnabled(false);
        }
        return ivButtonSkinPrev;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonSoundsNext() {
        // Same lazy, icon-only pattern, for the next button of the sounds row.
        if (ivButtonSoundsNext == null) {
            ivButtonSoundsNext = new JButton();
            ivButtonSoundsNext.setOpaque(false);
            ivButtonSoundsNext.setContentAreaFilled(false);
            ivButtonSoundsNext.setBorderPainted(false);
            ivButtonSoundsNext.setFocusPainted(false);
            ivButtonSoundsNext.setRolloverEnabled(true);
            ivButtonSoundsNext.setRequestFocusEnabled(false);
        }
        return ivButtonSoundsNext;
    }


    /**
     * @return The button.
     */
    protected JButton getButtonSoundsPrev() {
        // Same lazy, icon-only pattern, for the previous button of the sounds row.
        if (ivButtonSoundsPrev == null) {
            ivButtonSoundsPrev = new JButton();
            ivButtonSoundsPrev.setOpaque(false);
            ivButtonSoundsPrev.setContentAreaFilled(false);
            ivButtonSoundsPrev.setBorderPainted(false);
            ivButtonSoundsPrev.setFocusPainted(false);
            ivButtonSoundsPrev.setRolloverEnabled(true);
            ivButtonSoundsPrev.setRequestFocusEnabled(false);
        }
        return ivButtonSoundsPrev;
    }


    /**
     * @return The component.
     */
    public Component getComponentBoardAnimSpeed() {
        // Creates, on the first call only, a plain lightweight AWT Component whose paint method
        // draws text. The text is worked out on each paint and not cached, so a repaint after
        // Config changes shows the new value.
        if (ivComponentBoardAnimSpeed == null) {
            ivComponentBoardAnimSpeed =
                new Component() {
                public void paint(Graphics pg) {
                    String psText;
                    // Maps the stored speed value to a label: SPEED_SLOW gives the slow text and
                    // SPEED_FAST the fast text. Any other value, for example 15, falls through to
                    // the literal "???". Config.getBoardAnimSpeed may be called twice in one paint.
                    if (Config.getBoardAnimSpeed() == BoardUI.SPEED_SLOW) {
                        psText = ResMgr.translate("OPTIONSUI-BOARD-SPEED-SLOW");
                    } else {
                        if (Config.getBoardAnimSpeed() == BoardUI.SPEED_FAST) {
                            psText = ResMgr.translate("OPTIONSUI-BOARD-SPEED-FAST");
                        } else {
                            psText = "???";
                        }
                    }
                    // Passes the outer field as the target component. By the time paint runs, the
                    // getter has already assigned that field, so it points at this same component.
                    Skin.drawText(
                        pg,
                        ivComponentBoardAnimSpeed,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentBoardAnimSpeed;
    }


    /**
     * @return The component.
     */
    public Component getComponentGame() {
        // Lazily creates the display for the game type. Like the other value displays, it
        // recomputes its text on every paint.
        if (ivComponentGame == null) {
            ivComponentGame =
                new Component() {
                public void paint(Graphics pg) {
                    String psText;
                    // SQUARE shows the square label and HEXAGON the hexagon label. Any other
                    // value, for example 2, shows "???".
                    if (Config.getGame() == Game.SQUARE) {
                        psText = ResMgr.translate("OPTIONSUI-GAME-SQUARE");
                    } else {
                        if (Config.getGame() == Game.HEXAGON) {
                            psText = ResMgr.translate("OPTIONSUI-GAME-HEXAGON");
                        } else {
                            psText = "???";
                        }
                    }
                    // Every value display draws with the same "OptionsUI" text policy and the same
                    // last two arguments. Only the target component and the text change.
                    Skin.drawText(
                        pg,
                        ivComponentGame,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentGame;
    }


    /**
     * @return The component.
     */
    public Component getComponentGameDifficulty() {
        // Lazily creates the display for the difficulty setting, which has three known values
        // instead of two.
        if (ivComponentGameDifficulty == null) {
            ivComponentGameDifficulty =
                new Component() {
                public void paint(Graphics pg) {
                    String psText;
                    // EASY, NORMAL and HARD map to their labels. A value such as 3 or
                    // -1 falls through to "???".
                    if (Config.getGameDifficulty() == Game.EASY) {
                        psText = ResMgr.translate("OPTIONSUI-GAME-EASY");
                    } else {
                        if (Config.getGameDifficulty() == Game.NORMAL) {
                            psText = ResMgr.translate("OPTIONSUI-GAME-NORMAL");
                        } else {
                            if (Config.getGameDifficulty() == Game.HARD) {
                                psText = ResMgr.translate("OPTIONSUI-GAME-HARD");
                            } else {
                                psText = "???";
                            }
                        }
                    }
                    Skin.drawText(
                        pg,
                        ivComponentGameDifficulty,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentGameDifficulty;
    }


    /**
     * @return The component.
     */
    public Component getComponentGameTimeLimited() {
        // Lazily creates the display for the time-limit flag. With a boolean there is no unknown
        // case, so it never shows "???".
        if (ivComponentGameTimeLimited == null) {
            ivComponentGameTimeLimited =
                new Component() {
                public void paint(Graphics pg) {
                    String psText;
                    // The key suffixes are the reverse of the boolean: true picks the key ending
                    // in 0 and false picks the key ending in 1. The music, score and sounds
                    // displays follow the same convention.
                    if (Config.isGameTimeLimited()) {
                        psText = ResMgr.translate("OPTIONSUI-GAME-TIME0");
                    } else {
                        psText = ResMgr.translate("OPTIONSUI-GAME-TIME1");
                    }
                    Skin.drawText(
                        pg,
                        ivComponentGameTimeLimited,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentGameTimeLimited;
    }


    /**
     * @return The component.
     */
    public Component getComponentGameMinBlocksToExplode() {
        // Lazily creates the display for the minimum number of blocks that explode together.
        if (ivComponentGameMinBlocksToExplode == null) {
            ivComponentGameMinBlocksToExplode =
                new Component() {
                public void paint(Graphics pg) {
                    String psText;
                    // Only the exact value 4 selects the BLOCKS4 label. Every other value,
                    // including 5 or 0, shows the BLOCKS3 label, so this display never shows
                    // "???".
                    if (Config.getGameMinBlocksToExplode() == 4) {
                        psText = ResMgr.translate("OPTIONSUI-GAME-BLOCKS4");
                    } else {
                        psText = ResMgr.translate("OPTIONSUI-GAME-BLOCKS3");
                    }
                    Skin.drawText(
                        pg,
                        ivComponentGameMinBlocksToExplode,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentGameMinBlocksToExplode;
    }


    /**
     * @return The component.
     */
    public Component getComponentMusic() {
        // Lazily creates the display for the music on/off flag.
        if (ivComponentMusic == null) {
            ivComponentMusic =
                new Component() {
                public void paint(Graphics pg) {
                    String psText;
                    // Music on selects the MUSIC0 key and music off selects MUSIC1.
                    if (Config.isMusicOn()) {
                        psText = ResMgr.translate("OPTIONSUI-MUSIC0");
                    } else {
                        psText = ResMgr.translate("OPTIONSUI-MUSIC1");
                    }
                    Skin.drawText(
                        pg,
                        ivComponentMusic,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentMusic;
    }


    /**
     * @return The component.
     */
    public Component getComponentScore() {
        // Lazily creates the display for the score on/off flag.
        if (ivComponentScore == null) {
            ivComponentScore =
                new Component() {
                public void paint(Graphics pg) {
                    String psText;
                    // Score on selects SCORE0 and score off selects SCORE1.
                    if (Config.isScoreOn()) {
                        psText = ResMgr.translate("OPTIONSUI-SCORE0");
                    } else {
                        psText = ResMgr.translate("OPTIONSUI-SCORE1");
                    }
                    Skin.drawText(
                        pg,
                        ivComponentScore,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentScore;
    }


    /**
     * @return The component.
     */
    public Component getComponentSkin() {
        // Lazily creates the display for the chosen skin. Unlike the other displays, its text
        // includes the skin's own title instead of only a fixed translated label.
        if (ivComponentSkin == null) {
            ivComponentSkin =
                new Component() {
                public void paint(Graphics pg) {
                    SkinHeader poSkinHeader;
                    String psText;
                    // Config.getSkin is used directly as an index into the header array on every
                    // paint, and the element is cast to SkinHeader. An index outside the array
                    // throws ArrayIndexOutOfBoundsException while painting. For example, skin 1
                    // reads the second header.
                    poSkinHeader =
                        (SkinHeader)
                            (FrmMain
                                .getSkinHeaders()[Config.getSkin()]);
                    // The text is the translated skin label, one space, then the header title. If
                    // the label translates to "Skin:" and the title is "Classic", the result is
                    // "Skin: Classic".
                    psText =
                        ResMgr.translate("OPTIONSUI-SKIN")
                        + " "
                        + poSkinHeader.getTitle();
                    Skin.drawText(
                        pg,
                        ivComponentSkin,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentSkin;
    }


    /**
     * @return The component.
     */
    public Component getComponentSounds() {
        // Lazily creates the display for the sounds on/off flag.
        if (ivComponentSounds == null) {
            ivComponentSounds =
                new Component() {
                public void paint(Graphics pg) {
                    String psText;
                    // Sounds on selects SOUNDS0 and sounds off selects SOUNDS1.
                    if (Config.isSoundsOn()) {
                        psText = ResMgr.translate("OPTIONSUI-SOUNDS0");
                    } else {
                        psText = ResMgr.translate("OPTIONSUI-SOUNDS1");
                    }
                    Skin.drawText(
                        pg,
                        ivComponentSounds,
                        psText,
                        Skin.getTextPolicy("OptionsUI"),
                        null,
                        1.0f);
                }
            };
        }
        return ivComponentSounds;
    }


    /**
     * Initialize the UI components.
     */
    private void initComponents() {
        // Hook up the UI components.
        add(getButtonGamePrev());
        // Each row is added as a previous, value, next triple, so every getter runs here first and
        // creates its instance. The updateSkin call that follows then positions those same
        // instances, and enableEvents turns on mouse-motion event delivery for the panel. The add
        // order (music before sounds) differs from the order in updateSkin, which is harmless
        // because positions come from skin keys, not from the child index.
        add(getComponentGame());
        add(getButtonGameNext());
        add(getButtonGameDifficultyPrev());
        add(getComponentGameDifficulty());
        add(getButtonGameDifficultyNext());
        add(getButtonGameTimeLimitedPrev());
        add(getComponentGameTimeLimited());
        add(getButtonGameTimeLimitedNext());
        add(getButtonGameMinBlocksToExplodePrev());
        add(getComponentGameMinBlocksToExplode());
        add(getButtonGameMinBlocksToExplodeNext());
        add(getButtonSkinPrev());
        add(getComponentSkin());
        add(getButtonSkinNext());
        add(getButtonMusicPrev());
        add(getComponentMusic());
        add(getButtonMusicNext());
        add(getButtonSoundsPrev());
        add(getComponentSounds());
        add(getButtonSoundsNext());
        add(getButtonScorePrev());
        add(getComponentScore());
        add(getButtonScoreNext());
        add(getButtonBoardAnimSpeedPrev());
        add(getComponentBoardAnimSpeed());
        add(getButtonBoardAnimSpeedNext());

        // Update the UI based on the current skin.
        updateSkin();

        // Enable mouse motion events.
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }




    /**
     * Paints the component.
     *
     * @param pg The graphics context.
     */
    public void paintComponent(Graphics pg) {
        // Draw the background.
        pg.drawImage(Skin.getIcon("OptionsUIIcon").getImage(), 0, 0, null);
    }




    /**
     * Updates the UI based on the current skin.
     */
    protected void updateSkin() {
        // Update the container.
        setBounds(Skin.getBounds("OptionsUI"));

        // Update the UI components.
        getButtonGamePrev().setBounds(Skin.getBounds("OptionsUIGamePrev"));
        // Every button gets a normal, a pressed and a rollover icon. All previous buttons share
        // the three Prev icons and all next buttons share the three Next icons, so only the bounds
        // keys differ from row to row.
        getButtonGamePrev().setIcon(Skin.getIcon("OptionsUIPrevIcon"));
        getButtonGamePrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonGamePrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        // Value displays get bounds only: they draw their own text, and with the null layout a
        // component left at zero size would not be visible.
        getComponentGame().setBounds(Skin.getBounds("OptionsUIGame"));
        getButtonGameNext().setBounds(Skin.getBounds("OptionsUIGameNext"));
        getButtonGameNext().setIcon(Skin.getIcon("OptionsUINextIcon"));
        getButtonGameNext().setPressedIcon(
            Skin.getIcon("OptionsUINextPressedIcon"));
        getButtonGameNext().setRolloverIcon(
            Skin.getIcon("OptionsUINextRolloverIcon"));
        // Same triple as the game row, with bounds keyed by the difficulty row's names.
        getButtonGameDifficultyPrev().setBounds(
            Skin.getBounds("OptionsUIGameDifficultyPrev"));
        getButtonGameDifficultyPrev().setIcon(
            Skin.getIcon("OptionsUIPrevIcon"));
        getButtonGameDifficultyPrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonGameDifficultyPrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        getComponentGameDifficulty().setBounds(
            Skin.getBounds("OptionsUIGameDifficulty"));
        getButtonGameDifficultyNext().setBounds(
            Skin.getBounds("OptionsUIGameDifficultyNext"));
        getButtonGameDifficultyNext().setIcon(
            Skin.getIcon("OptionsUINextIcon"));
        getButtonGameDifficultyNext().setPressedIcon(
            Skin.getIcon("OptionsUINextPressedIcon"));
        getButtonGameDifficultyNext().setRolloverIcon(
            Skin.getIcon("OptionsUINextRolloverIcon"));
        // The time-limit row repeats the pattern, with bounds keys ending in TimeLimitedPrev,
        // TimeLimited and TimeLimitedNext.
        getButtonGameTimeLimitedPrev().setBounds(
            Skin.getBounds("OptionsUIGameTimeLimitedPrev"));
        getButtonGameTimeLimitedPrev().setIcon(
            Skin.getIcon("OptionsUIPrevIcon"));
        getButtonGameTimeLimitedPrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonGameTimeLimitedPrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        getComponentGameTimeLimited().setBounds(
            Skin.getBounds("OptionsUIGameTimeLimited"));
        getButtonGameTimeLimitedNext().setBounds(
            Skin.getBounds("OptionsUIGameTimeLimitedNext"));
        getButtonGameTimeLimitedNext().setIcon(
            Skin.getIcon("OptionsUINextIcon"));
        getButtonGameTimeLimitedNext().setPressedIcon(
            Skin.getIcon("OptionsUINextPressedIcon"));
        getButtonGameTimeLimitedNext().setRolloverIcon(
            Skin.getIcon("OptionsUINextRolloverIcon"));
        // The minimum-blocks row repeats the pattern, with bounds keyed by its own names.
        getButtonGameMinBlocksToExplodePrev().setBounds(
            Skin.getBounds("OptionsUIGameMinBlocksToExplodePrev"));
        getButtonGameMinBlocksToExplodePrev().setIcon(
            Skin.getIcon("OptionsUIPrevIcon"));
        getButtonGameMinBlocksToExplodePrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonGameMinBlocksToExplodePrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        getComponentGameMinBlocksToExplode().setBounds(
            Skin.getBounds("OptionsUIGameMinBlocksToExplode"));
        getButtonGameMinBlocksToExplodeNext().setBounds(
            Skin.getBounds("OptionsUIGameMinBlocksToExplodeNext"));
        getButtonGameMinBlocksToExplodeNext().setIcon(
            Skin.getIcon("OptionsUINextIcon"));
        getButtonGameMinBlocksToExplodeNext().setPressedIcon(
            Skin.getIcon("OptionsUINextPressedIcon"));
        getButtonGameMinBlocksToExplodeNext().setRolloverIcon(
            Skin.getIcon("OptionsUINextRolloverIcon"));
        // The skin row repeats the pattern. When the skin changes, the value text picks up the new
        // title on its next paint, because the title is read at paint time.
        getButtonSkinPrev().setBounds(Skin.getBounds("OptionsUISkinPrev"));
        getButtonSkinPrev().setIcon(Skin.getIcon("OptionsUIPrevIcon"));
        getButtonSkinPrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonSkinPrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        getComponentSkin().setBounds(Skin.getBounds("OptionsUISkin"));
        getButtonSkinNext().setBounds(Skin.getBounds("OptionsUISkinNext"));
        getButtonSkinNext().setIcon(Skin.getIcon("OptionsUINextIcon"));
        getButtonSkinNext().setPressedIcon(
        Skin.getIcon("OptionsUINextPressedIcon"));
        getButtonSkinNext().setRolloverIcon(
        Skin.getIcon("OptionsUINextRolloverIcon"));
        // Sounds is styled before music here, the reverse of the add order. Each component is
        // found through its own getter, so this order does not matter.
        getButtonSoundsPrev().setBounds(Skin.getBounds("OptionsUISoundsPrev"));
        getButtonSoundsPrev().setIcon(Skin.getIcon("OptionsUIPrevIcon"));
        getButtonSoundsPrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonSoundsPrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        getComponentSounds().setBounds(Skin.getBounds("OptionsUISounds"));
        getButtonSoundsNext().setBounds(Skin.getBounds("OptionsUISoundsNext"));
        getButtonSoundsNext().setIcon(Skin.getIcon("OptionsUINextIcon"));
        getButtonSoundsNext().setPressedIcon(
            Skin.getIcon("OptionsUINextPressedIcon"));
        getButtonSoundsNext().setRolloverIcon(
            Skin.getIcon("OptionsUINextRolloverIcon"));
        // The music row repeats the same bounds and icon assignments.
        getButtonMusicPrev().setBounds(Skin.getBounds("OptionsUIMusicPrev"));
        getButtonMusicPrev().setIcon(Skin.getIcon("OptionsUIPrevIcon"));
        getButtonMusicPrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonMusicPrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        getComponentMusic().setBounds(Skin.getBounds("OptionsUIMusic"));
        getButtonMusicNext().setBounds(Skin.getBounds("OptionsUIMusicNext"));
        getButtonMusicNext().setIcon(Skin.getIcon("OptionsUINextIcon"));
        getButtonMusicNext().setPressedIcon(
            Skin.getIcon("OptionsUINextPressedIcon"));
        getButtonMusicNext().setRolloverIcon(
            Skin.getIcon("OptionsUINextRolloverIcon"));
        // The score row repeats the same bounds and icon assignments.
        getButtonScorePrev().setBounds(Skin.getBounds("OptionsUIScorePrev"));
        getButtonScorePrev().setIcon(Skin.getIcon("OptionsUIPrevIcon"));
        getButtonScorePrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonScorePrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        getComponentScore().setBounds(Skin.getBounds("OptionsUIScore"));
        getButtonScoreNext().setBounds(Skin.getBounds("OptionsUIScoreNext"));
        getButtonScoreNext().setIcon(Skin.getIcon("OptionsUINextIcon"));
        getButtonScoreNext().setPressedIcon(
            Skin.getIcon("OptionsUINextPressedIcon"));
        getButtonScoreNext().setRolloverIcon(
            Skin.getIcon("OptionsUINextRolloverIcon"));
        // The board animation speed row comes last, both here and in initComponents.
        getButtonBoardAnimSpeedPrev().setBounds(
            Skin.getBounds("OptionsUIBoardAnimSpeedPrev"));
        getButtonBoardAnimSpeedPrev().setIcon(
            Skin.getIcon("OptionsUIPrevIcon"));
        getButtonBoardAnimSpeedPrev().setPressedIcon(
            Skin.getIcon("OptionsUIPrevPressedIcon"));
        getButtonBoardAnimSpeedPrev().setRolloverIcon(
            Skin.getIcon("OptionsUIPrevRolloverIcon"));
        getComponentBoardAnimSpeed().setBounds(
            Skin.getBounds("OptionsUIBoardAnimSpeed"));
        getButtonBoardAnimSpeedNext().setBounds(
            Skin.getBounds("OptionsUIBoardAnimSpeedNext"));
        getButtonBoardAnimSpeedNext().setIcon(
            Skin.getIcon("OptionsUINextIcon"));
        getButtonBoardAnimSpeedNext().setPressedIcon(
            Skin.getIcon("OptionsUINextPressedIcon"));
        // Each getter call here returns the cached instance, so calling updateSkin again restyles
        // the existing children without creating or adding new ones.
        getButtonBoardAnimSpeedNext().setRolloverIcon(
                Skin.getIcon("OptionsUINextRolloverIcon"));
    }
}
