/*
 * Draws the registration message as an image: the owner panel's message selects a skin icon, and a
 * null or unmatched message draws nothing.
 */
package gui;

import java.awt.Component;
import java.awt.Graphics;

class MessageComponent extends Component {

    private final RegisterUI owner;

    MessageComponent(RegisterUI ui) {
        owner = ui;
    }

    /**
     * Matching ignores case, so "thanks" draws the THANKS icon.
     */
    public void paint(Graphics g) {
        if (owner.getMessage() == null) {
        } else {
            if (owner.getMessage().equalsIgnoreCase("SORRY")) {
                g.drawImage(Skin.getIcon("RegisterUIMessageSorryIcon").getImage(), 0, 0, null);
            } else {
                if (owner.getMessage().equalsIgnoreCase("THANKS")) {
                    g.drawImage(Skin.getIcon("RegisterUIMessageThanksIcon").getImage(), 0, 0, null);
                }
            }
        }
    }
}
