/*
 * Shows one image on white, scrolls it vertically in 14 px steps with the arrow keys, and goes to
 * the given next screen from either soft command. offsetY is zero or negative and moves the image
 * up.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen {

    private Image image = null;
    private BaseScreen next = null;
    private int offsetY = 0;

    public SplashScreen(BaseScreen next, String url) {
        super();
        // If the image fails to load, the commands are not added either, since they sit in the
        // same try.
        try {
            this.next = next;
            this.image = Image.createImage(url);
            MenuItem leftItem = new MenuItem(2, "تاييد");
            MenuItem rightItem = new MenuItem(1, "بازگشت");
            addCommand(leftItem, CommandBar.SLOT_RIGHT);
            addCommand(rightItem, CommandBar.SLOT_LEFT);
            setLeftSoftKey(leftItem);
            setRightSoftKey(rightItem);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void paintContent() {
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, getWidth(), getAvailableHeight());
        // Centred horizontally and shifted up by offsetY.
        graphics.drawImage(image, (getWidth() - image.getWidth()) / 2, offsetY, Graphics.TOP | Graphics.LEFT);
    }

    public final boolean handleKey(int keyCode) {
        if (super.handleKey(keyCode))
            return true;
        switch (keyCode) {
        case -2: // DOWN
            // DOWN moves only while the image's bottom is below the content area. A 300 px image
            // in a 200 px area stops at offsetY -112, after eight steps.
            if (image.getHeight() + offsetY > getAvailableHeight()) {
                offsetY -= 14;
                paintContent();
                flushRegion();
            }
            // The arrow keys are reported as handled even when nothing moves.
            return true;
        case -1: // UP
            // UP moves back only until offsetY returns to 0.
            if (offsetY < 0) {
                offsetY += 14;
                paintContent();
                flushRegion();
            }
            return true;
        }
        return false;
    }

    public final void processEvent(MenuItem item) {
        switch (item.id) {
        case 1:
        case 2:
            // Ids 1 and 2 both lead to the same next screen.
            canvas.setScreen(next);
            break;
        }
    }

    public final void saveState() {}

    /**
     * paintContent fills its own background, so nothing is prepared here.
     */
    public final void createBackground() {}
}
