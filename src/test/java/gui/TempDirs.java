/*
 * Points user.home and user.dir at a new temporary folder, so what the game saves lands there and
 * not in the user's home or the repository. The folder holds skins/skinDefault.dat, as the
 * repository does. The project root, where the tests start, is kept for reading the sources.
 */
package gui;

import java.io.File;
import java.nio.file.Files;

final class TempDirs {

  static final File PROJECT = new File(System.getProperty("user.dir"));

  static File use() throws Exception {
    File dir = Files.createTempDirectory("blocks").toFile();
    new File(dir, "skins").mkdir();
    new File(dir, "skins/skinDefault.dat").createNewFile();
    System.setProperty("user.home", dir.getPath());
    System.setProperty("user.dir", dir.getPath());
    return dir;
  }
}
