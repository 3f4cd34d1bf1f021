/*
 * Runs a low-priority background thread that decides whether the board still holds any group of
 * blocks that could explode, and tells the game when none does. Callers raise the checking and
 * changed flags through the setters. The loop then asks the board for its connected paths and
 * tests each with checkPath. When every path fails and the board did not change meanwhile, it stops
 * checking and calls Game.blocked.
 */
package data;

public final class AI extends Thread {

    private final Game ivGame;

    // Volatile, as is the board's busy flag: this thread polls them while the Swing thread sets
    // them, and a cached value would leave the loop spinning without ever checking the board.
    private volatile boolean ivChanged;
    private volatile boolean ivChecking;

    public AI(Game game) {
        super();
        setPriority(MIN_PRIORITY);
        ivGame = game;
        setChecking(false);
        setChanged(false);
        // The thread starts only after both flags are cleared, so it idles until a caller sets
        // them.
        start();
    }

    /*
     * Check board.
     */

    private void checkGame() {
        // Cleared before scanning, so a change made during the scan is picked up on the next pass.
        setChanged(false);
        Object[] paths = getGame().getBoard().trackPaths();
        for (int i = 0; i < paths.length; i++) {
            if (checkPath((Object[]) paths[i])) {
                // A possible explosion leaves checking on; only a scan in which every path fails
                // turns it off.
                return;
            }
        }
        // A board changed during the scan is checked on the next pass before it counts as blocked.
        if (hasChanged()) {
            return;
        }
        setChecking(false);
        getGame().blocked();
    }

    /*
     * Check path for possible explosion.
     */

    private boolean checkPath(Object[] path) {
        // Tallies the path's blocks per type, per column and per row; slot 0 of the type tally is
        // never tested.
        int[] types = new int[13];
        int[] cols = new int[14];
        int[] rows = new int[14];
        for (int i = 0; i < path.length; i++) {
            Block block = (Block) path[i];
            types[block.getType()]++;
            cols[block.getLocation().getCol()]++;
            rows[block.getLocation().getRow()]++;
        }
        boolean oneExplosionLine = false;
        for (int col = 0; col < cols.length; col++) {
            if (cols[col] >= getGame().getMinBlocksToExplode()) {
                oneExplosionLine = true;
                break;
            }
        }
        for (int row = 0; row < rows.length; row++) {
            if (rows[row] >= getGame().getMinBlocksToExplode()) {
                oneExplosionLine = true;
                break;
            }
        }
        boolean oneExplosionType = false;
        for (int type = 1; type < types.length; type++) {
            if (types[type] >= getGame().getMinBlocksToExplode()) {
                oneExplosionType = true;
                break;
            }
        }
        // Both tests run over the whole path: some column or row, and some type, must each reach
        // the minimum on their own.
        return oneExplosionLine && oneExplosionType;
    }

    public final Game getGame() {
        return ivGame;
    }

    public boolean hasChanged() {
        return ivChanged;
    }

    public boolean isChecking() {
        return ivChecking;
    }

    /*
     * A thread that checks the board for available moves
     * when the board has changed.
     */

    public void run() {
        while (true) {
            // The busy test skips passes while the board is in the middle of a swap and its
            // cascades.
            if (isChecking() && hasChanged() && !getGame().getBoard().isBusy()) {
                checkGame();
            }
            // With checking off the loop polls about once a second; with checking on but no
            // change, about every 10 ms.
            if (!isChecking()) {
                try {
                    sleep(1000);
                } catch (Exception e) {
                    // nop
                }
            }
            if (!hasChanged()) {
                try {
                    sleep(10);
                } catch (Exception e) {
                    // nop
                }
            }
        }
    }

    public void setChanged(boolean changed) {
        ivChanged = changed;
    }

    public void setChecking(boolean checking) {
        ivChecking = checking;
    }
} // end of class
