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

    private TextPolicy(String par1) {
      String[] a = par1.split(",");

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
  public static void loadSkin(String par1) throws Exception {
    Object[] aLines = ResMgr.getFileContent(par1, "skin.txt");
    Map aValues = new HashMap();
    String sLine;
    int a;

    for(int i = 0; i < aLines.length; i++) {
      sLine = ((String) aLines[i]).trim();
      a = sLine.indexOf('=');
      if(a > 0 && !sLine.startsWith("#"))
        aValues.put(sLine.substring(0, a).trim(), sLine.substring(a + 1).trim());
    }

    cvFileName = par1;
    cvValues = aValues;
    cvIcons = new HashMap();
    cvClips = new HashMap();
  }

  public static ImageIcon getIcon(String par1) {
    String sValue = (String) cvValues.get(par1);

    if(sValue == null)
      return(null);
    if(!cvIcons.containsKey(par1))
      cvIcons.put(par1, ResMgr.getIcon(cvFileName, sValue));

    return((ImageIcon) cvIcons.get(par1));
  }

  public static Rectangle getBounds(String par1) {
    String sValue = (String) cvValues.get(par1);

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
  public static TextPolicy getTextPolicy(String par1) {
    String sValue = (String) cvValues.get(par1 + "Font");

    return(new TextPolicy(sValue == null ? "Dialog,0,12,ffffff" : sValue));
  }

  /**
   * Draw a text centred on a point, or on the component's centre when the point is null.
   */
  public static void drawText(Graphics par1, Component par2, String par3, TextPolicy par4, Point par5, float par6) {
    Graphics2D g = (Graphics2D) par1.create();
    Point p = par5;

    if(p == null)
      p = new Point(par2.getWidth() / 2, par2.getHeight() / 2);

    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, par6))));
    g.setFont(par4.ivFont);
    g.setColor(par4.ivColor);

    FontMetrics fm = g.getFontMetrics();

    g.drawString(par3, p.x - fm.stringWidth(par3) / 2, p.y + (fm.getAscent() - fm.getDescent()) / 2);
    g.dispose();
  }

  public static Image getBlock(int par1) {
    return(getIcon("Block" + par1).getImage());
  }

  public static Image getSelectedBlock() {
    return(getIcon("SelectedBlock").getImage());
  }

  public static Image getExplodedBlock(int par1) {
    return(getIcon("ExplodedBlock" + par1).getImage());
  }

  private static AudioClip getClip(String par1) {
    String sValue = (String) cvValues.get(par1);

    if(sValue == null)
      return(null);
    if(!cvClips.containsKey(par1))
      cvClips.put(par1, ResMgr.getAudioClip(cvFileName, sValue));

    return((AudioClip) cvClips.get(par1));
  }

  /**
   * Play a clip once, only when sounds are on.
   */
  public static void playSound(String par1) {
    AudioClip a;

    if(!Config.isSoundsOn())
      return;
    a = getClip(par1);
    if(a != null)
      a.play();
  }

  public static void playLoopMusic(String par1) {
    AudioClip a = getClip(par1);

    if(a != null)
      a.loop();
  }

  public static void playStopMusic(String par1) {
    AudioClip a = getClip(par1);

    if(a != null)
      a.stop();
  }
}
