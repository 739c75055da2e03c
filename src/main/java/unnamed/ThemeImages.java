/*
 * Builds a background of the requested size by repeating a theme's tile from the top-left corner.
 * A missing tile is logged and gives null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Backgrounds tiled from a theme's art, /gfx/<theme>.png.
 */
public final class ThemeImages {

    /**
     * Returns null when the theme's art is missing.
     */
    public static Image createBackground(String theme, int w, int h) {
        Image tile;
        try {
            tile = Image.createImage("/gfx/" + theme + ".png");
        } catch (IOException e) {
            Log.error("theme image not found: " + theme);
            return null;
        }
        Image image = Image.createImage(w, h);
        Graphics g = image.getGraphics();
        // With a 100 px high image and a 64 px tile, rows start at 0 and 64, and the image edge
        // cuts off the second row.
        for (int y = 0; y < h; y += tile.getHeight())
            for (int x = 0; x < w; x += tile.getWidth())
                g.drawImage(tile, x, y, Graphics.TOP | Graphics.LEFT);
        return image;
    }
}
