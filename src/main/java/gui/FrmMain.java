/*
 * Starts the program and builds its main window, an undecorated 640x480 frame whose content is the
 * GameUI. The constructor shows a splash window, waits about two seconds, runs initComponents and
 * then disposes the splash. initComponents loads security data, ends the process if its status is
 * 0, loads the settings or falls back to defaults, lists the skins and loads the selected one, and
 * then shows the frame. testFullScreen stores the first screen device that supports full screen in
 * a static field, which switchFullScreen and displayURL then use.
 */
package gui;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * The main frame class of the software. It automatically initializes the
 * required components [Config, Security, Splash, Skins].
 */
public final class FrmMain extends JFrame implements Controler {

    private GameUI ivGameUI;

    /**
     * Set from ResMgr.listSkins() in initComponents; it stays null if that call throws.
     */
    private static Object[] cvSkinHeaders;
    /**
     * Null until testFullScreen finds a device that supports full screen; it is also null when no
     * such device exists.
     */
    private static GraphicsDevice cvGraphicsDevice;

    public FrmMain() {
        WinSplash splash;
        splash = new WinSplash();
        splash.show();
        try {
            Thread.yield();
        } catch (Exception e) {
        }
        try {
            // Keeps the splash on screen for 2000 ms before setup begins; an interrupt is ignored.
            Thread.sleep(2000);
        } catch (Exception e) {
        }

        // Any failure is reported and not rethrown, so the splash is still disposed below.
        try {
            initComponents();
        } catch (Exception e) {
            Errors.reportError(e);
        }

        splash.dispose();
    }

    /**
     * Leaves full-screen mode, if it is active, before handing the URL to BrowserControl.
     */
    public void displayURL(String url) {
        if (cvGraphicsDevice != null)
            if (cvGraphicsDevice.getFullScreenWindow() != null)
                cvGraphicsDevice.setFullScreenWindow(null);
        BrowserControl.displayURL(url);
    }

    public GameUI getGameUI() {
        if (ivGameUI == null) {
            ivGameUI = new GameUI(this);
        }
        return ivGameUI;
    }

    public static Object[] getSkinHeaders() {
        return cvSkinHeaders;
    }

    private void initComponents() throws Exception {
        // Load security information
        try {
            Security.load();
        } catch (Exception e) {
            Errors.reportError(e);
        }
        // A status of 0 ends the process with code -2 before any settings or skin are loaded.
        if (Security.getStatus() == 0) {
            System.exit(-2);
        }
        // Load configuration file
        try {
            Config.load();
        } catch (Exception e) {
            // Any failure while loading, such as a missing file or a value that can't be parsed,
            // replaces all settings with defaults.
            Config.generate();
        }
        // Load All skins headers
        try {
            cvSkinHeaders = ResMgr.listSkins();
        } catch (Exception e) {
            Errors.reportError(e);
        }
        // Load selected/default Skin
        try {
            // The skin setting is used as an index into the header array, so the default of 0
            // selects the first header listed.
            Skin.loadSkin(((SkinHeader) FrmMain.getSkinHeaders()[Config.getSkin()]).getFileName());
        } catch (Exception e) {
            Errors.reportError(e);
        }
        // Frame Properties initialization
        setName("FrmMain");
        setTitle(Security.getGame());
        setUndecorated(true);
        setIconImage(ResMgr.getIconFromResources("ProgramIcon.gif").getImage());
        setContentPane(getGameUI());
        // Centres the frame on screen. For example, on a 1024x768 screen x = (1024-640)/2 = 192
        // and y = (768-480)/2 = 144.
        setBounds((Toolkit.getDefaultToolkit().getScreenSize().width - 640) / 2, (Toolkit.getDefaultToolkit().getScreenSize().height - 480) / 2, 640, 480);

        initListeners();
        // testFullScreen sets cvGraphicsDevice, which switchFullScreen needs; when no device is
        // found, the button is disabled.
        getGameUI().getButtonFullscreen().setEnabled(testFullScreen());
        show();
        if (Config.isMusicOn()) {
            Skin.playLoopMusic("Music");
        }
    }

    /**
     * On exit, the settings are saved first. A failed save is reported and the program still exits
     * with code 0. If Security reports the copy as unregistered, the registration URL is opened
     * before exiting.
     */
    private void initListeners() {
        getGameUI().getButtonExit().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Skin.playSound("ClipButtonAction");
                        try {
                            Config.save();
                        } catch (Exception ex) {
                            Errors.reportError(ex);
                        }
                        if (!Security.isRegistered()) {
                            try {
                                displayURL(ResMgr.getRegisterURL().toString());
                            } catch (Exception ex) {
                                Errors.reportError(ex);
                            }
                        }
                        System.exit(0);
                    }
                });
        getGameUI().getButtonFullscreen().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Skin.playSound("ClipButtonAction");
                        switchFullScreen();
                    }
                });
    }

    public static void main(String[] args) {
        new FrmMain();
    }

    /**
     * Toggles full screen. If a window is already in full screen, it returns to windowed mode.
     * Otherwise it enters full screen and, where the device allows display changes, switches to a
     * 640x480 mode. If no 640x480 mode exists, the current mode is kept.
     */
    private void switchFullScreen() {
        DisplayMode mode;
        DisplayMode bestMode;
        DisplayMode[] modes;

        if ((cvGraphicsDevice == null)) {
            return;
        }
        if (cvGraphicsDevice.getFullScreenWindow() != null) {
            cvGraphicsDevice.setFullScreenWindow(null);
            return;
        }

        cvGraphicsDevice.setFullScreenWindow(this);

        if (!cvGraphicsDevice.isDisplayChangeSupported()) {
            return;
        }

        // Pick the 640x480 mode with the highest bit depth
        bestMode = null;
        modes = cvGraphicsDevice.getDisplayModes();
        for (int i = 0; i < modes.length; i++) {
            mode = modes[i];
            if (mode.getWidth() == 640 && mode.getHeight() == 480) {
                if (bestMode == null) {
                    bestMode = mode;
                } else if (mode.getBitDepth() > bestMode.getBitDepth()) {
                    bestMode = mode;
                }
            }
        }
        if (bestMode != null) {
            cvGraphicsDevice.setDisplayMode(bestMode);
        }
    }

    private boolean testFullScreen() {

        GraphicsDevice dev[];
        GraphicsEnvironment env;

        // Cleared first so a repeated call never leaves an old device in place.
        cvGraphicsDevice = null;

        env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        dev = env.getScreenDevices();
        for (int i = 0; i < dev.length; i++) {
            if (dev[i].isFullScreenSupported()) {
                cvGraphicsDevice = dev[i];
                break;
            }
        }

        return (cvGraphicsDevice != null);
    }
}
