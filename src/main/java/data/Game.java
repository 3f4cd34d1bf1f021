/*
 * Coordinates a level-based block game: Board notifications come in through boardChanged, are
 * turned into GameEvents and passed to the single registered GameListener, while explosions update
 * the shared Score and mark the AI as changed. start resets the Score and calls nextLevel, which
 * derives the per-level limits from the difficulty and a three-level cycle, rebuilds the Board and
 * resets the Score for the level. setStatus is the one place that starts and stops a one-second
 * Swing timer whose ticks count the time bonus down and, in timed games, end the game at zero.
 * When blocked is called, the remaining block count decides between completing the level and
 * ending the game.
 */
package data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * This is the only external helper class.  
 * All game functionality is managed from within this class. 
 * 
 * The class can be used by a Swing GUI.
 *
 * @see GameListener
 */

public final class Game {
	/** The different possible types of blocks */
	public static final int SQUARE = 0;
	/**
	 * Block type codes; only SQUARE is tested here, and it triples the explosion value in
	 * Score.getExplodedValue.
	 */
	public static final int HEXAGON = 1;
	public static final int PYRAMID = 2;
	public static final int DIAMOND = 3;
	
	/** The different possible status of the game */
	public static final int STOPPED = 0;
	/**
	 * Status codes handled by setStatus; only PLAYING keeps the score timer running.
	 */
	public static final int PLAYING = 1;
	public static final int PAUSED = 2;
	
	/** The different possible difficulty levels of the game */
	public static final int EASY = 0;
	/**
	 * Difficulty codes read by nextLevel; any other value leaves the block limits unchanged and
	 * sets a win threshold of zero.
	 */
	public static final int NORMAL = 1;
	public static final int HARD = 2;
	
	/** The static properties of the game */
	private int ivType;
	
	/**
	 * Written only through setStatus so that the timer and AI checking stay in step with it.
	 */
	private int ivStatus;
	
	/**
	 * Fixed by start for the whole game and read by nextLevel on every level.
	 */
	private int ivDifficulty;
	private boolean ivTimeLimited;
	
	/**
	 * Recomputed by nextLevel at the start of every level from the difficulty and the level
	 * number.
	 */
	private int ivMaxDistinctBlockTypes;
	private int ivMaxStaticBlocks;
	/**
	 * Set once per game by start, unlike the two limits above.
	 */
	private int ivMinBlocksToExplode;
	
	/** The references to the important objects of the game */
	private final Board ivBoard = new Board(this);
	private final Score ivScore = new Score();
	
	/**
	 * Fires every 1000 ms on the Swing event thread; started and stopped only by setStatus, so it
	 * runs only while the status is PLAYING.
	 */
	private final Timer ivScoreTimer = new Timer(1000, new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			updateScoreTime();
		}
	});
	/**
	 * Told setChanged(true) after each drop, explosion and new level, and setChecking whenever the
	 * status changes.
	 */
	private final AI ivAI = new AI(this);
	
	/**
	 * At most one listener; while it is null, events are still built but then discarded.
	 */
	private GameListener ivListener;
	
	/**
	 * Game logic when the game has no more moves available. 
	 * Determines whether the current level has been completed or the game is over.
	 */
	protected void blocked() {
		// A count below the level threshold counts as success: with maxBlocksToWin 12, 11
		// remaining blocks completes the level and 12 ends the game.
		if (getBoard().countBlocks(false) < getScore().getMaxBlocksToWin())
			doLevelCompleted();
		else doGameOver();
	}
	
	/**
	 * Main entry point for notifications coming from the Board.
	 * The method extract the information and creates a corresponding GameEvent. 
	 * The converted event is broadcasted
	 * 
	 * @param evt the BoardEvent
	 */
	public void boardChanged(BoardEvent evt) {
		switch (evt.getType()) {
			// Unknown type codes match no case and are ignored; the Board codes differ from the
			// GameEvent constants, so each case builds its own GameEvent.
			case BoardEvent.DROP_BLOCKS: doBoardDropBlocks(evt); break;
			case BoardEvent.SWAP_BLOCKS: doBoardSwapBlocks(evt); break;
			case BoardEvent.EXPLODED_BLOCKS: doBoardExplodedBlocks(evt); break;
			case BoardEvent.SELECTED_BLOCK: doBoardSelectedBlock(evt); break;
		}
	}
	
	/**
	 * Game logic when blocks were dropped down on the board.
	 * 
	 * @param evt the drop event
	 */
	private void doBoardDropBlocks(BoardEvent evt) {
		fireGameEvent(new GameEvent(GameEvent.BOARD_DROP_BLOCKS, evt.getMovedBlocks()));
		getAI().setChanged(true);
	}
	
	/**
	 * Game logic when blocks were exploded on the board.
	 * The score of the game is updated.
	 * 
	 * @param evt the explode event
	 */
	private void doBoardExplodedBlocks(BoardEvent evt) {
		// The exploded set must be non-empty, because its first element alone decides the square
		// bonus for the whole group.
		Object[] os = evt.getExplodedBlocks().toArray();
		int size = os.length;
		boolean square = ((Block)os[0]).getType() == SQUARE;
		// With the default constants, four SQUARE blocks score 4*1*3*(4-3+1) = 24 and four blocks
		// of another type score 8.
		int value = getScore().getExplodedValue(size, square);
		
		// The Score is updated before the event is fired, so the listener sees the new total and
		// block count.
		getScore().updateBlocks(size, value);
		fireGameEvent(new GameEvent(evt.getExplodedBlocks(), value, getScore()));
		getAI().setChanged(true);
	}
	
	/**
	 * Game logic when a block was selected on the board.
	 * 
	 * @param evt the select event
	 */
	private void doBoardSelectedBlock(BoardEvent evt) {
		fireGameEvent(new GameEvent(evt.getSelectedBlock()));
	}
	
	/**
	 * Game logic when blocks were swapped on the board.
	 * 
	 * @param evt the swap event
	 */
	private void doBoardSwapBlocks(BoardEvent evt) {
		fireGameEvent(new GameEvent(GameEvent.BOARD_SWAP_BLOCKS, evt.getMovedBlocks()));
	}
	
	/**
	 * Game logic when the game is over.
	 * Broadcast the final score.
	 */
	private void doGameOver() {
		// STOPPED stops the score timer and turns AI checking off before the listener hears of it.
		setStatus(STOPPED);
		
		fireGameEvent(new GameEvent(GameEvent.GAME_OVER, getScore()));
	}
	
	/**
	 * Game logic when the current level has been completed.
	 * Broadcast the partial levels scores and start the next level.
	 */
	private void doLevelCompleted() {
		// Pausing stops the timer so the bonus cannot tick down between being banked and being
		// replaced by the next level's value.
		setStatus(PAUSED);
		
		// Must come before nextLevel, which carries over getTotal() and replaces the bonus with
		// the new level's value.
		getScore().updateBonus();
		
		fireGameEvent(new GameEvent(GameEvent.LEVEL_COMPLETED, getScore()));
		// nextLevel sets the status back to PLAYING, which restarts the timer.
		nextLevel();
		fireGameEvent(new GameEvent(GameEvent.LEVEL_STARTED, getScore()));
	}
	
	/**
	 * Broadcast the GameEvent to the registered GameListener.
	 * 
	 * @param evt the GameEvent
	 * @see GameListener
	 */
	private void fireGameEvent(GameEvent evt) {
		if (ivListener != null)
			ivListener.gameChanged(evt);
	}
	
	/**
	 * Give access to the AI of the game.
	 * 
	 * @return the AI
	 */
	private final AI getAI() {
		return ivAI;
	}
	
	/**
	 * Give access to the Board of the game.
	 * 
	 * @return the Board
	 */
	public final Board getBoard() {
		return ivBoard;
	}
	
	/**
	 * Returns the difficulty of the game.
	 * 
	 * @return the difficulty
	 */
	public int getDifficulty() {
		return ivDifficulty;
	}
	
	/**
	 * Give access to the GameListener of the game.
	 * 
	 * @return the GameListener
	 */
	public GameListener getListener() {
		return ivListener;
	}
	
	/**
	 * Returns the count of distinct types of blocks that are possible on the board
	 * for the current level.
	 * 
	 * @return the distinct types of blocks
	 */
	public int getMaxDistinctBlockTypes() {
		return ivMaxDistinctBlockTypes;
	}
	
	/**
	 * Returns the count of static blocks that can be on the board
	 * for the current level.
	 * 
	 * @return the static blocks
	 */
	public int getMaxStaticBlocks() {
		return ivMaxStaticBlocks;
	}
	
	/**
	 * Returns the minimum count of blocks that need to be connected on the board
	 * in order to explode.
	 * 
	 * @return the minimum blocks to explode
	 */
	public int getMinBlocksToExplode() {
		return ivMinBlocksToExplode;
	}
	
	/**
	 * Give access to the Score of the game.
	 * 
	 * @return the Score
	 */
	public final Score getScore() {
		return ivScore;
	}
	
	/**
	 * Returns the current status of the game.
	 * 
	 * @return the status
	 */
	public int getStatus() {
		return ivStatus;
	}
	
	/**
	 * Returns the type of the game.
	 * 
	 * @return the type
	 */
	public int getType() {
		return ivType;
	}
	
	/**
	 * Returns whether the game is time limited.
	 * <b>true</b> if time limited, <b>false</b> otherwise.
	 * 
	 * @return the time limit
	 */
	public boolean isTimeLimited() {
		return ivTimeLimited;
	}
	
	/**
	 * Start a new level of the game.
	 * The Board and the Score are properly initialized.
	 */
	public void nextLevel() {
		// The level is 0 after start, so the first call yields level 1; levelNum cycles 1, 2, 3,
		// 1, ... as the level grows.
		int level = getScore().getLevel() + 1;
		int levelNum = 1 + (level - 1) % 3;
		// Uses integer division: level 1 gives 60, level 3 gives 180-60 = 120, level 4 gives 60-60
		// = 0, and level 13 gives 60-240 = -180.
		long levelBonus = 60 * levelNum - level / 3 * 60; 
		int maxBlocksToWin = 0;
		
		if (ivDifficulty == EASY) {
			// For EASY, levels 1-3 give 5, 6, 7 block types, 0, 1, 2 static blocks and thresholds
			// of 12, 14, 16; the static count keeps growing with the level while the other two
			// cycle.
			setMaxDistinctBlockTypes(4 + levelNum);
			setMaxStaticBlocks((level - 1) * 1);
			maxBlocksToWin = 10 + (2 * levelNum);
		}
		else if (ivDifficulty == NORMAL) {
			setMaxDistinctBlockTypes(6 + levelNum);
			setMaxStaticBlocks((level - 1) * 2);
			maxBlocksToWin = 8 + (2 * levelNum);
		}
		else if (ivDifficulty == HARD) {
			setMaxDistinctBlockTypes(8 + levelNum);
			setMaxStaticBlocks((level - 1) * 3);
			maxBlocksToWin = 6 + (2 * levelNum);
		}
		
		// Runs after the limits above are set and before countBlocks below, so the count is taken
		// on the new level's board.
		getBoard().nextLevel(levelNum);
		
		long total = getScore().getTotal();
		// The bonus never falls below 120: level 1 gives 300, level 4 gives 240, level 13 gives
		// max(120, 60) = 120.
		long bonus = Math.max(120, 240 + levelBonus);
		int blocks = getBoard().countBlocks(true);
		// The total carries over; the level, bonus, block count and threshold are replaced.
		getScore().reset(total, level, bonus, blocks, maxBlocksToWin);
		// Starts the timer if it is not already running.
		setStatus(PLAYING);
		getAI().setChanged(true);
	}
	
	/**
	 * Pauses the game.
	 */
	public void pause() {
		// Only PLAYING moves to PAUSED; a stopped game stays stopped.
		if (ivStatus == PLAYING)
			setStatus(PAUSED);
	}
	
	/**
	 * Resumes the game if paused, otherwise does nothing.
	 */
	public void resume() {
		// Only PAUSED can resume, so this cannot restart a stopped game.
		if (ivStatus == PAUSED)
			setStatus(PLAYING);
	}
	
	/**
	 * Set the difficulty of the game.
	 * 
	 * @param difficulty the difficulty
	 */
	private void setDifficulty(int difficulty) {
		ivDifficulty = difficulty;
	}
	
	/**
	 * Set the GameListener of the game
	 * 
	 * @param listener the GameListener
	 */
	public void setListener(GameListener listener) {
		ivListener = listener;
	}

	/**
	 * Set the count of distinct block types.
	 * 
	 * @param count the distinct types of blocks
	 */
	private void setMaxDistinctBlockTypes(int count) {
		ivMaxDistinctBlockTypes = count;
	}
	
	/**
	 * Set that maximum static blocks on the game.
	 * 
	 * @param count the maximum static blocks
	 */
	private void setMaxStaticBlocks(int count) {
		ivMaxStaticBlocks = count;
	}
	
	/**
	 * Set the minimum blocks to explode
	 * 
	 * @param count the minimum blocks to explode
	 */
	private void setMinBlocksToExplode(int count) {
		ivMinBlocksToExplode = count;
	}
	
	/**
	 * Set the status of the game.
	 * 
	 * @param status the status of the game
	 */
	private void setStatus(int status) {
		// Repeating the current status does nothing, so the timer and AI are not touched again.
		if (status == ivStatus)
			return;
		
		ivStatus = status;
		
		// PLAYING is the only status that runs the timer; PAUSED and STOPPED both stop it.
		if (ivStatus == PLAYING) {
			if (!ivScoreTimer.isRunning())
				ivScoreTimer.start();
		}
		else if (ivStatus == PAUSED) {
			if (ivScoreTimer.isRunning())
				ivScoreTimer.stop();
		}
		else if (ivScoreTimer.isRunning())
		    ivScoreTimer.stop();
		
		// AI checking is on exactly while the game is PLAYING.
		getAI().setChecking(ivStatus == PLAYING);
	}
	
	/**
	 * Set if the game is time limited.
	 * 
	 * @param on whether the game is timed
	 */
	private void setTimeLimited(boolean on) {
		ivTimeLimited = on;
	}
	
	/**
	 * Set the type of the game.
	 * 
	 * @param type the type of the game
	 */
	private void setType(int type) {
		ivType = type;
	}
	
	/**
	 * Start a new game.
	 * 
	 * @param type the type of the Game
	 * @param difficulty the difficulty of the Game
	 * @param timed whether the Game is timed
	 * @param minBlocksToExplode the minimum blocks to explode
	 */
	public void start(int type, int difficulty, boolean timed, int minBlocksToExplode) {
		// The settings are stored before nextLevel, which reads the difficulty; the Score reset
		// puts the level back to 0, so play begins at level 1 with a zero total.
		setType(type);
		setDifficulty(difficulty);
		setTimeLimited(timed);
		setMinBlocksToExplode(minBlocksToExplode);
		getScore().reset();
		nextLevel();
	}
	
	/**
	 * Stops the current Game.
	 */
	public void stop() {
		setStatus(STOPPED);
	}
	
	/**
	 * Broadcast an update score event.
	 */
	private void updateScoreTime() {
		// Each tick lowers the bonus by one until it reaches zero; in untimed games the ticks keep
		// firing SCORE_UPDATED with a zero bonus.
		getScore().updateTime();
		
		fireGameEvent(new GameEvent(GameEvent.SCORE_UPDATED, getScore()));
		// In timed games the game ends on the tick that finds the bonus at zero, so a bonus of 300
		// lasts about 300 seconds.
		if (isTimeLimited() && (getScore().getBonus() == 0))
			doGameOver();
	}
}
