/*
 * Holds the game's settings as twelve static fields shared by the whole program, each read and
 * written through static getters and setters. generate fills every field with a default value;
 * load fills them from a file in the user's directory; save writes them back to that same file.
 * load and save use one fixed order of values, so each setting's position must match in both
 * methods. Only setBoardAnimSpeed checks its input, so every path that sets the animation speed,
 * including load, leaves it at 10 or 20.
 */
package gui;

import data.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * Easy of use static class to manage configurations variables.
 */
public final class Config {

    /**
     * Both load and save join this name to ResMgr.getDirForUser(), so they always read and write
     * the same path.
     */
    private static final String FILENAME = "config." + Security.getCode();

    /*
     * ConfigVariable
     */
    private static int cvGame;
    private static int cvGameDifficulty;
    private static boolean cvGameTimeLimited;
    private static int cvGameMinBlocksToExplode;
    private static boolean cvBoardSelectedBlockContinuous;
    /**
     * Kept at 10 or 20 by setBoardAnimSpeed; any other value is replaced with 20.
     */
    private static long cvBoardAnimSpeed;
    private static int cvSkin;
    private static String cvPlayer;
    private static boolean cvMusicOn;
    private static boolean cvSoundsOn;
    private static boolean cvScoreOn;
    private static boolean cvFullscreenOn;

    private Config() {
    }

    /**
     * Default values, used when load fails. It calls all twelve setters, so any field that a
     * failed load had already set is overwritten.
     */
    protected static void generate() {
        setGame(Game.SQUARE);
        setGameDifficulty(Game.NORMAL);
        setGameTimeLimited(false);
        setGameMinBlocksToExplode(3);
        setBoardSelectedBlockContinuous(false);
        // One of the two values that setBoardAnimSpeed accepts, so it is stored unchanged.
        setBoardAnimSpeed(BoardUI.SPEED_SLOW);
        setSkin(0);
        setPlayer("Lucky Luke");
        setMusicOn(true);
        setSoundsOn(true);
        setScoreOn(true);
        setFullscreenOn(false);
    }

    public static long getBoardAnimSpeed() {
        return cvBoardAnimSpeed;
    }

    public static int getGame() {
        return cvGame;
    }

    public static int getGameDifficulty() {
        return cvGameDifficulty;
    }

    public static int getGameMinBlocksToExplode() {
        return cvGameMinBlocksToExplode;
    }

    public static String getPlayer() {
        return cvPlayer;
    }

    public static int getSkin() {
        return cvSkin;
    }

    public static boolean isBoardSelectedBlockContinuous() {
        return cvBoardSelectedBlockContinuous;
    }

    public static boolean isFullscreenOn() {
        return cvFullscreenOn;
    }

    public static boolean isGameTimeLimited() {
        return cvGameTimeLimited;
    }

    public static boolean isMusicOn() {
        return cvMusicOn;
    }

    public static boolean isScoreOn() {
        return cvScoreOn;
    }

    public static boolean isSoundsOn() {
        return cvSoundsOn;
    }

    /**
     * Each element of the array is cast to String and parsed by its index, in the order save
     * writes them. A non-numeric entry for an int or long setting makes Integer.parseInt or
     * Long.parseLong throw NumberFormatException. A boolean entry is true only for "true" in any
     * case; any other text gives false.
     */
    protected static void load() throws Exception {
        Object[] lv = ResMgr.getFileContentFromSystem(ResMgr.getDirForUser() + FILENAME);

        setGame(Integer.parseInt((String) lv[0]));
        setGameDifficulty(Integer.parseInt((String) lv[1]));
        setGameTimeLimited(Boolean.parseBoolean((String) lv[2]));
        setGameMinBlocksToExplode(Integer.parseInt((String) lv[3]));
        setBoardSelectedBlockContinuous(Boolean.parseBoolean((String) lv[4]));
        // The value goes through the setter, so a stored "15" is loaded as 20.
        setBoardAnimSpeed(Long.parseLong((String) lv[5]));
        setSkin(Integer.parseInt((String) lv[6]));
        setPlayer((String) lv[7]);
        setMusicOn(Boolean.parseBoolean((String) lv[8]));
        setSoundsOn(Boolean.parseBoolean((String) lv[9]));
        setScoreOn(Boolean.parseBoolean((String) lv[10]));
        setFullscreenOn(Boolean.parseBoolean((String) lv[11]));
    }

    /**
     * Writes all twelve values as strings, in the order load reads them. A new setting must go at
     * the same index in both methods.
     */
    protected static void save() throws Exception {
        List lv;
        String pv;

        pv = ResMgr.getDirForUser() + FILENAME;
        lv = new ArrayList(12);

        lv.add(String.valueOf(cvGame));
        lv.add(String.valueOf(cvGameDifficulty));
        lv.add(String.valueOf(cvGameTimeLimited));
        lv.add(String.valueOf(cvGameMinBlocksToExplode));
        lv.add(String.valueOf(cvBoardSelectedBlockContinuous));
        lv.add(String.valueOf(cvBoardAnimSpeed));
        lv.add(String.valueOf(cvSkin));
        lv.add(String.valueOf(cvPlayer));
        lv.add(String.valueOf(cvMusicOn));
        lv.add(String.valueOf(cvSoundsOn));
        lv.add(String.valueOf(cvScoreOn));
        lv.add(String.valueOf(cvFullscreenOn));

        ResMgr.setFileContentFromSystem(pv, lv);
    }

    public static void setBoardAnimSpeed(long pv) {
        // Only 10 and 20 are kept. For example, 15 becomes 20 and 10 stays 10.
        if (pv != BoardUI.SPEED_FAST && pv != BoardUI.SPEED_SLOW) {
            pv = BoardUI.SPEED_SLOW;
        }

        cvBoardAnimSpeed = pv;
    }

    public static void setBoardSelectedBlockContinuous(boolean pv) {
        cvBoardSelectedBlockContinuous = pv;
    }

    public static void setFullscreenOn(boolean pv) {
        cvFullscreenOn = pv;
    }

    public static void setGame(int pv) {
        cvGame = pv;
    }

    public static void setGameDifficulty(int pv) {
        cvGameDifficulty = pv;
    }

    public static void setGameMinBlocksToExplode(int pv) {
        cvGameMinBlocksToExplode = pv;
    }

    public static void setGameTimeLimited(boolean pv) {
        cvGameTimeLimited = pv;
    }

    public static void setMusicOn(boolean pv) {
        cvMusicOn = pv;
    }

    public static void setPlayer(String pv) {
        cvPlayer = pv;
    }

    public static void setSkin(int pv) {
        cvSkin = pv;
    }

    public static void setSoundsOn(boolean pv) {
        cvSoundsOn = pv;
    }

    public static void setScoreOn(boolean pv) {
        cvScoreOn = pv;
    }
}
