/*
 * Skinned panel shown over the board while the game is paused. Its exit button, wired by GameUI,
 * resumes the game. Built like TrialUI: null layout, background "PauseUIIcon", bounds from the
 * skin set again by updateSkin.
 */
package gui;

import java.awt.AWTEvent;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class PauseUI
  extends JPanel
{

  /****************************************************************************
   * data member
   **/

  private JButton ivButtonExit;


  /****************************************************************************
   * constructor
   **/

  public PauseUI()
  {
    super(null, false);
    initComponents();
  }

  protected JButton getButtonExit()
  {
    if (null == ivButtonExit)
    {
      ivButtonExit = new JButton();
      ivButtonExit.setOpaque(false);
      ivButtonExit.setContentAreaFilled(false);
      ivButtonExit.setBorderPainted(false);
      ivButtonExit.setFocusPainted(false);
      ivButtonExit.setRolloverEnabled(true);
      ivButtonExit.setRequestFocusEnabled(false);
    }

    return ivButtonExit;
  }


  /****************************************************************************
   * methods
   **/

  private void initComponents()
  {
    add(getButtonExit());

    updateSkin();
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void paintComponent(Graphics g)
  {
    g.drawImage(Skin.getIcon("PauseUIIcon").getImage(), 0, 0, null);
  }


  /****************************************************************************
   * update skin
   **/

  protected void updateSkin()
  {
    setBounds(Skin.getBounds("PauseUI"));

    getButtonExit().setBounds(Skin.getBounds("PauseUIExit"));
    getButtonExit().setIcon(Skin.getIcon("PauseUIExitIcon"));
    getButtonExit().setPressedIcon(Skin.getIcon("PauseUIExitPressedIcon"));
    getButtonExit().setRolloverIcon(Skin.getIcon("PauseUIExitRolloverIcon"));
  } //end updateSkin

}
