/*
 * List screen of PageInfo entries, each painted as a box with a pair of triangle markers on the
 * selected box. selectedIndex is 1-based, stays within 1..items.size() and wraps. It is restored
 * from the "category" record when layout runs and written back by saveState. Up and down key codes
 * move the selection, repaint only the markers and flush the content area. Soft-key commands go
 * back or confirm through abstract factory methods. Items must be added before layout, because the
 * row height divides by their count.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public abstract class MenuScreen extends BaseScreen {

    public Vector items;
    public int selectedIndex;

    private int itemHeight;

    public MenuScreen() {
        super();

        items = new Vector();

        MenuItem back = new MenuItem(1, "\u0628\u0627\u0632\u06af\u0634\u062a");
        MenuItem yes = new MenuItem(2, "\u062a\u0627\u064a\u064a\u062f");
        addCommand(back, CommandBar.SLOT_LEFT);
        addCommand(yes, CommandBar.SLOT_RIGHT);

        setLeftSoftKey(yes);
        setRightSoftKey(back);
    }

    /**
     * Calculate layout
     */
    public final void layout() {

        // Height left after 25-pixel top and bottom margins and 5-pixel gaps between rows is
        // shared equally; e.g. height 280 with 4 items gives (280 - 50 - 15) / 4 = 53.
        itemHeight = (getAvailableHeight() - 2 * 25 - (items.size() - 1) * 5) / items.size();

        try {
            readState(); // try to read saved state

        } catch (Exception ex) {
            selectedIndex = 1; // otherwise, select first item by default
        }
    }

    public final void saveState() {
        try {
            writeState();
        } catch (Exception e) {
        }
    }

    public final void paintItems() {
        Painter.setColor(0xff000000);
        for (int i = 0; i < items.size(); i++) {
            PageInfo item = (PageInfo) items.elementAt(i);

            graphics.setColor(0xc6d0ab);

            // Row i starts at 25 + i * (itemHeight + 5) with 10-pixel side margins; e.g. with
            // itemHeight 53, row 2 starts at y 141.
            graphics.fillRect(10, 25 + i * itemHeight + i * 5, getWidth() - 2 * 10, itemHeight);
            graphics.setColor(0x000000);
            graphics.drawRect(10, 25 + i * itemHeight + i * 5, getWidth() - 2 * 10, itemHeight);

            // The text is anchored at the row's horizontal center and 13 pixels above its vertical
            // middle.
            Painter.drawText(
                    item.name,
                    graphics,
                    10 + (getWidth() - 2 * 10) / 2,
                    25 + i * itemHeight + i * 5 + itemHeight / 2 - 8 - 5);
        }
    }

    public final void selectPrevious() {
        selectedIndex--;
        // Wraps within 1..size: from 1 with four items, 0 % 4 is 0, which maps to 4.
        selectedIndex = selectedIndex % items.size();

        if (selectedIndex == 0) selectedIndex = items.size();

        // paintArrows erases the markers on every row, then paintSelector draws the new pair; only
        // the content area is flushed, so the soft key bar is left as it was.
        paintArrows();
        paintSelector();

        flushRegion();
    }

    public final void selectNext() {
        selectedIndex++;
        // From 3 with four items, 4 % 4 is 0 and maps back to 4; from 4, 5 % 4 gives 1.
        selectedIndex = selectedIndex % items.size();

        if (selectedIndex == 0) selectedIndex = items.size();

        paintArrows();
        paintSelector();

        flushRegion();
    }

    public final void addItem(PageInfo item) {
        items.addElement(item);
    }

    public final void paintSelector() {
        graphics.setColor(0x7b1414);

        int offset = 0;
        // Selection is 1-based, so row selectedIndex - 1 gets the 14-pixel-tall markers, centered
        // vertically; the left triangle points right from x 20 to 27, and the right one points
        // left from width - 20.
        int y = 25 + (selectedIndex - 1) * itemHeight + (selectedIndex - 1) * 5 + (itemHeight - 14) / 2;

        graphics.fillTriangle(20 + offset, y, 27 + offset, y + 7, 20 + offset, y + 14);
        int x = getWidth() - 20;

        graphics.fillTriangle(x - offset, y, x - 7 - offset, y + 7, x - offset, y + 14);
    }

    private void paintArrows() {
        graphics.setColor(0xc6d0ab);
        int offset = 0;

        for (int i = 0; i < items.size(); i++) {

            // The geometry matches paintSelector on every row, so filling with the box color
            // covers any earlier marker.
            int y = 25 + i * itemHeight + i * 5 + (itemHeight - 14) / 2;

            graphics.fillTriangle(20 + offset, y, 27 + offset, y + 7, 20 + offset, y + 14);
            int x = getWidth() - 20;

            graphics.fillTriangle(x - offset, y, x - 7 - offset, y + 7, x - offset, y + 14);

        }
    }

    public final void createBackground() {
        // drawBackground builds this only while background is null, sized to the content area.
        background = ThemeImages.createBackground("green", getWidth(), getAvailableHeight());
    }

    public final void paintContent() {
        paintItems();
        paintSelector();
    }

    public final boolean handleKey(int keyCode) {

        // Commands bound to the key take priority; otherwise code -2 selects the next entry and -1
        // the previous one, and the method still returns false.
        if (super.handleKey(keyCode)) return true;

        switch (keyCode) {

            case -2:
                selectNext();
                break;

            case -1:
                selectPrevious();
                break;
        }
        return false;
    }

    /** ---------- State processing ---------- */

    private void readState() throws Exception {
        // Reads the single int of the "category" record; any failure falls back to the default set
        // in layout.
        DataInputStream in = RecordStoreIO.openInput("category");
        selectedIndex = in.readInt();
        RecordStoreIO.closeInput(in);
    }

    private void writeState() throws Exception {
        // Overwrites the "category" record with the current index; saveState drops any error.
        DataOutputStream out = RecordStoreIO.openOutput();
        out.writeInt(selectedIndex);
        RecordStoreIO.saveRecord("category", out);
    }

    /**
     * Listen for commands in this screen
     */
    public final void processEvent(MenuItem item) {
        switch (item.id) {

            case 1:
                // Each command builds a new screen through the factory methods.
                canvas.setScreen(createBackScreen());
                break;

            case 2:
                canvas.setScreen(createConfirmScreen());

                break;
        }
    }

    public abstract BaseScreen createConfirmScreen();

    public abstract BaseScreen createBackScreen();
}
