/*
 * Start screen that fills the content area with a flat colour and centres a logo image on it; its
 * entry screen is a new MainMenu.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoScreen extends MainScreen {

    public final void paintContent() {
        // fill the background
        graphics.setColor(0xE0DAC7);
        graphics.fillRect(0, 0, getWidth(), getAvailableHeight());
        try {
            // The image is loaded on every paint. If it is missing, only the background is drawn
            // and a debug line is logged.
            Image image = Image.createImage("/gfx/logo.png");
            graphics.drawImage(image, (getWidth() - image.getWidth()) / 2, (getAvailableHeight() - image.getHeight()) / 2,
                    Graphics.TOP | Graphics.LEFT);
        } catch (IOException e) {
            Log.debug("logo image not found");
        }
    }

    public final BaseScreen createEntryScreen() {
        return new MainMenu();
    }
}
