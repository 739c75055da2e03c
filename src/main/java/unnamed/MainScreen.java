/*
 * Start screen that paints a logo centered on white and turns soft-key commands into actions.
 * Command id 1 quits the application and id 2 shows the screen that a subclass supplies through
 * createEntryScreen. Ids 3 and 4 show splash images.
 */
package unnamed;

import ab.a.Application;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class MainScreen extends BaseScreen {

    public MainScreen() {
        // The same MenuItem objects are registered in command slots and bound to the soft keys, so
        // processEvent can switch on their ids.
        MenuItem exit = new MenuItem(1, "\u062e\u0631\u0648\u062c");
        MenuItem yes = new MenuItem(2, "\u0648\u0631\u0648\u062f");

        addCommand(new MenuItem(0, "\u0627\u062E\u062A\u064A\u0627\u0631\u0627\u062A"), CommandBar.SLOT_RIGHT);
        addCommand(yes, CommandBar.SLOT_RIGHT);
        addCommand(new MenuItem(3, "\u062F\u0631\u0628\u0627\u0631\u0647..."), CommandBar.SLOT_RIGHT);
        addCommand(new MenuItem(4, "\u0631\u0627\u0647\u0646\u0645\u0627"), CommandBar.SLOT_RIGHT);

        addCommand(exit, CommandBar.SLOT_LEFT);

        setLeftSoftKey(yes);
        setRightSoftKey(exit);
    }

    public final void createBackground() {
    }

    public void paintContent() {
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, getWidth(), getAvailableHeight());

        try {
            // The logo is decoded on every paint and centered in the area above the soft key bar;
            // e.g. a 240x300 canvas with soft keys gives height 280, so a 100x80 logo is drawn at
            // (70, 100).
            Image logo = Image.createImage("/gfx/logo.png");

            graphics.drawImage(logo, (getWidth() - logo.getWidth()) / 2, (getAvailableHeight() - logo.getHeight()) / 2,
                    Graphics.TOP | Graphics.LEFT);
        } catch (IOException ex) {
            // A missing logo leaves only the white fill.
            Log.debug("logo image not found");
        }
    }

    public final void saveState() {
    }

    /**
     * Listen for commands in this screen
     */
    public final void processEvent(MenuItem item) {
        switch (item.id) {

            case 1:
                Application.quitApp();
                break;

            case 2:
                // createEntryScreen runs on each command, so every entry builds a new screen.
                canvas.setScreen(createEntryScreen());
                break;

            case 3:
                // The splash screen receives this screen as its first argument along with the
                // image path.
                canvas.setScreen(new SplashScreen(this, "/gfx/about.png"));
                break;

            case 4:
                canvas.setScreen(new SplashScreen(this, "/gfx/help.png"));
                break;
        }
    }

    public abstract BaseScreen createEntryScreen();
}
