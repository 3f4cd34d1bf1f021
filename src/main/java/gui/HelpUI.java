/*
 * Skinned panel that shows a help page over the board in a read-only JEditorPane; its exit
 * button, wired by GameUI, hides it. Built like TrialUI: null layout, background "HelpUIIcon",
 * bounds from the skin set again by updateSkin.
 */
package gui;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class HelpUI
  extends JPanel
{

  /****************************************************************************
   * data member
   **/

  private JButton ivButtonExit;
  private JEditorPane ivText;
  private JScrollPane ivScrollText;


  /****************************************************************************
   * constructor
   **/

  public HelpUI()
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

  protected JEditorPane getText()
  {
    if (null == ivText)
    {
      ivText = new JEditorPane();
      ivText.setEditable(false);
      // Keys typed while the page shows still reach GameUI (ESC closes the panel).
      ivText.setRequestFocusEnabled(false);
      ivText.setFocusable(false);
    }

    return ivText;
  }

  protected JScrollPane getScrollText()
  {
    if (null == ivScrollText)
    {
      ivScrollText = new JScrollPane(getText());
      ivScrollText.setFocusable(false);
    }

    return ivScrollText;
  }


  /****************************************************************************
   * methods
   **/

  /**
   * Show the page at this URL and the panel.
   */
  protected void display(URL url) throws Exception
  {
    getText().setPage(url);
    setVisible(true);
  }

  private void initComponents()
  {
    add(getButtonExit());
    add(getScrollText());

    updateSkin();
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void paintComponent(Graphics g)
  {
    g.drawImage(Skin.getIcon("HelpUIIcon").getImage(), 0, 0, null);
  }


  /****************************************************************************
   * update skin
   **/

  protected void updateSkin()
  {
    setBounds(Skin.getBounds("HelpUI"));

    getScrollText().setBounds(Skin.getBounds("HelpUIText"));

    getButtonExit().setBounds(Skin.getBounds("HelpUIExit"));
    getButtonExit().setIcon(Skin.getIcon("HelpUIExitIcon"));
    getButtonExit().setPressedIcon(Skin.getIcon("HelpUIExitPressedIcon"));
    getButtonExit().setRolloverIcon(Skin.getIcon("HelpUIExitRolloverIcon"));
  } //end updateSkin

}
