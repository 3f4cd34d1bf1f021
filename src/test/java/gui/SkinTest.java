/*
 * The default skin ships every image, bound and text the code asks for; a skin JAR in skins/ is
 * listed and its images load; a clip that is missing is skipped.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

public class SkinTest {

  @Test
  public void defaultSkinAndStringsHoldEveryKeyTheCodeUses() throws Exception {
    Skin.loadSkin("skinDefault.dat");
    // Group one is the lookup call and group two the quoted literal key; keys built at run time do
    // not match and go unchecked.
    Pattern call = Pattern.compile("(Skin\\.getIcon|Skin\\.getBounds|translate)\\(\"([^\"]+)\"");
    int checked = 0;
    File[] sources = new File(TempDirs.PROJECT, "src/main/java/gui").listFiles();
    // Each source is read as UTF-8, and in multiline mode only whole lines starting with // or *
    // are blanked, so a comment after code on the same line is still scanned.
    for (int i = 0; i < sources.length; i++) {
      // comment lines may name keys as examples
      Matcher m = call.matcher(new String(Files.readAllBytes(sources[i].toPath()), "UTF-8")
          .replaceAll("(?m)^\\s*(//|\\*).*$", ""));
      while (m.find()) {
        String key = m.group(2);
        // A text counts as missing when translate hands the key back unchanged, a bound when it is
        // empty, and an image when its width is zero.
        if (m.group(1).equals("translate"))
          assertFalse(key, ResMgr.translate(key).equals(key));
        else if (m.group(1).equals("Skin.getBounds"))
          assertFalse(key, Skin.getBounds(key).isEmpty());
        else
          assertTrue(key, Skin.getIcon(key).getIconWidth() > 0);
        checked++;
      }
    }
    // This guards against a scan that silently matches nothing, such as a wrong source folder.
    assertTrue(checked > 100);
    // the trial reminder shows during play, so it covers no board cell, button or version line
    String[] others = {"GameUIBoard", "GameUIExit", "GameUIFullscreen", "GameUIComponentVersion"};
    for (int i = 0; i < others.length; i++)
      assertFalse(others[i], Skin.getBounds("TrialUI").intersects(Skin.getBounds(others[i])));
    // Twelve block types are each 31 pixels wide, and explosion frames run from 1 to 20.
    for (int type = 0; type < 12; type++)
      assertEquals(31, Skin.getBlock(type).getWidth(null));
    for (int frame = 1; frame <= 20; frame++)
      assertNotNull(Skin.getExplodedBlock(frame));
  }

  @Test
  public void skinJarIsListedAndItsImagesLoad() throws Exception {
    File dir = TempDirs.use();
    // The skin is a JAR saved under a .dat name, with skin.txt mapping keys to entries; Music
    // names a clip that is not in the JAR.
    JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "skins/skinOther.dat")));
    jar.putNextEntry(new JarEntry("skin.txt"));
    jar.write("GameUIIcon=back.png\nMusic=missing.wav\n".getBytes("UTF-8"));
    jar.putNextEntry(new JarEntry("back.png"));
    ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", jar);
    jar.close();

    Object[] headers = ResMgr.listSkins();
    // The empty default file made by TempDirs and the new JAR give two headers in no fixed order,
    // so both title orders pass.
    assertEquals(2, headers.length);
    String titles = ((SkinHeader) headers[0]).getTitle() + ((SkinHeader) headers[1]).getTitle();
    assertTrue(titles, titles.equals("DefaultOther") || titles.equals("OtherDefault"));

    Skin.loadSkin("skinOther.dat");
    assertEquals(64, Skin.getIcon("GameUIIcon").getIconWidth());
    Config.generate();
    // These calls only need to finish without an exception, even though the Music clip is missing.
    Skin.playSound("ClipButtonAction");
    Skin.playLoopMusic("Music");
    Skin.playStopMusic("Music");
    // Skin is static, so the default is loaded again for later tests in the same run.
    Skin.loadSkin("skinDefault.dat");
  }
}
