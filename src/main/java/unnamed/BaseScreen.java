package unnamed;

import ab.a.Application;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base for all screens.
 */
public abstract class BaseScreen extends ScreenController {

    /**
     * Current graphics object for drawing. Will be taken from current canvas
     */
    public Graphics graphics = null;

    /**
     * Created lazily by drawBackground through createBackground; it may stay null.
     */
    public Image background = null;

    /**
     * Canvas to which this screen is bound
     */
    public AppViewer canvas = null;

    /**
     * Determines if this screen will paint soft keys
     */
    public boolean softKeysDisabled = false;

    /**
     * If true, this screen will have full area to itself to paint its content
     */
    private boolean fullScreen = false;

    /**
     * Binds to Application.appViewer, which must already exist when any screen is constructed.
     */
    public BaseScreen() {
        super();
        canvas = Application.appViewer;
        graphics = canvas.getGraphics();
    }

    public abstract void saveState();

    /**
     * Width available for canvas drawing. It's always full canvas width
     */
    public final int getWidth() {
        return canvas.getWidth();
    }

    /**
     * Height available for content drawing; the soft key bar is excluded when it is shown
     */
    public final int getAvailableHeight() {
        int h = canvas.getHeight();

        if (handler != null && !softKeysDisabled && !fullScreen) {
            // Reserves 20px for the soft key bar only when a handler exists and soft keys are
            // painted.
            h -= 20;
        }
        return h;
    }

    public final int getCanvasHeight() {
        return canvas.getHeight();
    }

    public final void render() {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipW = graphics.getClipWidth();
        int clipH = graphics.getClipHeight();

        // Widens the clip to the full canvas so the background, content and soft keys can paint
        // anywhere; the caller's clip is restored afterwards.
        graphics.setClip(0, 0, getWidth(), getCanvasHeight());

        drawBackground();

        paintContent();
        // Painted after the content so the soft key bar sits on top.
        if (handler != null && !softKeysDisabled) handler.paint();

        graphics.setClip(clipX, clipY, clipW, clipH);
        canvas.flushGraphics();

        // Requests garbage collection after every full render.
        Runtime.getRuntime().gc();
    }

    public final void flushRegion() {
        // Excludes the soft key bar area when it is shown.
        canvas.flushGraphics(0, 0, getWidth(), getAvailableHeight());
    }

    public abstract void createBackground();

    public abstract void paintContent();

    public final void setCanvas(AppViewer canvas) {
        this.canvas = canvas;

        graphics = canvas.getGraphics();
    }

    public final void drawBackground() {
        // Built at most once unless the subclass leaves it null.
        if (background == null) createBackground();

        if (background != null) {
            graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public boolean handleKey(int keyCode) {

        Runtime.getRuntime().gc();

        // Requires a non-null handler; returns true when the soft key handler used the key.
        return handler.handleKey(keyCode);
    }

    public final void setLeftSoftKey(MenuItem cmd) {
        // Does nothing when the screen has no handler.
        if (handler != null) {
            handler.leftCommand = cmd;
        }
    }

    public final void setRightSoftKey(MenuItem cmd) {
        if (handler != null) {
            handler.rightCommand = cmd;
        }
    }

    public void onShow() {
    }
}
