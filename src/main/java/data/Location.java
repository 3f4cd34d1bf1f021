/*
 * Holds an immutable column and row pair identifying a position on the board.
 */
package data;

/**
 * The Location of a Block on a board
 */
public final class Location {
	/** Static value regarding the Location */
	private final int ivCol;
	
	private final int ivRow;
	
	/**
	 * Create a new Location on the board.
	 * 
	 * @param col the column of the Location
	 * @param row the row of the Location
	 */
	public Location(int col, int row) {
		// There is no range check; any int is stored as given.
		this.ivCol = col;
		this.ivRow = row;
	}
	
	/**
	 * Returns the column of the Location.
	 * 
	 * @return the column
	 */
	public final int getCol() {
		return ivCol;
    }
	
	/**
	 * Returns the row of the Location.
	 * 
	 * @return the row
	 */
	public final int getRow() {
		return ivRow;
    }
}
