/*
 * A skinned registration panel with two text fields filled from Security.getUser() and
 * Security.getKey(), apply and exit buttons, and a message area. setMessage stores a message
 * string here and repaints the MessageComponent, which reads the string back through getMessage to
 * choose an image. Every bound and icon comes from Skin keys, applied by updateSkin.
 */
package gui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class RegisterUI extends JPanel {

    private JButton ivButtonApply;
    private JButton ivButtonExit;

    private Component ivComponentMessage;
    private String ivMessage;

    private JTextField ivText1;
    private JTextField ivText2;

    public RegisterUI() {
        // A null layout lets updateSkin place each child by bounds; false turns off double
        // buffering.
        super(null, false);
        initComponents();
    }

    protected JButton getButtonApply() {
        if (ivButtonApply == null) {
            ivButtonApply = new JButton();
            ivButtonApply.setOpaque(false);
            ivButtonApply.setContentAreaFilled(false);
            ivButtonApply.setBorderPainted(false);
            ivButtonApply.setFocusPainted(false);
            ivButtonApply.setRolloverEnabled(true);
            ivButtonApply.setRequestFocusEnabled(false);
        }
        return ivButtonApply;
    }

    protected JButton getButtonExit() {
        if (ivButtonExit == null) {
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

    /**
     * Created once, with this panel as its owner, so it can read the current message.
     */
    protected Component getComponentMessage() {
        if (ivComponentMessage == null) {
            ivComponentMessage = new MessageComponent(this);
        }
        return ivComponentMessage;
    }

    /**
     * Null until setMessage is called, and in that case nothing is drawn.
     */
    protected String getMessage() {
        return ivMessage;
    }

    protected JTextField getText1() {
        if (ivText1 == null) {
            // Filled from Security when first created; the field is not refreshed after that.
            ivText1 = new JTextField(Security.getUser());
            ivText1.setOpaque(false);
            ivText1.setFont(new Font("Dialog", Font.BOLD, 12));
            ivText1.setForeground(Color.black);
            ivText1.setCaretColor(Color.white);
            ivText1.setHorizontalAlignment(SwingConstants.CENTER);
            ivText1.setBorder(null);
        }
        return ivText1;
    }

    protected JTextField getText2() {
        if (ivText2 == null) {
            ivText2 = new JTextField(Security.getKey());
            ivText2.setOpaque(false);
            ivText2.setFont(new Font("Dialog", Font.BOLD, 12));
            ivText2.setForeground(Color.black);
            ivText2.setCaretColor(Color.white);
            ivText2.setHorizontalAlignment(SwingConstants.CENTER);
            ivText2.setBorder(null);
        }
        return ivText2;
    }

    /**
     * Swing paints components added earlier on top, so the exit button overlaps the others if
     * their bounds meet.
     */
    private void initComponents() {
        add(getButtonExit());
        add(getButtonApply());
        add(getComponentMessage());
        add(getText1());
        add(getText2());
        // Runs after the children are added, so each one exists when its bounds and icons are set.
        updateSkin();
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public void paintComponent(Graphics g) {
        g.drawImage(Skin.getIcon("RegisterUIIcon").getImage(), 0, 0, null);
    }

    /**
     * Only "SORRY" or "THANKS", in any case, shows an image; any other text clears nothing and
     * draws nothing.
     */
    protected void setMessage(String message) {
        ivMessage = message;
        getComponentMessage().repaint();
    }

    /**
     * Applies every bound and icon from the current skin, so calling it again after a skin change
     * refreshes the whole panel.
     */
    protected void updateSkin() {
        setBounds(Skin.getBounds("RegisterUI"));
        getButtonApply().setBounds(Skin.getBounds("RegisterUIApply"));
        getButtonApply().setIcon(Skin.getIcon("RegisterUIApplyIcon"));
        getButtonApply().setPressedIcon(Skin.getIcon("RegisterUIApplyPressedIcon"));
        getButtonApply().setRolloverIcon(Skin.getIcon("RegisterUIApplyRolloverIcon"));
        getButtonExit().setBounds(Skin.getBounds("RegisterUIExit"));
        getButtonExit().setIcon(Skin.getIcon("RegisterUIExitIcon"));
        getButtonExit().setPressedIcon(Skin.getIcon("RegisterUIExitPressedIcon"));
        getButtonExit().setRolloverIcon(Skin.getIcon("RegisterUIExitRolloverIcon"));
        getComponentMessage().setBounds(Skin.getBounds("RegisterUIMessage"));
        getText1().setBounds(Skin.getBounds("RegisterUIText1"));
        getText2().setBounds(Skin.getBounds("RegisterUIText2"));
    }
}
