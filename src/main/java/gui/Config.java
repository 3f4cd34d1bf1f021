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
        Object[] values = ResMgr.getFileContentFromSystem(ResMgr.getDirForUser() + FILENAME);

        setGame(Integer.parseInt((String) values[0]));
        setGameDifficulty(Integer.parseInt((String) values[1]));
        setGameTimeLimited(Boolean.parseBoolean((String) values[2]));
        setGameMinBlocksToExplode(Integer.parseInt((String) values[3]));
        setBoardSelectedBlockContinuous(Boolean.parseBoolean((String) values[4]));
        // The value goes through the setter, so a stored "15" is loaded as 20.
        setBoardAnimSpeed(Long.parseLong((String) values[5]));
        setSkin(Integer.parseInt((String) values[6]));
        setPlayer((String) values[7]);
        setMusicOn(Boolean.parseBoolean((String) values[8]));
        setSoundsOn(Boolean.parseBoolean((String) values[9]));
        setScoreOn(Boolean.parseBoolean((String) values[10]));
        setFullscreenOn(Boolean.parseBoolean((String) values[11]));
    }

    /**
     * Writes all twelve values as strings, in the order load reads them. A new setting must go at
     * the same index in both methods.
     */
    protected static void save() throws Exception {
        List values;
        String fileName;

        fileName = ResMgr.getDirForUser() + FILENAME;
        values = new ArrayList(12);

        values.add(String.valueOf(cvGame));
        values.add(String.valueOf(cvGameDifficulty));
        values.add(String.valueOf(cvGameTimeLimited));
        values.add(String.valueOf(cvGameMinBlocksToExplode));
        values.add(String.valueOf(cvBoardSelectedBlockContinuous));
        values.add(String.valueOf(cvBoardAnimSpeed));
        values.add(String.valueOf(cvSkin));
        values.add(String.valueOf(cvPlayer));
        values.add(String.valueOf(cvMusicOn));
        values.add(String.valueOf(cvSoundsOn));
        values.add(String.valueOf(cvScoreOn));
        values.add(String.valueOf(cvFullscreenOn));

        ResMgr.setFileContentFromSystem(fileName, values);
    }

    public static void setBoardAnimSpeed(long speed) {
        // Only 10 and 20 are kept. For example, 15 becomes 20 and 10 stays 10.
        if (speed != BoardUI.SPEED_FAST && speed != BoardUI.SPEED_SLOW) {
            speed = BoardUI.SPEED_SLOW;
        }

        cvBoardAnimSpeed = speed;
    }

    public static void setBoardSelectedBlockContinuous(boolean continuous) {
        cvBoardSelectedBlockContinuous = continuous;
    }

    public static void setFullscreenOn(boolean on) {
        cvFullscreenOn = on;
    }

    public static void setGame(int game) {
        cvGame = game;
    }

    public static void setGameDifficulty(int difficulty) {
        cvGameDifficulty = difficulty;
    }

    public static void setGameMinBlocksToExplode(int count) {
        cvGameMinBlocksToExplode = count;
    }

    public static void setGameTimeLimited(boolean on) {
        cvGameTimeLimited = on;
    }

    public static void setMusicOn(boolean on) {
        cvMusicOn = on;
    }

    public static void setPlayer(String player) {
        cvPlayer = player;
    }

    public static void setSkin(int skin) {
        cvSkin = skin;
    }

    public static void setSoundsOn(boolean on) {
        cvSoundsOn = on;
    }

    public static void setScoreOn(boolean on) {
        cvScoreOn = on;
    }
}
