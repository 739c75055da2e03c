package ab.a;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AppViewer;
import unnamed.LogoScreen;

/**
 * The MIDlet: shows the logo screen on the application's canvas.
 */
public final class Application extends MIDlet {

    /**
     * Created before any screen, since every screen binds to it.
     */
    public static AppViewer appViewer = null;

    private static Application midlet = null;

    protected final void startApp() {
        midlet = this;
        appViewer = new AppViewer();
        Display.getDisplay(this).setCurrent(appViewer);
        appViewer.setScreen(new LogoScreen());
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        appViewer.screen.saveState();
    }

    /**
     * Saves the current screen's state and ends the MIDlet.
     */
    public static void quitApp() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }
}
