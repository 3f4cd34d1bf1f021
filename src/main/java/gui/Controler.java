/*
 * The host of a GameUI: the program's frame or the applet.
 */
package gui;

public interface Controler {

  /**
   * Display the URL.
   */
  void displayURL(String url);

  GameUI getGameUI();
}
