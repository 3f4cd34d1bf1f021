/*
 * The current skin. loadSkin reads the descriptor "skin.txt" (lines key=value) of a skin file
 * through ResMgr, so the default skin comes from the classpath and any other from a JAR in the
 * skins directory. Icons and clips named by the descriptor are loaded on first use and kept until
 * the next loadSkin. A key the descriptor lacks gives a null icon, a zero rectangle or a plain
 * white text policy; a clip that does not load is skipped.
 */
package gui;

import java.applet.AudioClip;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public final class Skin {

  /**
   * A font and a colour, read from a value such as "Dialog,1,20,ffffff" (name, style, size and
   * RGB in hex).
   */
  public static final class TextPolicy {
    private final Font ivFont;
    private final Color ivColor;

    private TextPolicy(String value) {
      String[] a = value.split(",");

      ivFont = new Font(a[0], Integer.parseInt(a[1]), Integer.parseInt(a[2]));
      ivColor = new Color(Integer.parseInt(a[3], 16));
    }
  }

  private static String cvFileName;
  private static Map cvValues = new HashMap();
  private static Map cvIcons = new HashMap();
  private static Map cvClips = new HashMap();

  private Skin() {
  }

  /**
   * Load the skin descriptor of a skin file, e.g. "skinDefault.dat".
   */
  public static void loadSkin(String fileName) throws Exception {
    Object[] aLines = ResMgr.getFileContent(fileName, "skin.txt");
    Map aValues = new HashMap();
    String sLine;
    int a;

    for(int i = 0; i < aLines.length; i++) {
      sLine = ((String) aLines[i]).trim();
      a = sLine.indexOf('=');
      if(a > 0 && !sLine.startsWith("#"))
        aValues.put(sLine.substring(0, a).trim(), sLine.substring(a + 1).trim());
    }

    cvFileName = fileName;
    cvValues = aValues;
    cvIcons = new HashMap();
    cvClips = new HashMap();
  }

  public static ImageIcon getIcon(String key) {
    String sValue = (String) cvValues.get(key);

    if(sValue == null)
      return(null);
    if(!cvIcons.containsKey(key))
      cvIcons.put(key, ResMgr.getIcon(cvFileName, sValue));

    return((ImageIcon) cvIcons.get(key));
  }

  public static Rectangle getBounds(String key) {
    String sValue = (String) cvValues.get(key);

    if(sValue == null)
      return(new Rectangle());

    String[] a = sValue.split(",");

    return(new Rectangle(Integer.parseInt(a[0].trim()), Integer.parseInt(a[1].trim()),
          Integer.parseInt(a[2].trim()), Integer.parseInt(a[3].trim())));
  }

  /**
   * The text policy of a key is read from key + "Font", since a key such as "OptionsUI" also names
   * bounds.
   */
  public static TextPolicy getTextPolicy(String key) {
    String sValue = (String) cvValues.get(key + "Font");

    return(new TextPolicy(sValue == null ? "Dialog,0,12,ffffff" : sValue));
  }

  /**
   * Draw a text centred on a point, or on the component's centre when the point is null.
   */
  public static void drawText(Graphics graphics, Component component, String text, TextPolicy policy, Point point, float alpha) {
    Graphics2D g = (Graphics2D) graphics.create();

    if(point == null)
      point = new Point(component.getWidth() / 2, component.getHeight() / 2);

    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, alpha))));
    g.setFont(policy.ivFont);
    g.setColor(policy.ivColor);

    FontMetrics fm = g.getFontMetrics();

    g.drawString(text, point.x - fm.stringWidth(text) / 2, point.y + (fm.getAscent() - fm.getDescent()) / 2);
    g.dispose();
  }

  public static Image getBlock(int type) {
    return(getIcon("Block" + type).getImage());
  }

  public static Image getSelectedBlock() {
    return(getIcon("SelectedBlock").getImage());
  }

  public static Image getExplodedBlock(int frame) {
    return(getIcon("ExplodedBlock" + frame).getImage());
  }

  private static AudioClip getClip(String key) {
    String sValue = (String) cvValues.get(key);

    if(sValue == null)
      return(null);
    if(!cvClips.containsKey(key))
      cvClips.put(key, ResMgr.getAudioClip(cvFileName, sValue));

    return((AudioClip) cvClips.get(key));
  }

  /**
   * Play a clip once, only when sounds are on.
   */
  public static void playSound(String key) {
    AudioClip a;

    if(!Config.isSoundsOn())
      return;
    a = getClip(key);
    if(a != null)
      a.play();
  }

  public static void playLoopMusic(String key) {
    AudioClip a = getClip(key);

    if(a != null)
      a.loop();
  }

  public static void playStopMusic(String key) {
    AudioClip a = getClip(key);

    if(a != null)
      a.stop();
  }
}
