/*
 * The splash window shown while the program starts: the program icon and the game title on a
 * plain panel, centred on the screen.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.border.LineBorder;

public final class WinSplash extends JWindow {

  public WinSplash() {
    super();
    JLabel aLabel = new JLabel(Security.getGame(), ResMgr.getIconFromResources("ProgramIcon.gif"), JLabel.CENTER);
    aLabel.setFont(new Font("Dialog", Font.BOLD, 24));
    aLabel.setBorder(new LineBorder(Color.darkGray, 2));
    getContentPane().add(aLabel, BorderLayout.CENTER);
    setSize(320, 160);
    setLocationRelativeTo(null);
  }
}
