/*
 * Builds a fixed-layout panel whose size, background image and three image-only buttons all come
 * from named Skin entries. The constructor adds the lazily created buttons and then calls
 * updateSkin to apply their bounds and icons. paintComponent draws the background image at the
 * panel origin. Calling updateSkin again repeats the same lookups on the existing buttons, so a
 * changed skin takes effect without rebuilding the panel.
 */
package gui;

import java.awt.AWTEvent;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class TrialUI
  extends JPanel
{

  /****************************************************************************
   * data member
   **/

  private JButton ivButtonRegister;
  private JButton ivButtonHelp;
  private JButton ivButtonWeb;


  /****************************************************************************
   * constructor
   **/

  public TrialUI()
  {
    // A null layout manager means each child keeps the bounds updateSkin gives it; the false
    // argument turns off double buffering.
    super(null, false);
    initComponents();
  }

  protected JButton getButtonHelp()
  {
    // Created once and then reused, so every getter call returns the button already added to the
    // panel.
    if (null == ivButtonHelp)
    {
      ivButtonHelp = new JButton();
      // With no opaque fill, content area, border or focus ring, only the icons show; rollover is
      // enabled so the rollover icon appears on hover.
      ivButtonHelp.setOpaque(false);
      ivButtonHelp.setContentAreaFilled(false);
      ivButtonHelp.setBorderPainted(false);
      ivButtonHelp.setFocusPainted(false);
      ivButtonHelp.setRolloverEnabled(true);
      ivButtonHelp.setRequestFocusEnabled(false);
    }

    return ivButtonHelp;
  }

  protected JButton getButtonRegister()
  {
    if (null == ivButtonRegister)
    {
      ivButtonRegister = new JButton();
      ivButtonRegister.setOpaque(false);
      ivButtonRegister.setContentAreaFilled(false);
      ivButtonRegister.setBorderPainted(false);
      ivButtonRegister.setFocusPainted(false);
      ivButtonRegister.setRolloverEnabled(true);
      ivButtonRegister.setRequestFocusEnabled(false);
    }

    return ivButtonRegister;
  }

  protected JButton getButtonWeb()
  {
    if (null == ivButtonWeb)
    {
      ivButtonWeb = new JButton();
      ivButtonWeb.setOpaque(false);
      ivButtonWeb.setContentAreaFilled(false);
      ivButtonWeb.setBorderPainted(false);
      ivButtonWeb.setFocusPainted(false);
      ivButtonWeb.setRolloverEnabled(true);
      ivButtonWeb.setRequestFocusEnabled(false);
    }

    return ivButtonWeb;
  }


  /****************************************************************************
   * methods
   **/

  private void initComponents()
  {
    add(getButtonRegister());
    add(getButtonHelp());
    add(getButtonWeb());

    // Under the null layout, buttons keep zero size and stay invisible until this call sets their
    // bounds.
    updateSkin();
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void paintComponent(Graphics g)
  {
    // The image is drawn unscaled at 0,0, and super is not called, so nothing else fills the
    // background.
    g.drawImage(Skin.getIcon("TrialUIIcon").getImage(), 0, 0, null);
  }


  /****************************************************************************
   * update skin
   **/

  protected void updateSkin()
  {
    setBounds(Skin.getBounds("TrialUI"));

    getButtonRegister().setBounds(Skin.getBounds("TrialUIRegister"));
    getButtonRegister().setIcon(Skin.getIcon("TrialUIRegisterIcon"));
    getButtonRegister().setPressedIcon(Skin.getIcon("TrialUIRegisterPressedIcon"));
    getButtonRegister().setRolloverIcon(Skin.getIcon("TrialUIRegisterRolloverIcon"));

    getButtonHelp().setBounds(Skin.getBounds("TrialUIHelp"));
    getButtonHelp().setIcon(Skin.getIcon("TrialUIHelpIcon"));
    getButtonHelp().setPressedIcon(Skin.getIcon("TrialUIHelpPressedIcon"));
    getButtonHelp().setRolloverIcon(Skin.getIcon("TrialUIHelpRolloverIcon"));

    getButtonWeb().setBounds(Skin.getBounds("TrialUIWeb"));
    getButtonWeb().setIcon(Skin.getIcon("TrialUIWebIcon"));
    getButtonWeb().setPressedIcon(Skin.getIcon("TrialUIWebPressedIcon"));
    getButtonWeb().setRolloverIcon(Skin.getIcon("TrialUIWebRolloverIcon"));
  } //end updateSkin

}
