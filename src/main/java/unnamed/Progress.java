package unnamed;

import ab.a.Application;

import javax.microedition.lcdui.Graphics;

/**
 * Busy overlay: show() shades the screen above the soft keys and paints the keys anew, as their
 * labels may have changed; the caller's next render paints it away.
 */
public final class Progress {

    public static void show() {
        AppViewer canvas = Application.appViewer;
        Graphics g = canvas.getGraphics();
        g.setColor(0);
        // Every other line dark.
        for (int y = 0; y < canvas.screen.getAvailableHeight(); y += 2)
            g.drawLine(0, y, canvas.getWidth(), y);
        canvas.screen.handler.paint();
        canvas.flushGraphics();
    }

    /**
     * Nothing to paint: every caller renders its screen next.
     */
    public static void hide() {
    }
}
