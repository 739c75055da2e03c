package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Busy overlay: show() dims the canvas at once, and the caller's next render paints it away.
 */
public final class Progress {

    public static void show() {
        AppViewer canvas = AppViewer.instance;
        int[] shade = new int[canvas.getWidth()];
        for (int i = 0; i < shade.length; i++)
            shade[i] = 0x80000000;
        Graphics g = canvas.getGraphics();
        // A scan length of 0 draws the same row on every line.
        g.drawRGB(shade, 0, 0, 0, 0, shade.length, canvas.getHeight(), true);
        canvas.flushGraphics();
    }

    /**
     * Nothing to paint: every caller renders its screen next.
     */
    public static void hide() {
    }
}
