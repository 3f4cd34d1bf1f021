/*
 * Holds one block's move on the board: the block and the Locations it leaves and reaches.
 */
package data;

/**
 * The Move of a Block from one Location to another
 */
public final class Move {
	private final Block ivBlock;

	private final Location ivSourceLocation;

	private final Location ivTargetLocation;

	/**
	 * Create a new Move.
	 * 
	 * @param block the moved Block
	 * @param source the Location it leaves
	 * @param target the Location it reaches
	 */
	public Move(Block block, Location source, Location target) {
		this.ivBlock = block;
		this.ivSourceLocation = source;
		this.ivTargetLocation = target;
	}

	public final Block getBlock() {
		return ivBlock;
	}

	public final Location getSourceLocation() {
		return ivSourceLocation;
	}

	public final Location getTargetLocation() {
		return ivTargetLocation;
	}
}
