/*
 * One high-score entry. toString writes "game;level;total;player" and the String constructor
 * reads that line back, so ScoreUIs can save and load its table.
 */
package gui;

public final class ScoreUI {

  private final String ivPlayer;
  private final int ivGame;
  private final int ivLevel;
  private final long ivTotal;

  public ScoreUI(String player, int game, int level, long total) {
    ivPlayer = player;
    ivGame = game;
    ivLevel = level;
    ivTotal = total;
  }

  public ScoreUI(String line) {
    String[] a = line.split(";", 4);

    ivGame = Integer.parseInt(a[0]);
    ivLevel = Integer.parseInt(a[1]);
    ivTotal = Long.parseLong(a[2]);
    ivPlayer = a[3];
  }

  public String getPlayer() {
    return(ivPlayer);
  }

  public int getGame() {
    return(ivGame);
  }

  public long getTotal() {
    return(ivTotal);
  }

  public String toString() {
    return(ivGame + ";" + ivLevel + ";" + ivTotal + ";" + ivPlayer);
  }
}
