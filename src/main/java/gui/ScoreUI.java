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

  public ScoreUI(String par1, int par2, int par3, long par4) {
    ivPlayer = par1;
    ivGame = par2;
    ivLevel = par3;
    ivTotal = par4;
  }

  public ScoreUI(String par1) {
    String[] a = par1.split(";", 4);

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
