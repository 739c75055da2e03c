/*
 * One line of laid-out text: its words, pixel width, start and end offsets in the text, and
 * colours, plus a 24 px image drawn on demand. getImage fills the image with the background, has a
 * PageListener draw the words once, then reuses the image.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextLine {

    public Vector words;
    public int width;
    public int textColor = -16777216;
    public int highlightColor = -16777216;
    private int background;
    private Image image = null;
    public int startOffset;
    /**
     * Character offsets of the line's text; PageScreen scrolls and saves its position by them.
     */
    public int endOffset;

    public TextLine(int number, int width, int background) {
        this.width = width;
        this.background = background;
        this.words = new Vector();
    }

    public final void addWord(String word) {
        words.addElement(word);
    }

    public final void insertWord(String word) {
        // Puts the word before all others.
        words.insertElementAt(word, 0);
    }

    private void render(PageListener painter) {
        painter.onPage(this);
    }

    public final Image getImage(PageListener painter) {
        // The painter runs only the first time, so later changes to words or colours do not redraw
        // the image.
        if (image == null) {
            image = Image.createImage(width, 24);
            Graphics graphics = image.getGraphics();
            graphics.setColor(background);
            graphics.fillRect(0, 0, width, 24);
            render(painter);
        }
        return image;
    }

    public final Graphics getGraphics() {
        // Valid only after getImage has created the image, as when LineLayouter draws from inside
        // it.
        return image.getGraphics();
    }
}
