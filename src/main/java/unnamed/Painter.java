package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Paints right-to-left labels and words in a 24 px line box with the system font.
 */
public final class Painter {

    /**
     * Width of the last word drawn by drawWord.
     */
    public static int wordWidth = 0;

    private static int color = 0xFF000000;
    private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    /**
     * Colour of the draw calls that follow, as 0xAARRGGBB; the alpha byte is not used.
     */
    public static void setColor(int argb) {
        color = argb & 0xFFFFFF;
    }

    /**
     * Space, tab and line ends are class 1, letters and digits class 0; every other mark is a
     * class of its own, so '.', ':' and ')' never join a word.
     */
    public static int charClass(char c) {
        if (c == ' ' || c == '\t' || c == '\n' || c == '\r')
            return 1;
        if (c < 128 && !(c >= '0' && c <= '9') && !(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z'))
            return c;
        if (c == '\u060C' || c == '\u061B' || c == '\u061F')
            return c;
        return 0;
    }

    public static int measureWidth(String text) {
        int width = 0;
        for (Enumeration runs = new RunEnumeration(text); runs.hasMoreElements();)
            width += font.stringWidth((String) runs.nextElement());
        return width;
    }

    /**
     * Room a word takes in a line: its width and the 5 px gap that LineLayouter leaves after it.
     */
    public static int measure(String word) {
        return word.length() == 0 ? 0 : measureWidth(word) + 5;
    }

    /**
     * Centred on x.
     */
    public static void drawText(String text, Graphics g, int x, int y) {
        drawRuns(text, g, x + measureWidth(text) / 2, y);
    }

    /**
     * Ending at x.
     */
    public static void drawListItem(String text, Graphics g, int x, int y) {
        drawRuns(text, g, x, y);
    }

    /**
     * Ending at x; the word's width is left in wordWidth.
     */
    public static void drawWord(String word, Graphics g, int x, int y) {
        wordWidth = measureWidth(word);
        drawRuns(word, g, x, y);
    }

    /**
     * Draws the runs of text from right to left, the first run ending at right, with the middle
     * of the font at y + 12.
     */
    private static void drawRuns(String text, Graphics g, int right, int y) {
        g.setColor(color);
        g.setFont(font);
        int top = y + 12 - font.getHeight() / 2;
        for (Enumeration runs = new RunEnumeration(text); runs.hasMoreElements();) {
            String run = (String) runs.nextElement();
            g.drawString(run, right, top, Graphics.TOP | Graphics.RIGHT);
            right -= font.stringWidth(run);
        }
    }
}
