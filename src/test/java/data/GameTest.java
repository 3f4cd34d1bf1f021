/*
 * The rules of the game, driven through Game and Board as the program drives them: the game
 * broadcasts every change to its GameListener, here one that records the events.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameTest {

	/** Records the events and the scores they carried at that moment. */
	private static final class Recorder implements GameListener {
		/**
		 * Kept in step with ivEvents, index for index, so totalAt gives the total as it was when
		 * the event arrived, whatever the Score object holds later.
		 */
		private final List ivEvents = new ArrayList();
		private final List ivTotals = new ArrayList();

		/**
		 * Synchronized because await polls from the test thread while the bonus countdown's events
		 * come in without any call from the test.
		 */
		public synchronized void gameChanged(GameEvent gameEvent) {
			ivEvents.add(gameEvent);
			ivTotals.add(gameEvent.getScore() == null ? null : new Long(gameEvent.getScore().getTotal()));
		}

		synchronized int[] types() {
			int[] types = new int[ivEvents.size()];
			for (int i = 0; i < types.length; i++)
				types[i] = ((GameEvent) ivEvents.get(i)).getType();
			return types;
		}

		/**
		 * Searches from the newest event back, so a type raised more than once gives its latest
		 * event; null when none was recorded since the last clear.
		 */
		synchronized GameEvent last(int type) {
			for (int i = ivEvents.size() - 1; i >= 0; i--)
				if (((GameEvent) ivEvents.get(i)).getType() == type)
					return (GameEvent) ivEvents.get(i);
			return null;
		}

		/**
		 * The event must be one recorded since the last clear and must have carried a score;
		 * otherwise indexOf gives -1 or the stored null is unboxed, and either throws.
		 */
		synchronized long totalAt(GameEvent gameEvent) {
			return ((Long) ivTotals.get(ivEvents.indexOf(gameEvent))).longValue();
		}

		synchronized void clear() {
			ivEvents.clear();
			ivTotals.clear();
		}

		/**
		 * Polls every 20 ms. An event already recorded before the call satisfies it at once, so
		 * tests clear first when only new events count; on timeout it returns null and a chained
		 * getScore() throws.
		 */
		GameEvent await(int type, long millis) throws InterruptedException {
			long end = System.currentTimeMillis() + millis;
			while (last(type) == null && System.currentTimeMillis() < end)
				Thread.sleep(20);
			return last(type);
		}
	}

	private final Recorder ivRecorder = new Recorder();

	/**
	 * The listener is set before start so the events start raises are recorded too.
	 */
	private Game newGame(int type, boolean timed, int minBlocksToExplode) {
		Game game = new Game();
		game.setListener(ivRecorder);
		game.start(type, Game.EASY, timed, minBlocksToExplode);
		return game;
	}

	/**
	 * Pauses the game, so its AI leaves the board alone, and empties a board whose used area is
	 * the whole array (the third level size), with column 0 and row 0 in use.
	 */
	private static Board emptyBoard(Game game) {
		game.pause();
		game.getBoard().nextLevel(3);
		Block[][] blocks = game.getBoard().getBlocks();
		for (int col = 0; col < blocks.length; col++)
			for (int row = 0; row < blocks[col].length; row++)
				blocks[col][row] = null;
		return game.getBoard();
	}

	/**
	 * Writes the block straight into the array and gives it the matching Location, which the swap
	 * and explosion code read back; the tests later check that an exploded block's Location is
	 * null.
	 */
	private static Block put(Board board, int col, int row, int type) {
		Block block = new Block(type);
		block.setLocation(new Location(col, row));
		board.getBlocks()[col][row] = block;
		return block;
	}

	@Test
	public void newGameStartsLevelOneAndItsBonusCountsDown() throws Exception {
		Game game = newGame(Game.HEXAGON, false, 3);

		assertEquals(Game.PLAYING, game.getStatus());
		assertEquals(1, game.getScore().getLevel());
		assertEquals(0, game.getScore().getTotal());
		// 7 by 7 cells of the hexagon board at level 1, of which fewer than 12 must be left
		assertEquals(49, game.getScore().getBlocks());
		assertEquals(49, game.getBoard().countBlocks(true));
		assertEquals(12, game.getScore().getMaxBlocksToWin());
		assertEquals(300, game.getScore().getBonus());

		// The countdown takes the bonus from 300 to 299 on its first SCORE_UPDATED, which must
		// come within 3 seconds.
		assertEquals(299, ivRecorder.await(GameEvent.SCORE_UPDATED, 3000).getScore().getBonus());
		game.stop();
	}

	@Test
	public void swapExplodesTheRunAndTheFallenBlocksCascade() {
		Game game = newGame(Game.SQUARE, false, 3);
		Board board = emptyBoard(game);
		// bottom row 1 1 2 1; the 2s above fall into it once the three 1s are gone
		Block a = put(board, 2, 11, 2);
		Block b = put(board, 3, 11, 1);
		// After the swap, row 11 reads 1 1 1 2 from column 0. Removing columns 0 to 2 lets (0,10),
		// (1,10) and (2,9) fall to row 11 beside a, which now sits at (3,11), giving four 2s.
		put(board, 0, 11, 1);
		put(board, 1, 11, 1);
		put(board, 0, 10, 2);
		put(board, 1, 10, 2);
		put(board, 2, 9, 2);
		// Drops the events from start and pause so that types() holds only those of the two plays.
		ivRecorder.clear();

		board.playBlock(a, false);
		// The first play only selects; the second, on an adjacent block, swaps the two.
		assertEquals(a, board.getSelectedBlock());
		board.playBlock(b, false);

		int[] expected = { GameEvent.BOARD_SELECTED_BLOCK, GameEvent.BOARD_SELECTED_BLOCK,
				GameEvent.BOARD_SWAP_BLOCKS, GameEvent.BOARD_EXPLODED_BLOCKS,
				GameEvent.BOARD_DROP_BLOCKS, GameEvent.BOARD_EXPLODED_BLOCKS };
		assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(ivRecorder.types()));
		// 3 blocks score 3, then the cascade of 4 scores 4 * 2
		assertEquals(8, ivRecorder.last(GameEvent.BOARD_EXPLODED_BLOCKS).getExplodedValue());
		assertEquals(11, game.getScore().getTotal());
		// All 7 placed blocks exploded, so the score's block count falls by 7.
		assertEquals(64 - 7, game.getScore().getBlocks());
		assertEquals(0, board.countBlocks(true));
		assertNull(a.getLocation());
		game.stop();
	}

	@Test
	public void runsShorterThanTheMinimumStayAndHexagonRunsFollowTheDiagonals() {
		Game game = newGame(Game.SQUARE, false, 4);
		Board board = emptyBoard(game);
		Block a = put(board, 2, 11, 2);
		Block b = put(board, 3, 11, 1);
		put(board, 0, 11, 1);
		put(board, 1, 11, 1);
		ivRecorder.clear();
		board.playBlock(a, false);
		// With a minimum of 4, the run of three 1s the swap makes stays on the board, so all 4
		// blocks remain.
		board.playBlock(b, false);
		assertNull(ivRecorder.last(GameEvent.BOARD_EXPLODED_BLOCKS));
		assertEquals(4, board.countBlocks(true));
		game.stop();

		game = newGame(Game.HEXAGON, false, 3);
		board = emptyBoard(game);
		// (2,4), (3,3) and (4,3) lie on one line rising to the right
		put(board, 2, 4, 1);
		put(board, 3, 3, 1);
		a = put(board, 4, 3, 2);
		b = put(board, 4, 4, 1);
		assertTrue(board.areBlocksAdjacent(a, b));
		board.playBlock(a, false);
		// a (type 2) at (4,3) and b (type 1) at (4,4) trade places, putting a 1 at (4,3) to finish
		// the line; a, now at (4,4), is the one block left.
		board.playBlock(b, true);
		assertEquals(3, ivRecorder.last(GameEvent.BOARD_EXPLODED_BLOCKS).getExplodedBlocks().size());
		assertEquals(1, board.countBlocks(true));
		game.stop();
	}

	@Test
	public void blockedBoardCompletesTheLevelBelowTheTargetElseEndsTheGame() {
		Game game = newGame(Game.SQUARE, false, 3);
		Board board = emptyBoard(game);
		// EASY level 1 keeps fewer than 12 blocks to win
		for (int i = 0; i < 11; i++)
			put(board, i, 11, 1 + i % 5);
		ivRecorder.clear();
		game.blocked();

		GameEvent completed = ivRecorder.last(GameEvent.LEVEL_COMPLETED);
		// The level is complete with 11 blocks left, fewer than 12; the total at that moment is
		// 300, the same as the level-1 bonus.
		assertEquals(300, ivRecorder.totalAt(completed));
		Score score = ivRecorder.last(GameEvent.LEVEL_STARTED).getScore();
		assertEquals(2, score.getLevel());
		assertEquals(300, score.getTotal());
		assertEquals(360, score.getBonus());
		assertEquals(14, score.getMaxBlocksToWin());
		assertEquals(Game.PLAYING, game.getStatus());

		board = emptyBoard(game);
		for (int i = 0; i < 14; i++)
			put(board, i % 12, 11 - i / 12, 1 + i % 5);
		ivRecorder.clear();
		game.blocked();
		assertEquals(300, ivRecorder.last(GameEvent.GAME_OVER).getScore().getTotal());
		assertNull(ivRecorder.last(GameEvent.LEVEL_COMPLETED));
		assertEquals(Game.STOPPED, game.getStatus());
	}

	@Test
	public void timedGameEndsWhenTheBonusRunsOutAndAnUntimedOneGoesOn() throws Exception {
		Game timed = newGame(Game.SQUARE, true, 3);
		Recorder untimedRecorder = new Recorder();
		Game untimed = new Game();
		untimed.setListener(untimedRecorder);
		untimed.start(Game.SQUARE, Game.EASY, false, 3);
		// Both scores are reset the same way, so the two games differ only in being timed.
		timed.getScore().reset(0, 1, 1, 36, 12);
		untimed.getScore().reset(0, 1, 1, 36, 12);

		assertEquals(0, ivRecorder.await(GameEvent.GAME_OVER, 4000).getScore().getBonus());
		assertEquals(Game.STOPPED, timed.getStatus());
		// Gives the untimed game time for more countdown ticks after its bonus reaches 0, to show
		// that it still raises no GAME_OVER.
		Thread.sleep(1500);
		assertEquals(0, untimedRecorder.last(GameEvent.SCORE_UPDATED).getScore().getBonus());
		assertNull(untimedRecorder.last(GameEvent.GAME_OVER));
		assertEquals(Game.PLAYING, untimed.getStatus());
		untimed.stop();
	}

	@Test
	public void pauseStopsTheBonusAndResumeGoesOn() throws Exception {
		Game game = newGame(Game.SQUARE, false, 3);
		game.pause();
		ivRecorder.clear();
		Thread.sleep(1500);
		// While paused, 1.5 seconds pass with neither a tick nor a change to the bonus.
		assertEquals(300, game.getScore().getBonus());
		assertNull(ivRecorder.last(GameEvent.SCORE_UPDATED));
		game.resume();
		assertEquals(299, ivRecorder.await(GameEvent.SCORE_UPDATED, 3000).getScore().getBonus());
		game.stop();
		// Resuming a stopped game leaves it STOPPED.
		game.resume();
		assertEquals(Game.STOPPED, game.getStatus());
	}

	@Test
	public void scoreAndBonusArithmetic() {
		Score score = new Score();
		assertEquals(3, score.getExplodedValue(3, false));
		assertEquals(15, score.getExplodedValue(5, false));
		// The same 5 blocks are worth three times as much when the flag is true: 15 becomes 45.
		assertEquals(45, score.getExplodedValue(5, true));
		score.reset(100, 2, 5, 30, 14);
		score.updateBlocks(4, 8);
		score.updateBonus();
		score.updateBonus();
		score.updateTime();
		assertEquals(113, score.getTotal());
		// updateBlocks(4, 8) takes 4 off the 30 blocks it was reset to, giving 26; the total ends
		// 13 above the 100 reset value.
		assertEquals(26, score.getBlocks());
		assertEquals(0, score.getBonus());

		// the level bonus falls every third level but never below 120
		Game game = newGame(Game.SQUARE, false, 3);
		// Size 14 lets the index match the level number, 1 to 13; index 0 is unused.
		long[] bonus = new long[14];
		bonus[1] = game.getScore().getBonus();
		for (int level = 2; level <= 13; level++) {
			game.nextLevel();
			bonus[level] = game.getScore().getBonus();
		}
		game.stop();
		assertEquals(300, bonus[1]);
		assertEquals(360, bonus[3]);
		assertEquals(240, bonus[4]);
		assertEquals(180, bonus[7]);
		assertEquals(120, bonus[13]);
	}

	@Test
	public void aiFindsMovesAlongColumnZeroAndReportsABlockedBoard() throws Exception {
		Game game = newGame(Game.SQUARE, false, 3);
		Board board = emptyBoard(game);
		// three blocks of type 1 in one path, three of them in column 0
		put(board, 0, 9, 1);
		put(board, 0, 10, 2);
		put(board, 0, 11, 1);
		put(board, 1, 11, 1);
		ivRecorder.clear();
		AI ai = new AI(game);
		ai.setChanged(true);
		ai.setChecking(true);
		// The AI clears its changed flag once it takes the change; the 300 ms after that give its
		// check time to finish.
		while (ai.hasChanged())
			Thread.sleep(10);
		Thread.sleep(300);
		// The AI is still checking because a move is left that makes three 1s, so the level does
		// not end.
		assertTrue(ai.isChecking());
		assertNull(ivRecorder.last(GameEvent.LEVEL_COMPLETED));

		// the same blocks in two paths apart: no path holds three of a type any more
		board.getBlocks()[0][9] = null;
		put(board, 5, 11, 1);
		ai.setChanged(true);
		// Four blocks are left, fewer than 12, so the blocked board completes the level and the AI
		// stops checking.
		assertTrue(ivRecorder.await(GameEvent.LEVEL_COMPLETED, 3000) != null);
		assertFalse(ai.isChecking());
		game.stop();
	}
}
