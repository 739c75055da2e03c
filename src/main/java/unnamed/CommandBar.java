/*
 * Draws a two-slot soft-key bar along the bottom of a screen and turns key codes into MenuItem
 * events for that screen. Each slot shows only its first item. When the right slot holds more than
 * one item, key -7 opens a pop-up list of them above the bar, and listMode then sends the arrow
 * and select keys to moving through and firing that list. paint and keys -6 and -7 read element 0
 * of leftItems and rightItems without checks, so each needs at least one item.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CommandBar {

    public static final int SLOT_LEFT = 1;
    public static final int SLOT_RIGHT = 2;
    private BaseScreen screen;
    private boolean dimmed = false;
    /**
     * Stays -1 until the first paint, which sets it to the wider of the two first labels plus 7
     * px. It is never recomputed, so later label changes keep the first width.
     */
    private int itemWidth = -1;
    private Vector leftItems;
    private Vector rightItems;
    private boolean listMode = false;
    private Vector listItems;
    /**
     * Index into listItems of the highlighted row, or -1 before any list has been opened.
     */
    private int selectedIndex = -1;
    public MenuItem leftCommand = null;
    public MenuItem rightCommand = null;
    /**
     * Static, so one bar image is shared by every CommandBar, sized to the width of whichever
     * screen painted first.
     */
    private static Image barImage = null;

    public CommandBar(BaseScreen screen) {
        this.screen = screen;
        this.leftItems = new Vector();
        this.rightItems = new Vector();
    }

    public final void addLeft(MenuItem item) {
        leftItems.addElement(item);
    }

    public final void addRight(MenuItem item) {
        rightItems.addElement(item);
    }

    public final void clearRight() {
        rightItems.removeAllElements();
    }

    public final void paint() {
        if (barImage == null)
            createBarImage();
        // Example: a left label of 30 px and a right label of 40 px give itemWidth 47.
        if (itemWidth == -1) {
            MenuItem item = (MenuItem) leftItems.elementAt(0);
            itemWidth = Painter.measureWidth(item.label);
            item = (MenuItem) rightItems.elementAt(0);
            itemWidth = Math.max(itemWidth, Painter.measureWidth(item.label)) + 7;
        }
        // draw panel
        Graphics g = screen.graphics;
        // When dimmed, the panel and its top line are skipped and only the labels are drawn.
        if (!dimmed) {
            g.drawImage(barImage, 0, screen.getAvailableHeight(), Graphics.TOP | Graphics.LEFT);
            g.setColor(0);
            g.drawLine(0, screen.getAvailableHeight(), screen.getWidth(), screen.getAvailableHeight());
        }
        paintLeft();
        paintRight();
        Painter.setColor(-16777216);
    }

    private void paintLeft() {
        Graphics g = screen.graphics;
        MenuItem item = (MenuItem) leftItems.elementAt(0);
        if (dimmed)
            Painter.setColor(-2434342);
        else
            Painter.setColor(-16777216);
        // Each label is drawn twice: first 1 px right and 1 px lower in the shadow colour, then in
        // the face colour, and dimmed swaps the pair. Both copies are centred at itemWidth / 2, at
        // canvas height minus 22 and minus 23.
        Painter.drawText(item.label, g, itemWidth / 2 + 1, screen.getCanvasHeight() - 20 + 3 - 5);
        if (dimmed)
            Painter.setColor(-16777216);
        else
            Painter.setColor(-1);
        Painter.drawText(item.label, g, itemWidth / 2, screen.getCanvasHeight() - 20 + 2 - 5);
    }

    private void paintRight() {
        Graphics g = screen.graphics;
        MenuItem item = (MenuItem) rightItems.elementAt(0);
        if (dimmed)
            Painter.setColor(-2434342);
        else
            Painter.setColor(-16777216);
        // Mirror of paintLeft: the centre sits itemWidth / 2 in from the right edge.
        Painter.drawText(item.label, g, screen.getWidth() - itemWidth / 2 + 1, screen.getCanvasHeight() - 20 + 3 - 5);
        if (dimmed)
            Painter.setColor(-16777216);
        else
            Painter.setColor(-1);
        Painter.drawText(item.label, g, screen.getWidth() - itemWidth / 2, screen.getCanvasHeight() - 20 + 2 - 5);
    }

    /**
     * Index 0 of the list is never shown or selected; rows run from 1 to size - 1. The screen's
     * onShow may have rebuilt the list with fewer rows than the last selection.
     */
    private void selectFirst() {
        if (selectedIndex != -1 && selectedIndex < listItems.size())
            ((MenuItem) listItems.elementAt(selectedIndex)).active = false;
        MenuItem item = (MenuItem) listItems.elementAt(1);
        item.active = true;
        selectedIndex = 1;
    }

    private void selectNext() {
        ((MenuItem) listItems.elementAt(selectedIndex)).active = false;
        selectedIndex++;
        // Wraps past the last row to row 1 and skips the unused index 0. With four items the order
        // is 1, 2, 3, 1.
        if (selectedIndex == listItems.size())
            selectedIndex = 1;
        MenuItem item = (MenuItem) listItems.elementAt(selectedIndex);
        item.active = true;
        paintList();
    }

    private void selectPrevious() {
        ((MenuItem) listItems.elementAt(selectedIndex)).active = false;
        selectedIndex--;
        // Wraps from row 1 to the last row, size - 1.
        if (selectedIndex == 0)
            selectedIndex = listItems.size() - 1;
        MenuItem item = (MenuItem) listItems.elementAt(selectedIndex);
        item.active = true;
        paintList();
    }

    private void paintList() {
        // list max dimensions
        int width = screen.getWidth();
        // Each row is 25 px, so four items give three rows and a 75 px panel whose bottom edge
        // lands on the bar's top line at getAvailableHeight.
        int height = (listItems.size() - 1) * 25;
        final int textMargin = 3;
        final int rightMargin = 5;
        final int leftMargin = 5;
        final int topMargin = 2;

        // fill list area
        Graphics g = screen.graphics;
        g.setColor(0xCDCAAC);
        g.fillRect(2, screen.getAvailableHeight() - height, width - 4, height);

        // access menu border
        g.setColor(0x687641);
        g.drawRect(2, screen.getAvailableHeight() - height, width - 4, height);

        int yoffset = topMargin + textMargin;

        // draw access menu items
        int xAlign = leftMargin + width - rightMargin;
        // Row i's y is the panel top + 2 + (i - 1) * 25. xAlign works out to the screen width, and
        // text is drawn 20 px left of it.
        for (int i = 1; i < listItems.size(); i++) {
            MenuItem item = (MenuItem) listItems.elementAt(i);
            int y = screen.getAvailableHeight() - height + yoffset + (i - 1) * 25 - textMargin;
            int x = xAlign;
            if (item.active) {
                Painter.setColor(-6479082);
                g.setColor(0x9D2316);
                // The marker triangle for the active row points left. Its tip is at (x - 15, y +
                // 12) and its upright edge at x - 5 runs from y + 7 to y + 17. x and y are put
                // back before the label is drawn.
                y += 7;
                x -= 5;
                g.fillTriangle(x - 10, y + 5, x, y, x, y + 10);
                y -= 7;
                x += 5;
            } else
                Painter.setColor(-16777216);
            Painter.drawListItem(item.label, g, x - 20, y);
        }
        // The list is painted outside the screen's normal render, so it is flushed here to reach
        // the display at once.
        screen.canvas.flushGraphics();
    }

    private void openList(Vector items) {
        // Order matters. listMode and listItems are set before onShow, so the screen sees the list
        // as open, and selection runs after onShow because onShow may change the list's contents.
        listMode = true;
        listItems = items;
        screen.onShow();
        selectFirst();
        paintList();
    }

    public final void closeList() {
        // Only clears the flag; the list panel stays on screen until the caller repaints.
        listMode = false;
    }

    private void createBarImage() {
        Image panelImage = null;
        try {
            panelImage = Image.createImage("/gfx/actionbar.png");
        } catch (IOException e) {
        }
        // The bar is 20 px tall, filled by drawing the panel image at every x.
        barImage = Image.createImage(screen.getWidth(), 20);
        Graphics p = barImage.getGraphics();
        for (int x = 0; x < screen.getWidth(); x++)
            p.drawImage(panelImage, x, 0, Graphics.TOP | Graphics.LEFT);
    }

    public final boolean handleKey(int keyCode) {
        MenuItem item = null;
        switch (keyCode) {
        // With one right item, key -7 fires that item directly; with several, it opens them as a
        // list. handleKey returns true when it used the key and false so the screen can handle it.
        case -7:
            if (listMode) {
                // In list mode this fires the selected row and leaves the list, as key -5 does.
                return handleKey(-5);
            } else {
                if (rightItems.size() > 1) {
                    openList(rightItems);
                } else {
                    item = (MenuItem) rightItems.elementAt(0);
                    screen.processEvent(item);
                }
            }
            return true;
        case -6:
            item = (MenuItem) leftItems.elementAt(0);
            screen.processEvent(item);
            return true;
        case -5:
            if (listMode) {
                listMode = false;
                // render runs before the event, so the list panel is erased even if processEvent
                // switches screens or draws.
                screen.render();
                item = (MenuItem) listItems.elementAt(selectedIndex);
                screen.processEvent(item);
                return true;
            }
            if (leftCommand != null) {
                screen.processEvent(leftCommand);
                return true;
            }
            break;
        // Key -11 closes an open list without firing anything; otherwise it fires rightCommand if
        // one is set.
        case -11:
            if (listMode) {
                listMode = false;
                screen.render();
                return true;
            }
            if (rightCommand != null) {
                screen.processEvent(rightCommand);
                return true;
            }
            break;
        case -2: // DOWN
            if (listMode) {
                selectNext();
                return true;
            }
            // Outside list mode the arrow keys return false so the screen can use them.
            break;
        case -1: // UP
            if (listMode) {
                selectPrevious();
                return true;
            }
            break;
        }
        return false;
    }
}
