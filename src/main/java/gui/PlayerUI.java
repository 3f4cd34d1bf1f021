/*
 * A skinned panel for the player's name, holding an apply button and a text field filled with the
 * stored player name. Every position and image comes from Skin keys, and updateSkin reapplies
 * them. paintComponent draws the panel's background image.
 */
package gui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class PlayerUI extends JPanel {

    private JButton ivButtonApply;
    private JTextField ivText1;

    public PlayerUI() {
        // With a null layout manager, children stay where updateSkin's setBounds puts them; false
        // turns off double buffering.
        super(null, false);
        initComponents();
    }

    protected JButton getButtonApply() {
        if (ivButtonApply == null) {
            // The button shows only its skin icons: no fill, border or focus ring is drawn.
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

    protected JTextField getText1() {
        if (ivText1 == null) {
            // The text is read from Config only when the field is first created; later changes to
            // the setting don't update it.
            ivText1 = new JTextField(Config.getPlayer());
            ivText1.setOpaque(false);
            ivText1.setFont(new Font("Dialog", Font.BOLD, 24));
            ivText1.setForeground(Color.black);
            ivText1.setCaretColor(Color.white);
            ivText1.setHorizontalAlignment(SwingConstants.CENTER);
            ivText1.setBorder(null);
        }
        return ivText1;
    }

    private void initComponents() {
        add(getButtonApply());
        add(getText1());
        updateSkin();
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * Draws only the skin image at the origin and does not call super.paintComponent.
     */
    public void paintComponent(Graphics g) {
        g.drawImage(Skin.getIcon("PlayerUIIcon").getImage(), 0, 0, null);
    }

    protected void updateSkin() {
        setBounds(Skin.getBounds("PlayerUI"));
        getButtonApply().setBounds(Skin.getBounds("PlayerUIApply"));
        getButtonApply().setIcon(Skin.getIcon("PlayerUIApplyIcon"));
        getButtonApply().setPressedIcon(Skin.getIcon("PlayerUIApplyPressedIcon"));
        getButtonApply().setRolloverIcon(Skin.getIcon("PlayerUIApplyRolloverIcon"));
        getText1().setBounds(Skin.getBounds("PlayerUIText1"));
    }
}
