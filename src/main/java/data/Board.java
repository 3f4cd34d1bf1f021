/*
 * Keeps the grid of blocks for one level and applies the match-and-fall rules to it. nextLevel
 * sizes a centred used area inside a larger array and fills it with a shuffled mix that tries to
 * keep equal types apart. playBlock turns clicks into selection changes or a swap of two adjacent
 * blocks. Each swap triggers explodeBlocks, which removes straight runs of at least the game's
 * minimum, lets blocks fall and repeats. Changes are reported to the game as BoardEvents, and
 * trackPaths gives the AI connected groups of non-static blocks.
 */
package data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class Board {

    private final Game ivGame;

    private volatile boolean ivBusy;

    /**
     * ivCols and ivRows size the whole array; blocks are placed only in the used area starting at
     * ivFirstCol, ivFirstRow and spanning ivUsedCols by ivUsedRows.
     */
    private int ivCols;
    private int ivRows;
    private int ivFirstCol;
    private int ivFirstRow;
    private int ivUsedCols;
    private int ivUsedRows;

    private Block[][] ivBlocks;
    private Block ivSelectedBlock;
    private boolean ivSelectedBlockContinuous = true;

    public Board(Game game) {
        super();
        ivGame = game;
    }

    /**
     * Matching is by identity against the neighbour list of block1, so block1 must have a
     * location.
     */
    public boolean areBlocksAdjacent(Block block1, Block block2) {
        boolean areAdjacent = false;
        Block[] adjacent = getAdjacentBlocks(block1.getLocation().getCol(), block1.getLocation().getRow());
        for (int i = 0; i < adjacent.length; i++) {
            if (adjacent[i] == block2) {
                areAdjacent = true;
                break;
            }
        }
        return areAdjacent;
    }

    /**
     * Follows runs that start at this block in three hex directions: down its column, and to the
     * right both upwards and downwards. Moving right into an odd column lowers the row on the
     * upward line, and moving into an even column raises it on the downward line. From col 2, row
     * 4, upwards visits (3,3), (4,3), (5,2) and downwards visits (3,4), (4,5), (5,5), matching the
     * neighbours from getAdjacentBlocks.
     */
    private void checkExplodedBlocksHEXAGON(Set explodedBlocks, Block block, int col, int row) {
        // vertical
        Set vertical = new HashSet();
        vertical.add(block);
        for (int _row = row + 1; _row < getUsedRows() + getFirstRow(); _row++) {
            Block _block = getBlock(col, _row);
            if (_block == null || _block.getType() != block.getType()) {
                break;
            }
            vertical.add(_block);
        }
        // Only a run reaching the minimum joins the result; the shared set absorbs blocks found
        // again when a later start lies inside the same run.
        if (vertical.size() >= ivGame.getMinBlocksToExplode()) {
            explodedBlocks.addAll(vertical);
        }
        // right, upwards
        Set rightUp = new HashSet();
        rightUp.add(block);
        int rowUp = row;
        for (int _col = col + 1; _col < getUsedCols() + getFirstCol(); _col++) {
            if (_col % 2 == 1) {
                rowUp -= 1;
            }
            Block _block = getBlock(_col, rowUp);
            if (_block == null || _block.getType() != block.getType()) {
                break;
            }
            rightUp.add(_block);
        }
        if (rightUp.size() >= ivGame.getMinBlocksToExplode()) {
            explodedBlocks.addAll(rightUp);
        }
        // right, downwards
        Set rightDown = new HashSet();
        rightDown.add(block);
        int rowDown = row;
        for (int _col = col + 1; _col < getUsedCols() + getFirstCol(); _col++) {
            if (_col % 2 == 0) {
                rowDown += 1;
            }
            Block _block = getBlock(_col, rowDown);
            if (_block == null || _block.getType() != block.getType()) {
                break;
            }
            rightDown.add(_block);
        }
        if (rightDown.size() >= ivGame.getMinBlocksToExplode()) {
            explodedBlocks.addAll(rightDown);
        }
    }

    /**
     * Square version: only runs to the right and downward are followed, because explodeBlocks
     * starts a scan at every cell and so meets each run at its first block.
     */
    private void checkExplodedBlocksSQUARE(Set explodedBlocks, Block block, int col, int row) {
        // horizontal
        Set horizontal = new HashSet();
        horizontal.add(block);
        for (int _col = col + 1; _col < getUsedCols() + getFirstCol(); _col++) {
            Block _block = getBlock(_col, row);
            if (_block == null || _block.getType() != block.getType()) {
                break;
            }
            horizontal.add(_block);
        }
        if (horizontal.size() >= ivGame.getMinBlocksToExplode()) {
            explodedBlocks.addAll(horizontal);
        }
        // vertical
        Set vertical = new HashSet();
        vertical.add(block);
        for (int _row = row + 1; _row < getUsedRows() + getFirstRow(); _row++) {
            Block _block = getBlock(col, _row);
            if (_block == null || _block.getType() != block.getType()) {
                break;
            }
            vertical.add(_block);
        }
        if (vertical.size() >= ivGame.getMinBlocksToExplode()) {
            explodedBlocks.addAll(vertical);
        }
    }

    /**
     * With true, static blocks are counted too; with false only types other than 0 count. Empty
     * cells never count.
     */
    public int countBlocks(boolean calculateEmptyBlocks) {
        int count = 0;
        for (int col = getFirstCol(); col < getUsedCols() + getFirstCol(); col++) {
            for (int row = getFirstRow(); row < getUsedRows() + getFirstRow(); row++) {
                if (ivBlocks[col][row] != null) {
                    if (calculateEmptyBlocks) {
                        count++;
                    } else if (ivBlocks[col][row].getType() != 0) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Makes one falling pass per column, bottom to top, and reports whether anything moved.
     * emptyCount grows only over the lowest unbroken gap, and every block above that gap shifts
     * down by that amount. For example, empty rows 5 and 4, A at 3, empty at 2 and B at 1 move A
     * to 5 and B to 3, leaving row 4 empty for the next pass.
     */
    private boolean dropBlocks() {
        List movedBlocks = new ArrayList();
        for (int col = getFirstCol(); col < getUsedCols() + getFirstCol(); col++) {
            int emptyRow = -1;
            int emptyCount = 0;
            for (int row = getUsedRows() + getFirstRow() - 1; row >= getFirstRow(); row--) {
                Block block = ivBlocks[col][row];
                if (block == null) {
                    if (emptyRow == -1) {
                        emptyRow = row;
                        emptyCount++;
                    } else if (emptyRow - row == 1) {
                        emptyRow = row;
                        emptyCount++;
                    }
                } else {
                    if (emptyCount > 0) {
                        // Lower blocks in the column have already moved, so each target cell is
                        // empty when it is written.
                        movedBlocks.add(moveBlock(block, new Location(block.getLocation().getCol(), block.getLocation().getRow() + emptyCount)));
                    }
                }
            }
        }
        if (movedBlocks.size() == 0) {
            return false;
        } else {
            // One DROP_BLOCKS event carries every move made in this pass.
            fireBoardEvent(new BoardEvent(BoardEvent.DROP_BLOCKS, movedBlocks));
            return true;
        }
    }

    /**
     * Collects every run in the used area first and removes them together, so a block shared by
     * crossing runs is removed once.
     */
    private void explodeBlocks() {
        Set explodedBlocks = new HashSet();
        for (int col = getFirstCol(); col < getUsedCols() + getFirstCol(); col++) {
            for (int row = getFirstRow(); row < getUsedRows() + getFirstRow(); row++) {
                Block block = ivBlocks[col][row];
                if (block == null) {
                    continue;
                }
                if (ivGame.getType() == Game.SQUARE) {
                    checkExplodedBlocksSQUARE(explodedBlocks, block, col, row);
                } else {
                    checkExplodedBlocksHEXAGON(explodedBlocks, block, col, row);
                }
            }
        }
        if (explodedBlocks.size() == 0) {
            return;
        }

        for (Iterator iter = explodedBlocks.iterator(); iter.hasNext(); ) {
            Block block = (Block) iter.next();
            ivBlocks[block.getLocation().getCol()][block.getLocation().getRow()] = null;
        }

        // The exploded blocks still hold their positions while the event is dispatched. Their
        // locations are cleared right after, and a null location then marks a block as gone, which
        // playBlock relies on.
        fireBoardEvent(new BoardEvent(explodedBlocks));

        for (Iterator iter = explodedBlocks.iterator(); iter.hasNext(); ) {
            Block block = (Block) iter.next();
            block.setLocation(null);
        }

        boolean drop = false;
        // Drop passes repeat until one moves nothing, so every gap is closed before matching
        // again.
        while (true) {
            boolean moved = dropBlocks();
            if (moved) {
                drop = true;
            } else {
                break;
            }
        }

        // Blocks that fell can form new runs, so the search recurses; the cascade ends when a
        // search finds nothing or nothing falls.
        if (drop) {
            explodeBlocks();
        }
    }

    private void fireBoardEvent(BoardEvent event) {
        ivGame.boardChanged(event);
    }

    /**
     * Builds one block per used cell: the game's static count of type 0, then the rest split
     * evenly over the playable types, with the remainder given one each starting at type 1. With
     * 36 cells, 4 static and 5 types, 32 / 5 gives 6 per type and 2 left over, so types 1 and 2
     * get 7 each.
     */
    private void generateBlocks(int level) {
        int blockCount;
        if (ivGame.getType() == Game.SQUARE) {
            blockCount = getUsedCols() * getUsedRows();
        } else {
            // hexagon
            blockCount = getUsedCols() * getUsedRows();
        }

        int staticCount = ivGame.getMaxStaticBlocks();
        int typeCount = ivGame.getMaxDistinctBlockTypes();
        int blockCountPerType = (blockCount - staticCount) / typeCount;
        int remainder = (blockCount - staticCount) % typeCount;

        List list = new ArrayList(blockCount);

        for (int i = 0; i < staticCount; i++) {
            Block block = new Block(0);
            list.add(block);
        }
        for (int i = 0; i < remainder; i++) {
            Block block = new Block(i % typeCount + 1);
            list.add(block);
        }
        for (int type = 1; type < typeCount + 1; type++) {
            for (int i = 0; i < blockCountPerType; i++) {
                Block block = new Block(type);
                list.add(block);
            }
        }
        // Cells are filled column by column, each taking one entry, so the list length always
        // equals the number of cells still to fill.
        Collections.shuffle(list);

        for (int col = getFirstCol(); col < getUsedCols() + getFirstCol(); col++) {
            for (int row = getFirstRow(); row < getUsedRows() + getFirstRow(); row++) {
                Block block = generateBlocksCheckEligible(list, col, row);
                if (block == null) {
                    // no remaining block fits here; try replacing the last one with each type
                    make:
                    for (int type = 1; type <= typeCount; type++) {
                        // Replaces the last entry with a new block of the next type and retries;
                        // the list keeps its length, but the type counts shift.
                        list.remove(list.size() - 1);
                        list.add(new Block(type));
                        block = generateBlocksCheckEligible(list, col, row);
                        if (block != null) {
                            break make;
                        }
                    }
                }
                // When no type fits, one entry is dropped and a static block fills the cell
                // without any neighbour check.
                if (block == null) {
                    list.remove(list.size() - 1);
                    block = new Block(0); // use static block
                }
                block.setLocation(new Location(col, row));
                ivBlocks[col][row] = block;
            }
        }
    }

    /**
     * Searches the list from the end for a block whose type differs from every neighbour already
     * placed, then removes and returns it. Returns null and leaves the list unchanged when none
     * fits; a static entry next to a static block is rejected as well.
     */
    private Block generateBlocksCheckEligible(List list, int col, int row) {
        Block block = null;
        boolean eligible = false;
        for (int j = list.size() - 1; j >= 0; j--) {
            block = (Block) list.get(j);
            Block[] adjacent = getAdjacentBlocks(col, row);
            eligible = true;
            for (int k = 0; k < adjacent.length; k++) {
                boolean nextInner = false;
                if (adjacent[k] == null) {
                    nextInner = true;
                } else if (adjacent[k].getType() != block.getType()) {
                    nextInner = true;
                }
                if (!nextInner) {
                    eligible = false;
                    break;
                }
            }
            if (eligible) {
                list.remove(j);
                break;
            }
        }
        if (!eligible) {
            return null;
        } else {
            return block;
        }
    }

    /**
     * Returns a fixed-length array, 4 entries for square and 6 for hex, with null in each slot
     * whose cell is empty or outside the array, so callers must check each entry. Square order is
     * left, up, right, down.
     */
    public Block[] getAdjacentBlocks(int col, int row) {
        Block[] adjacent;
        if (ivGame.getType() == Game.SQUARE) {
            adjacent = new Block[4];
            Block _block = getBlock(col - 1, row);
            if (_block != null) {
                adjacent[0] = _block;
            }
            _block = getBlock(col, row - 1);
            if (_block != null) {
                adjacent[1] = _block;
            }
            _block = getBlock(col + 1, row);
            if (_block != null) {
                adjacent[2] = _block;
            }
            _block = getBlock(col, row + 1);
            if (_block != null) {
                adjacent[3] = _block;
            }
        } else {
            adjacent = new Block[6];
            // Even columns touch the neighbouring columns at row - 1 and row, odd columns at row
            // and row + 1, so the two branches agree on which cells are neighbours.
            if (col % 2 == 0) {
                Block _block = getBlock(col + 1, row - 1);
                if (_block != null) {
                    adjacent[0] = _block;
                }
                _block = getBlock(col + 1, row);
                if (_block != null) {
                    adjacent[1] = _block;
                }
                _block = getBlock(col, row + 1);
                if (_block != null) {
                    adjacent[2] = _block;
                }
                _block = getBlock(col - 1, row);
                if (_block != null) {
                    adjacent[3] = _block;
                }
                _block = getBlock(col - 1, row - 1);
                if (_block != null) {
                    adjacent[4] = _block;
                }
                _block = getBlock(col, row - 1);
                if (_block != null) {
                    adjacent[5] = _block;
                }
            } else {
                Block _block = getBlock(col + 1, row);
                if (_block != null) {
                    adjacent[0] = _block;
                }
                _block = getBlock(col + 1, row + 1);
                if (_block != null) {
                    adjacent[1] = _block;
                }
                _block = getBlock(col, row + 1);
                if (_block != null) {
                    adjacent[2] = _block;
                }
                _block = getBlock(col - 1, row + 1);
                if (_block != null) {
                    adjacent[3] = _block;
                }
                _block = getBlock(col - 1, row);
                if (_block != null) {
                    adjacent[4] = _block;
                }
                _block = getBlock(col, row - 1);
                if (_block != null) {
                    adjacent[5] = _block;
                }
            }
        }
        return adjacent;
    }

    /**
     * Bounds are those of the whole array, not the used area; returning null outside them lets run
     * scans and neighbour lookups step past the edges.
     */
    public Block getBlock(int col, int row) {
        if (col < 0 || col >= ivCols) {
            return null;
        }
        if (row < 0 || row >= ivRows) {
            return null;
        }
        return ivBlocks[col][row];
    }

    /**
     * Returns the live array itself, so writes through it change the board.
     */
    public Block[][] getBlocks() {
        return ivBlocks;
    }

    public int getCols() {
        return ivCols;
    }

    public int getFirstCol() {
        return ivFirstCol;
    }

    public int getFirstRow() {
        return ivFirstRow;
    }

    public final Game getGame() {
        return ivGame;
    }

    public int getRows() {
        return ivRows;
    }

    public Block getSelectedBlock() {
        return ivSelectedBlock;
    }

    public int getUsedCols() {
        return ivUsedCols;
    }

    public int getUsedRows() {
        return ivUsedRows;
    }

    public boolean isSelectedBlockContinuous() {
        return ivSelectedBlockContinuous;
    }

    public boolean isBusy() {
        return ivBusy;
    }

    /**
     * Whatever occupied the target cell is overwritten; the returned move feeds the drop event.
     */
    private Move moveBlock(Block block, Location newLocation) {
        Location oldLocation = block.getLocation();
        block.setLocation(newLocation);
        ivBlocks[oldLocation.getCol()][oldLocation.getRow()] = null;
        ivBlocks[newLocation.getCol()][newLocation.getRow()] = block;
        return new Move(block, oldLocation, newLocation);
    }

    /**
     * Each level gets a fresh array and a centred used area. Square uses 6 + 2 * level cells per
     * side starting at 3 - level in a 12 by 12 array, so level 0 covers 3 to 8 and level 3 fills
     * the array. Hex does the same with 5 + 2 * level in 11 by 11.
     */
    protected void nextLevel(int level) {
        if (ivGame.getType() == Game.SQUARE) {
            setCols(12);
            setRows(12);
            setFirstCol(3 - level);
            setFirstRow(3 - level);
            setUsedCols(6 + 2 * level);
            setUsedRows(6 + 2 * level);
            setBlocks(new Block[ivCols][ivRows]);
        } else {
            setCols(11);
            setRows(11);
            setFirstCol(3 - level);
            setFirstRow(3 - level);
            setUsedCols(5 + 2 * level);
            setUsedRows(5 + 2 * level);
            setBlocks(new Block[ivCols][ivRows]);
        }
        setSelectedBlock(null);
        generateBlocks(level);
    }

    /**
     * Handles one click. Empty and static blocks are ignored; the first click selects, a second on
     * the same block deselects, one on a non-adjacent block moves the selection, and one on an
     * adjacent block swaps the two. The swap stays whether or not it causes an explosion.
     */
    public void playBlock(Block block, boolean mouseMoved) {
        if (block == null) {
            return;
        }

        if (block.getType() == 0) {
            return;
        }

        if (getSelectedBlock() == null) {
            setSelectedBlock(block);
            fireBoardEvent(new BoardEvent(getSelectedBlock()));
            return;
        }

        if (getSelectedBlock() == block) {
            setSelectedBlock(null);
            fireBoardEvent(new BoardEvent(getSelectedBlock()));
            return;
        }

        if (!areBlocksAdjacent(block, getSelectedBlock())) {
            setSelectedBlock(block);
            fireBoardEvent(new BoardEvent(getSelectedBlock()));
            return;
        }

        Block selected = getSelectedBlock();
        setSelectedBlock(null);
        // Deselection is announced first, so events arrive as deselect, swap, then any explosions
        // and drops.
        fireBoardEvent(new BoardEvent(getSelectedBlock()));

        // Busy covers the whole swap and its cascade, so the AI thread skips the board meanwhile.
        setBusy(true);
        swapBlocks(block, selected);
        setBusy(false);

        // A null location means the selected block exploded; otherwise it is reselected at its new
        // cell.
        if (mouseMoved && selected.getLocation() != null) {
            setSelectedBlock(selected); // keep the moved block selected
            fireBoardEvent(new BoardEvent(getSelectedBlock()));
        }
    }

    private void setBusy(boolean b) {
        ivBusy = b;
    }

    private void setBlocks(Block[][] blocks) {
        ivBlocks = blocks;
    }

    private void setCols(int cols) {
        ivCols = cols;
    }

    private void setFirstCol(int firstCol) {
        ivFirstCol = firstCol;
    }

    private void setFirstRow(int firstRow) {
        ivFirstRow = firstRow;
    }

    private void setRows(int rows) {
        ivRows = rows;
    }

    private void setSelectedBlock(Block block) {
        ivSelectedBlock = block;
    }

    private void setUsedCols(int cols) {
        ivUsedCols = cols;
    }

    private void setUsedRows(int rows) {
        ivUsedRows = rows;
    }

    public void setSelectedBlockContinuous(boolean continuous) {
        ivSelectedBlockContinuous = continuous;
    }

    private void swapBlocks(Block block1, Block block2) {
        List list = new ArrayList(2);

        // Both locations are read before either changes, so each block takes the other's old cell.
        Location oldLocation1 = block1.getLocation();
        Location newLocation1 = block2.getLocation();

        Location oldLocation2 = block2.getLocation();
        Location newLocation2 = block1.getLocation();

        block1.setLocation(newLocation1);
        block2.setLocation(newLocation2);

        ivBlocks[newLocation1.getCol()][newLocation1.getRow()] = block1;
        ivBlocks[newLocation2.getCol()][newLocation2.getRow()] = block2;

        list.add(new Move(block1, oldLocation1, newLocation1));
        list.add(new Move(block2, oldLocation2, newLocation2));

        fireBoardEvent(new BoardEvent(BoardEvent.SWAP_BLOCKS, list));

        // The swap event goes out before any events from the explosions it causes.
        explodeBlocks();
    }

    /**
     * Splits the non-static blocks of the used area into connected groups, whatever their type, by
     * flood filling from each unvisited block; tracks marks visited cells with 1. Each group is
     * returned as an Object[] of Block, and empty cells and static blocks separate groups.
     */
    protected Object[] trackPaths() // returns all paths for the given board
    {
        int[][] tracks = new int[ivCols][ivRows];
        List paths = new ArrayList();
        for (int col = ivFirstCol; col < ivFirstCol + ivUsedCols; col++) {
            for (int row = ivFirstRow; row < ivFirstRow + ivUsedRows; row++) {
                Block block = ivBlocks[col][row];
                if (block == null || block.getType() == 0 || tracks[col][row] == 1) {
                    continue;
                }
                List path = new ArrayList();
                path.add(block);
                trackPathsLoop(path, block, tracks);
                paths.add(path.toArray());
            }
        }
        return paths.toArray();
    }

    /**
     * Recursive depth-first walk: the cell is marked before its neighbours are visited, so cycles
     * in the grid end instead of looping, and the depth can reach the size of one group.
     */
    private void trackPathsLoop(List path, Block block, int[][] tracks) // tracks every block in a path
    {
        int col = block.getLocation().getCol();
        int row = block.getLocation().getRow();
        tracks[col][row] = 1;
        Block[] adjacent = getAdjacentBlocks(col, row);
        for (int i = 0; i < adjacent.length; i++) {
            if (adjacent[i] == null || adjacent[i].getType() == 0) {
                continue;
            }
            col = adjacent[i].getLocation().getCol();
            row = adjacent[i].getLocation().getRow();
            if (tracks[col][row] == 1) {
                continue;
            }
            // new block - continue

            path.add(adjacent[i]);
            trackPathsLoop(path, adjacent[i], tracks);
        }
    }
} // end of class
