/*
 * Keeps the running total, level, time bonus, remaining block count and per-level threshold that
 * Game reads and updates. Game calls reset at the start of a game and the five-argument reset for
 * every level. For each explosion it calls updateBlocks with the value from getExplodedValue, it
 * calls updateTime once per timer tick, and it calls updateBonus when a level is completed to bank
 * the remaining bonus.
 */
package data;

/**
 * The Score keeps track of the points acquired in the game. Together with the GameEvents
 * and the integrated automatic updates, the GUI should be able to eliminate most manual operations 
 * regarding the score display. 
 * 
 * @see GameEvent
 */
public final class Score {
	/** Default static values used for points calculations */
	public static int POINTS_PER_BLOCK = 1;
	/**
	 * Both constants are shared by every Score instance and read on each getExplodedValue call, so
	 * changing them alters all later explosion values.
	 */
	public static int POINTS_MODIFIER = 3;
		
	/** Dynamic values used for the score calculation */
	private long ivTotal;
	
	private int ivLevel;
	private long ivBonus;

	/**
	 * Starts at the board's count for the level and drops by each explosion's size.
	 */
	private int ivBlocks;
	/**
	 * Game compares the board's block count against this: fewer remaining blocks completes the
	 * level.
	 */
	private int ivMaxBlocksToWin;
	
	/**
	 * Create a new Score object.
	 */
	public Score() {
		// ivMaxBlocksToWin is left at Java's default of 0 until the first five-argument reset.
		ivTotal = 0;
		ivLevel = 0;
		ivBonus = 0;
		
		ivBlocks = 0;
	}
	
	/**
	 * Returns the count of blocks.
	 * Should be the maximum amount of allowed blocks minus the exploded blocks in the current level.
	 * 
	 * @return the count of blocks
	 */
	public int getBlocks() {
		return ivBlocks;
	}
	
	/**
	 * Acquisition of the current bonus in the score.
	 * 
	 * @return the bonus
	 */
	public long getBonus() {
		return ivBonus;
	}
	
	/**
	 * Collect the points for a number of exploded blocks of a certain BlockType.
	 * 
	 * @param exploded the exploded blocks
	 * @param square whether the blocks are of the <code>SQUARE</code> type
	 * @return the points for the exploded blocks
	 */
	public int getExplodedValue(int exploded, boolean square) {
		// The per-block points are tripled for SQUARE, then multiplied by the count minus
		// POINTS_MODIFIER plus one: with the defaults, 3 blocks give 3, 5 give 15, and 5 SQUARE
		// blocks give 45.
		int result = exploded * POINTS_PER_BLOCK;
		
		if (square)
			result *= 3;
		
		result *= (exploded - POINTS_MODIFIER + 1);
		
		return result;
	}
	
	/**
	 * Returns the count of blocks that have to be kept in order to complete the current level.
	 * 
	 * @return the max blocks to win
	 */
	public int getMaxBlocksToWin() {
		return ivMaxBlocksToWin;
	}
	
	/**
	 * Acquisition of the current level of the game.
	 * 
	 * @return the level
	 */
	public int getLevel() {
		return ivLevel;
	}
	
	/**
	 * Acquisition of the current total amount of points in this score.
	 * 
	 * @return the total
	 */
	public long getTotal() {
		return ivTotal;
	}
	
	/**
	 * Reset the content of the this Score.
	 */
	protected void reset() {
		// The threshold is kept; the next five-argument reset replaces it.
		ivTotal = 0;
		ivLevel = 0;
		ivBonus = 0;
		
		ivBlocks = 0;
	}
	
	/**
	 * Reset the content of this Score.
	 * 
	 * @param total the total score
	 * @param level the current level
	 * @param bonus the time bonus
	 * @param blocks the blocks on the board
	 * @param maxblockstowin the blocks to keep
	 */
	protected void reset(long total, int level, long bonus, int blocks, int maxblockstowin) {
		ivTotal = total;
		ivLevel = level;
		ivBonus = bonus;
		
		ivBlocks = blocks;
		ivMaxBlocksToWin = maxblockstowin;
	}
	
	/**
	 * Update the blocks on the board and the exploded blocks points on this Score.
	 * 
	 * @param exploded the exploded blocks
	 * @param points the points for the exploded blocks
	 */
	protected void updateBlocks(int exploded, int points) {
		// An empty explosion leaves both the count and the total untouched.
		if (exploded == 0)
			return;
		
		ivBlocks -= exploded;
		ivTotal += points;
	}
	
	/**
	 * Update the current bonus on this Score.
	 */
	protected void updateBonus() {
		// Moves the remaining bonus into the total once; a second call finds it at zero and adds
		// nothing.
		if (ivBonus == 0)
			return;
		
		ivTotal += ivBonus;
		ivBonus = 0;
	}
	
	/**
	 * Update the current level of this Score.
	 * 
	 * @param level the current level
	 * @param bonus the time bonus
	 * @param blocks the current blocks on the board
	 * @param maxblockstowin the blocks that have to be kept on the board in order to advance to the next level
	 */
	protected void updateLevel(int level, int bonus, int blocks, int maxblockstowin) {
		// Same as the five-argument reset except that the total is kept.
		ivLevel = level;
		ivBonus = bonus;
		
		ivBlocks = blocks;
		ivMaxBlocksToWin = maxblockstowin;
	}
	
	/**
	 * Reflect the time that passed with one second less from the time bonus.
	 */
	protected void updateTime() {
		// The bonus stops at zero and never goes negative here; Game checks for zero after each
		// call to end timed games.
		if (ivBonus == 0)
			return;
		
		ivBonus -= 1;
	}
}
