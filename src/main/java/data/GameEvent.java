/*
 * Carries one game notification to a GameListener as an immutable value: its type code plus
 * whichever of the score, selected block, moved blocks, or exploded blocks and value apply. Each
 * constructor fills the fields that belong to its kind of event and sets the rest to null or 0, so
 * a listener must check getType() before relying on the other getters.
 */
package data;

import java.util.List;
import java.util.Set;

/**
 * The GameEvent class encapsulates events that occur in the game for notification purposes.
 * Image modifying events as well as level up events in the game.
 * <br><br> 
 * To receive GameEvent notifications you must first implement the GameListener interface.
 * 
 * <p>
 * GameEvent are fired only if the game was config to support some listener.
 * 
 * @see GameListener
 */
public final class GameEvent {
	/** the GameEvent types that are internally handled */
	public static final int LEVEL_COMPLETED = 1;
	/**
	 * Codes 1-4 come with a Score from the (int, Score) constructor.
	 */
	public static final int LEVEL_STARTED = 2;
	public static final int GAME_OVER = 3;
	public static final int SCORE_UPDATED = 4;
	
	/**
	 * Codes 10-13 describe board changes; 10 and 13 are fixed by their own constructors, while 11
	 * and 12 are passed to the (int, List) constructor.
	 */
	public static final int BOARD_SELECTED_BLOCK = 10;
	public static final int BOARD_DROP_BLOCKS = 11;
	public static final int BOARD_SWAP_BLOCKS = 12;
	public static final int BOARD_EXPLODED_BLOCKS = 13;
	
	/** Static properties regarding the event */
	private final int ivType;
	
	private final Score ivScore;
	
	private final Block ivSelectedBlock;
	/**
	 * Raw collections stored as the caller's references, so later changes to them show through the
	 * getters.
	 */
	private final List ivMovedBlocks;
	private final Set ivExplodedBlocks;
	/**
	 * Zero for every event except BOARD_EXPLODED_BLOCKS.
	 */
	private final int ivExplodedValue;
	
	/**
	 * Create a new GameEvent for the selected Block.
	 * 
	 * @param block the Block
	 */
	public GameEvent(Block block) {
		// The type is fixed, so this constructor only makes selection events.
		this.ivType = BOARD_SELECTED_BLOCK;
		
		this.ivSelectedBlock = block;
		this.ivMovedBlocks = null;
		this.ivExplodedBlocks = null;
		this.ivExplodedValue = 0;
		ivScore = null;
	}
	
	/**
	 * Create a new GameEvent for the list of Blocks that moved with their new locations.
	 * 
	 * @param type the type of the GameEvent
	 * @param movedBlocks the Blocks that moved with their new location info
	 */
	public GameEvent(int type, List movedBlocks) {
		// The type is not checked; Game passes BOARD_DROP_BLOCKS or BOARD_SWAP_BLOCKS.
		this.ivType = type;
		
		this.ivSelectedBlock = null;
		this.ivMovedBlocks = movedBlocks;
		this.ivExplodedBlocks = null;
		this.ivExplodedValue = 0;
		ivScore = null;
	}
	
	/**
	 * Create a new GameEvent for the list of Blocks that exploded
	 * and the additional value the exploded blocks bring to the score.
	 * 
	 * @param exploded the blocks that exploded
	 * @param value the explosion value
	 * @param score the current score of the game
	 */
	public GameEvent(Set exploded, int value, Score score) {
		this.ivType = BOARD_EXPLODED_BLOCKS;
		
		this.ivSelectedBlock = null;
		this.ivMovedBlocks = null;
		this.ivExplodedBlocks = exploded;
		this.ivExplodedValue = value;
		// Game passes its own Score here after updating it, so the total already includes this
		// explosion's value.
		this.ivScore = score;
	}
	
	/**
	 * Create a new GameEvent for the Score of a <code>LEVEL_COMPLETED</code>
	 * <code>GAME_OVER</code> or <code>SCORE_UPDATED</code> type GameEvent.
	 * 
	 * @param type <code>LEVEL_COMPLETED</code>, <code>LEVEL_STARTED</code>, <code>GAME_OVER</code> or <code>SCORE_UPDATED</code>
	 * @param score the Score
	 * @see Score
	 */
	public GameEvent(int type, Score score) {
		this.ivType = type;
		// Holds a reference to the game's Score rather than a snapshot, so its values can change
		// after the event is fired, for example on the next timer tick.
		this.ivScore = score;
		
		this.ivSelectedBlock = null;
		this.ivMovedBlocks = null;
		this.ivExplodedBlocks = null;
		this.ivExplodedValue = 0;
	}
	
	/**
	 * Returns the Blocks that exploded.
	 * 
	 * @return the Blocks that exploded
	 */
	public final Set getExplodedBlocks() {
		return ivExplodedBlocks;
    }
	
	/**
	 * Returns the explosion value.
	 * 
	 * @return the explosion value
	 */
	public final int getExplodedValue() {
		return ivExplodedValue;
    }
	
	/**
	 * Returns the Blocks that moved with their current location info.
	 * 
	 * @return the moved blocks
	 */
	public final List getMovedBlocks() {
		// Null unless the event came from the (int, List) constructor.
		return ivMovedBlocks;
    }
	
	/**
	 * Returns the Score.
	 * 
	 * @return the Score
	 */
	public final Score getScore() {
		// Null for selection, drop and swap events.
		return ivScore;
    }
	
	/**
	 * Returns the Block that is selected.
	 * 
	 * @return the selected block
	 */
	public final Block getSelectedBlock() {
		return ivSelectedBlock;
    }
	
	/**
	 * Returns the event type.
	 * 
	 * @return the type
	 */
	public final int getType() {
		return ivType;
    }
}
