/*
 * Receives the GameEvents a Game broadcasts.
 */
package data;

/**
 * The listener of a Game
 */
public interface GameListener {
	/**
	 * Called by the Game for each change.
	 * 
	 * @param gameEvent the change
	 */
	void gameChanged(GameEvent gameEvent);
}
