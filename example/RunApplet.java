/*
 * Hosts the game's applet in a plain window, doing the browser's part: a frame of the applet's
 * size holding a new SwapperApplet, then init() and start(). Run it from the repository root
 * against the built jar: java -cp target/blocks-1.0.jar example/RunApplet.java
 */
import javax.swing.JFrame;

import gui.SwapperApplet;

public class RunApplet {

  public static void main(String[] args) {
    SwapperApplet applet = new SwapperApplet();
    JFrame frame = new JFrame("Applet");

    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(applet);
    frame.getContentPane().setPreferredSize(new java.awt.Dimension(640, 480));
    frame.pack();
    frame.setVisible(true);
    applet.init();
    applet.start();
  }
}
