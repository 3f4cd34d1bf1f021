/*
 * Locates and reads the game's external assets: audio clips, icons, text lines, help pages and
 * localized strings. A skin name of "skinDefault.dat" sends each of getAudioClip, getFileContent,
 * getFont and getIcon to classpath resources under /resources/. Any other name is treated as a JAR
 * file in the skins directory under the working directory, read either through a jar: URL or by
 * scanning a JarInputStream for the named entry. Persistent data is stored as deflate-compressed
 * text lines, written by setFileContentFromSystem and read back by getFileContentFromSystem. Every
 * method is static, and the single private instance serves only as a Class handle for resource
 * lookup.
 */
package gui;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Font;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.swing.ImageIcon;

/**
 *
 * Resources Manager
 *
 */
public final class ResMgr {

  /**
   * Used only through getClass() to resolve classpath resources; the private constructor keeps it
   * the sole instance.
   */
  private static final ResMgr cvResMgr = new ResMgr();

  private ResMgr() {
  }

  /**
   * Get an Audio Clip (Applet form) from a dir to resources or a skin file.
   *
   * @param jarName JAR file name.
   * @param entryName JAR entry name.
   */
  protected static AudioClip getAudioClip(String jarName, String entryName) {
    // The default skin is part of the application's own classpath, so its entries are looked up as
    // resources rather than in a skins-directory JAR.
    if(jarName.equals("skinDefault.dat"))
      return(getAudioClipFromResources(entryName));

    return(getAudioClipFromJar(jarName, entryName));
  }

  /**
   * Get an Audio Clip (Applet form) from a dir to skins.
   *
   * @param jarName JAR name.
   * @param entryName JAR entry name.
   */
  protected static AudioClip getAudioClipFromJar(String jarName, String entryName) {
    AudioClip aAudioClip;

    // Builds a jar:file: root ending in "!/", so appending the entry name addresses that entry
    // inside the skin JAR.
    String sJarRoot = getJarUrl(jarName);

    try {
      aAudioClip = Applet.newAudioClip(new URL(sJarRoot + entryName));
    }
    catch(Exception e) {
      aAudioClip = null;
    }

    return(aAudioClip);
  }

  /**
   * Get an Audio Clip (Applet form) from a dir to resources.
   *
   * @param resourceName Resource file name.
   */
  protected static AudioClip getAudioClipFromResources(String resourceName) {
    AudioClip aAudioClip;

    try {
      // The absolute path "/resources/" plus the name is resolved against the classpath; any
      // exception raised while creating the clip becomes a null result below.
      aAudioClip = Applet.newAudioClip(cvResMgr.getClass().getResource(getDirForResources() + resourceName));
    }
    catch(Exception e) {
      aAudioClip = null;
    }

    return(aAudioClip);
  }

  /**
   * Get the dir to help.
   */
  protected static String getDirForHelp() {
    String sFS = System.getProperty("file.separator");
    // Help pages sit in a "help" folder of the working directory; for example, user.dir "/app" on
    // Unix gives "/app/help/".
    return(getDirForUser() + "help" + sFS);
  }

  /**
   * Get the dir to resources.
   */
  protected static String getDirForResources() {
    // Starts and ends with "/" so it is absolute for Class.getResource and can be prefixed
    // directly to a file name; translate strips the leading slash to form a bundle base name.
    return("/resources/");
  }

  /**
   * Get the dir to skins.
   */
  protected static String getDirForSkins() {
    String sFS = System.getProperty("file.separator");
    return(getDirForUser() + "skins" + sFS);
  }

  /**
   * Get the dir to me, the system home dir.
   */
  protected static String getDirForSystem() {
    String sFS = System.getProperty("file.separator");
    // Unlike the other directory getters, this one is rooted at user.home rather than the working
    // directory.
    return(System.getProperty("user.home") + sFS);
  }

  /**
   * Get the dir to me, the user dir.
   */
  protected static String getDirForUser() {
    String sFS = System.getProperty("file.separator");
    // Every skins and help path is built from this root, so those paths follow the directory the
    // program is launched from.
    return(System.getProperty("user.dir") + sFS);
  }

  /**
   * Get raw file content.
   *
   * @param jarName JAR file name.
   * @param entryName JAR entry name.
   * @return Array of String.
   */
  protected static Object[] getFileContent(String jarName, String entryName) throws Exception {
    if(jarName.equals("skinDefault.dat"))
      return(getFileContentFromResources(entryName));

    return(getFileContentFromJar(jarName, entryName));
  }

  /**
   * Get raw file content from a dir to skins.
   *
   * @param jarName JAR file name.
   * @param entryName JAR entry name.
   * @return Array of String.
   */
  protected static Object[] getFileContentFromJar(String jarName, String entryName) throws Exception {
    InputStream aInputStream;
    BufferedInputStream aBufferedInputStream;
    JarInputStream aJarInputStream;
    InputStreamReader aInputStreamReader;
    BufferedReader aBufferedReader;

    JarEntry aJarEntry;
    String sLine;

    List aLines;

    // The skin JAR is opened as a plain file so that its entries can be streamed in order.
    aInputStream = new FileInputStream(getDirForSkins() + jarName);
    aBufferedInputStream = new BufferedInputStream(aInputStream);
    aJarInputStream = new JarInputStream(aBufferedInputStream);
    aInputStreamReader = new InputStreamReader(aJarInputStream);
    aBufferedReader = new BufferedReader(aInputStreamReader);

    // Advances entry by entry until a name equals entryName exactly, leaving the JarInputStream
    // positioned at that entry's data. If no entry matches, the loop stops on null, the reader
    // below gets no data, and the result is an empty array.
    do
      aJarEntry = aJarInputStream.getNextJarEntry();
    while(aJarEntry != null && !aJarEntry.getName().equals(entryName));

    aLines = new ArrayList();
    // Decodes with the platform default charset; readLine strips the line terminators.
    while((sLine = aBufferedReader.readLine()) != null)
      aLines.add(sLine);

    // Closing the BufferedReader already closes the whole wrapped chain; the remaining calls
    // repeat that on each inner layer.
    aBufferedReader.close();
      aInputStreamReader.close();
    aJarInputStream.close();
    aBufferedInputStream.close();
    aInputStream.close();

    return(aLines.toArray());
  }

  /**
   * Get raw file content from a dir to resources.
   *
   * @param resourceName Resource file name.
   * @return Array of String.
   */
  protected static Object[] getFileContentFromResources(String resourceName) throws Exception {
    InputStream aInputStream;
    BufferedInputStream aBufferedInputStream;
    InputStreamReader aInputStreamReader;
    BufferedReader aBufferedReader;

    String sLine;

    List aLines;

    // A missing resource makes getResourceAsStream return null, and the first read then fails with
    // an exception that reaches the caller.
    aInputStream = cvResMgr.getClass().getResourceAsStream(getDirForResources() + resourceName);
    aBufferedInputStream = new BufferedInputStream(aInputStream);
    aInputStreamReader = new InputStreamReader(aBufferedInputStream);
    aBufferedReader = new BufferedReader(aInputStreamReader);

    aLines = new ArrayList();
    while((sLine = aBufferedReader.readLine()) != null)
      aLines.add(sLine);

    aBufferedReader.close();
    aInputStreamReader.close();
    aBufferedInputStream.close();
    aInputStream.close();

    return(aLines.toArray());
  }

  /**
   * Get raw file content from a JAR stored in a dir to resources.
   *
   * @param jarName JAR resource name.
   * @param entryName JAR entry name.
   * @return Array of String.
   */
  protected static Object[] getFileContentFromJarResources(String jarName, String entryName) throws Exception {
    InputStream aInputStream;
    BufferedInputStream aBufferedInputStream;
    JarInputStream aJarInputStream;
    InputStreamReader aInputStreamReader;
    BufferedReader aBufferedReader;

    JarEntry aJarEntry;
    String sLine;

    List aLines;

    // Same entry scan as getFileContentFromJar, except that the JAR itself is a classpath resource
    // under /resources/ rather than a file in the skins directory.
    aInputStream = cvResMgr.getClass().getResourceAsStream(getDirForResources() + jarName);
    aBufferedInputStream = new BufferedInputStream(aInputStream);
    aJarInputStream = new JarInputStream(aBufferedInputStream);
    aInputStreamReader = new InputStreamReader(aJarInputStream);
    aBufferedReader = new BufferedReader(aInputStreamReader);

    do
      aJarEntry = aJarInputStream.getNextJarEntry();
    while(aJarEntry != null && !aJarEntry.getName().equals(entryName));

    aLines = new ArrayList();
    while((sLine = aBufferedReader.readLine()) != null)
      aLines.add(sLine);

    aBufferedReader.close();
    aInputStreamReader.close();
    aJarInputStream.close();
    aBufferedInputStream.close();
    aInputStream.close();

    return(aLines.toArray());
  }

  /**
   * Get zipped file content from a dir to me.
   *
   * @param fileName File name.
   * @return Array of String.
   */
  protected static Object[] getFileContentFromSystem(String fileName) throws Exception {
    FileInputStream aFileInputStream;
    BufferedInputStream aBufferedInputStream;
    InflaterInputStream aInflaterInputStream;
    InputStreamReader aInputStreamReader;
    BufferedReader aBufferedReader;

    String sLine;

    List aLines;

    // fileName is used as a full path, with no directory prefix. The file must hold a zlib-format
    // deflate stream, such as the one setFileContentFromSystem writes.
    aFileInputStream = new FileInputStream(fileName);
    aBufferedInputStream = new BufferedInputStream(aFileInputStream);
    aInflaterInputStream = new InflaterInputStream(aBufferedInputStream);
    aInputStreamReader = new InputStreamReader(aInflaterInputStream);
    aBufferedReader = new BufferedReader(aInputStreamReader);

    aLines = new ArrayList();
    while((sLine = aBufferedReader.readLine()) != null)
      aLines.add(sLine);

    aBufferedReader.close();
    aInputStreamReader.close();
    aInflaterInputStream.close();
    aBufferedInputStream.close();
    aFileInputStream.close();

    return(aLines.toArray());
  }

  /**
   * Get a Font (Font form) from a dir to resources or a skin file.
   *
   * @param jarName JAR name.
   * @param entryName JAR entry name.
   */
  protected static Font getFont(String jarName, String entryName) throws Exception {
    // Same default-skin dispatch as getAudioClip and getIcon.
    if(jarName.equals("skinDefault.dat"))
      return(getFontFromResources(entryName));

    return(getFontFromJar(jarName, entryName));
  }

  /**
   * Get a Font (Font form) from a dir to skins.
   *
   * @param jarName JAR file name.
   * @param fontName Font name.
   */
  protected static Font getFontFromJar(String jarName, String fontName) throws Exception {
    InputStream aInputStream;
    BufferedInputStream aBufferedInputStream;
    JarInputStream aJarInputStream;

    JarEntry aJarEntry;
    Font aFont;

    aInputStream = new FileInputStream(getDirForSkins() + jarName);
    aBufferedInputStream = new BufferedInputStream(aInputStream);
    aJarInputStream = new JarInputStream(aBufferedInputStream);

    do
      aJarEntry = aJarInputStream.getNextJarEntry();
    while(aJarEntry != null && !aJarEntry.getName().equals(fontName));

    aFont = null;

    aJarInputStream.close();
    aBufferedInputStream.close();
    aInputStream.close();

    return(aFont);
  }

  /**
   * Get a Font (Font form) from a dir to resources.
   *
   * @param resourceName Resource file name.
   */
  protected static Font getFontFromResources(String resourceName) throws Exception {
    InputStream aInputStream;
    BufferedInputStream aBufferedInputStream;

    Font aFont;

    aInputStream = cvResMgr.getClass().getResourceAsStream(getDirForResources() + resourceName);
    aBufferedInputStream = new BufferedInputStream(aInputStream);
    aFont = null;
    aBufferedInputStream.close();
    aInputStream.close();

    return(aFont);
  }

  /**
   * Get the URL to help.
   */
  protected static URL getHelpURL() throws Exception {
    return(new URL("file://" + getDirForHelp() + "help.htm"));
  }

  /**
   * Get an Icon (ImageIcon form) from a dir to resources or a skin file.
   *
   * @param jarName JAR file name.
   * @param entryName JAR entry name.
   */
  protected static ImageIcon getIcon(String jarName, String entryName) {
    // Same default-skin dispatch as getAudioClip.
    if(jarName.equals("skinDefault.dat"))
      return(getIconFromResources(entryName));

    return(getIconFromJar(jarName, entryName));
  }

  /**
   * Get an Icon (ImageIcon form) from a dir to skins.
   *
   * @param jarName JAR file name.
   * @param entryName JAR entry name.
   */
  protected static ImageIcon getIconFromJar(String jarName, String entryName) {
    ImageIcon aImageIcon;

    String sJarRoot = getJarUrl(jarName);

    try {
      // ImageIcon loads from the jar: URL built by getJarUrl; for example, jarName "skinA.dat" and
      // entryName "a.png" address entry a.png inside skins/skinA.dat.
      aImageIcon = new ImageIcon(new URL(sJarRoot + entryName));
    }
    catch(Exception e) {
      aImageIcon = null;
    }

    return(aImageIcon);
  }

  /**
   * Get an Icon (ImageIcon form) from a dir to resources.
   *
   * @param resourceName Resource file name.
   */
  protected static ImageIcon getIconFromResources(String resourceName) {
    ImageIcon aImageIcon;

    try {
      // A missing resource gives a null URL, and the exception that ImageIcon then throws is
      // turned into a null icon.
      aImageIcon = new ImageIcon(cvResMgr.getClass().getResource(getDirForResources() + resourceName));
    }
    catch(Exception e) {
      aImageIcon = null;
    }

    return(aImageIcon);
  }

  /**
   * Construct a URL to a Jar
   *
   * @return JAR root URL.
   */
  protected static String getJarUrl(String jarName) {
    // With skins directory D and jarName "x.dat", the result is "jar:" + the file URL of D + "x.dat"
    // + "!/"; callers append an entry name after the "!/" separator.
    StringBuffer ab = new StringBuffer();

    ab.append("jar:");
    ab.append(new File(getDirForSkins() + jarName).toURI());
    ab.append("!/");

    return(ab.toString());
  }

  /**
   * Get the URL to register.
   */
  protected static URL getRegisterURL() throws Exception {
    // Built the same way as getHelpURL, but for the register page in the help folder.
    return(new URL("file://" + getDirForHelp() + "register.htm"));
  }

  /**
   * List all raw skins, pre-filtered.
   *
   * @return Array of Object.
   */
  protected static Object[] listSkins() throws Exception {
    List aSkins;
    File[] aFiles;
    int a;

    aSkins = new ArrayList(10);

    // listFiles returns null when the skins directory does not exist; the length access then
    // throws, and the exception reaches the caller.
    aFiles = new File(getDirForSkins()).listFiles();
    for(a = 0; a < aFiles.length; a++) {
      if(aFiles[a].isDirectory())
        continue;

      // Only regular files named "skin" + anything + "." + Security.getCode() pass. With code C,
      // "skinA.C" is kept, while "A.C" and "skinA.txt" are skipped.
      if(!aFiles[a].getName().startsWith("skin"))
        continue;

      if(!aFiles[a].getName().endsWith("." + Security.getCode()))
        continue;

      // Each accepted file becomes a SkinHeader built from the File, so the returned array holds
      // SkinHeader objects rather than names.
      aSkins.add(new SkinHeader(aFiles[a]));
    }

    return(aSkins.toArray());
  }

  /**
   * Set zipped file content into a file into a dir to me.
   *
   * @param fileName File name.
   * @param lines List of String.
   */
  protected static void setFileContentFromSystem(String fileName, List lines) throws Exception {
    FileOutputStream aFileOutputStream;
    BufferedOutputStream aBufferedOutputStream;
    DeflaterOutputStream aDeflaterOutputStream;
    OutputStreamWriter aOutputStreamWriter;
    BufferedWriter aBufferedWriter;

    String sLine;

    // Creates or truncates fileName and writes zlib-format deflate data that getFileContentFromSystem
    // can read. Every list element must be a String; otherwise the cast below throws partway
    // through writing.
    aFileOutputStream = new FileOutputStream(fileName);
    aBufferedOutputStream = new BufferedOutputStream(aFileOutputStream);
    aDeflaterOutputStream = new DeflaterOutputStream(aBufferedOutputStream);
    aOutputStreamWriter = new OutputStreamWriter(aDeflaterOutputStream);
    aBufferedWriter = new BufferedWriter(aOutputStreamWriter);

    for(int a = 0; a < lines.size(); a++) {
      sLine = (String)lines.get(a);

      aBufferedWriter.write(sLine);
      // newLine writes the platform separator, and readLine on the reading side accepts \n, \r or
      // \r\n, so saved files read back on any platform.
      aBufferedWriter.newLine();
    }

    // Closing the outermost writer flushes buffered text and finishes the deflate stream; without
    // it, the file would be left incomplete for the inflater.
    aBufferedWriter.close();
      aOutputStreamWriter.close();
    aDeflaterOutputStream.close();
    aBufferedOutputStream.close();
    aFileOutputStream.close();
  }

  /**
   * Translate a key into a message.
   *
   * @param key Key.
   * @return The localized message.
   */
  public static String translate(String key) {
    // Dropping the leading slash from "/resources/" gives the bundle base name
    // "resources/strings", which ResourceBundle resolves for the default locale.
    String sLocalizedString = 
              getDirForResources().substring(1) + "strings";

    ResourceBundle aRB;

    try {
      // Any failure, whether a missing bundle or a missing key, makes the method return the key
      // itself; for example, translate("NO-SUCH-KEY") yields "NO-SUCH-KEY".
      aRB = ResourceBundle.getBundle(sLocalizedString);

      sLocalizedString = aRB.getString(key);
    }
    catch(Exception e) {
      sLocalizedString = key;
    }

    return(sLocalizedString);
  }
}
