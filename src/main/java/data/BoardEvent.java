/*
 * Describes one board change passed to the game: a selection change, a swap or drop given as a
 * list of Move objects, or a set of exploded blocks. Each constructor fills only the payload for
 * its kind and leaves the other two null.
 */
package data;

import java.util.List;
import java.util.Set;

public final class BoardEvent {

    public static final int SELECTED_BLOCK = 1;
    public static final int SWAP_BLOCKS = 2;
    public static final int DROP_BLOCKS = 3;
    public static final int EXPLODED_BLOCKS = 4;

    private final int ivType;

    private final Block ivSelectedBlock;
    private final List ivMovedBlocks;
    private final Set ivExplodedBlocks;


    /**
     * A null block signals that the selection was cleared.
     */
    public BoardEvent(Block block) {
        super();
        ivType = SELECTED_BLOCK;
        ivSelectedBlock = block;
        ivMovedBlocks = null;
        ivExplodedBlocks = null;
    }

    /**
     * Used with SWAP_BLOCKS or DROP_BLOCKS, the list holding the Move of each block.
     */
    public BoardEvent(int type, List moved) {
        super();
        ivType = type;
        ivSelectedBlock = null;
        ivMovedBlocks = moved;
        ivExplodedBlocks = null;
    }

    public BoardEvent(Set exploded) {
        super();
        ivType = EXPLODED_BLOCKS;
        ivSelectedBlock = null;
        ivMovedBlocks = null;
        ivExplodedBlocks = exploded;
    }

    /**
     * Returns the set the board fired, whose blocks lose their locations right after dispatch.
     */
    public final Set getExplodedBlocks() {
        return ivExplodedBlocks;
    }

    public final List getMovedBlocks() {
        return ivMovedBlocks;
    }

    public final Block getSelectedBlock() {
        return ivSelectedBlock;
    }

    public final int getType() {
        return ivType;
    }
} // end of class
