/*
 * Holds a block's fixed type, where type 0 marks a static block, and its board position, which the
 * board updates as the block moves.
 */
package data;

public final class Block {

    private final int ivType;

    private Location ivLocation;

    public Block(int type) {
        ivType = type;
    }

    public Location getLocation() {
        return ivLocation;
    }

    public final int getType() {
        return ivType;
    }

    protected void setLocation(Location location) {
        ivLocation = location;
    }
} // end of class
