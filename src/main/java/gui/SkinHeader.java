/*
 * Describes one skin file of the skins directory: its file name and its title, the part of the
 * name between "skin" and the extension (skinDefault.dat gives Default).
 */
package gui;

import java.io.File;

public final class SkinHeader {

  private final String ivFileName;

  public SkinHeader(File file) {
    ivFileName = file.getName();
  }

  public String getFileName() {
    return(ivFileName);
  }

  public String getTitle() {
    return(ivFileName.substring(4, ivFileName.lastIndexOf('.')));
  }
}
