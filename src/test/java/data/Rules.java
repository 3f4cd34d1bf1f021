/*
 * Test helper: lets the gui tests end a game the way the AI does when the board is blocked.
 */
package data;

public final class Rules {

	public static void blocked(Game game) {
		game.blocked();
	}
}
