package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The full-screen canvas that shows one screen at a time and hands it the keys.
 */
public final class AppViewer extends GameCanvas {

    public BaseScreen screen = null;

    public AppViewer() {
        super(false);
        setFullScreenMode(true);
    }

    public final Graphics getGraphics() {
        return super.getGraphics();
    }

    /**
     * Saves the state of the screen that is left, then binds and renders the new one.
     */
    public final void setScreen(BaseScreen next) {
        if (screen != null)
            screen.saveState();
        screen = next;
        screen.setCanvas(this);
        screen.render();
    }

    protected final void keyPressed(int keyCode) {
        if (screen != null)
            screen.handleKey(keyCode);
    }
}
