/*
 * Makes a list screen for one section. The constructor reads every entry of the section's
 * WordIndex into items and then uses the index's cursor, counted from 1, as the current entry for
 * painting, moving and the bookmark searches. Up and down keys move that cursor through the index
 * and repaint. The two commands leave for screens that a subclass makes. saveState writes the
 * index's bookmarks whenever AppViewer.setScreen or destroyApp leaves this screen.
 */
package unnamed;

import java.util.Vector;

/**
 * List of one section's entries, read from its WordIndex; the current entry is marked and the
 * bookmarked ones are painted in red.
 */
public abstract class BookmarkScreen extends BaseScreen {

    public PageInfo page;
    private WordIndex index;
    private Vector items = new Vector();

    public BookmarkScreen(PageInfo page, boolean first) {
        super();
        this.page = page;
        index = new WordIndex(page, 0);
        Bookmark item;
        // items keeps the entries in the order nextEntry gives them, so element k stands for
        // cursor value k + 1, as currentItem and both searches use it.
        while ((item = index.nextEntry()) != null)
            items.addElement(item);
        // The read loop has moved the cursor, so it is set again here: 1 makes the first entry
        // current, and 0 points at no entry.
        index.cursor = first ? 1 : 0;

        MenuItem back = new MenuItem(1, "\u0628\u0627\u0632\u06af\u0634\u062a");
        MenuItem yes = new MenuItem(2, "\u062a\u0627\u064a\u064a\u062f");
        // Back is added to the left slot but shown on the right soft key, and the confirm item the
        // other way round; ids 1 and 2 are what processEvent switches on.
        addCommand(back, CommandBar.SLOT_LEFT);
        addCommand(yes, CommandBar.SLOT_RIGHT);
        setLeftSoftKey(yes);
        setRightSoftKey(back);
    }

    public final Bookmark currentItem() {
        // Needs a cursor from 1 to items.size(), because cursor 0 would ask for element -1.
        return (Bookmark) items.elementAt(index.cursor - 1);
    }

    public final boolean hasPrevious() {
        return index.hasPrevious();
    }

    public final boolean hasNext() {
        return index.hasNext();
    }

    public final Bookmark prevItem() {
        return index.previousEntry();
    }

    public final Bookmark nextItem() {
        return index.nextEntry();
    }

    /**
     * Makes the nearest bookmarked entry before the current one current; false when there is none.
     */
    public final boolean findPrevBookmark() {
        // With cursor 3 this checks entries 2 and then 1; the cursor stays where it was when
        // neither is selected.
        for (int i = index.cursor - 1; i >= 1; i--) {
            if (((Bookmark) items.elementAt(i - 1)).selected) {
                index.cursor = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the nearest bookmarked entry after the current one current; false when there is none.
     */
    public final boolean findNextBookmark() {
        // With five items and cursor 3 this checks entries 4 and 5.
        for (int i = index.cursor + 1; i <= items.size(); i++) {
            if (((Bookmark) items.elementAt(i - 1)).selected) {
                index.cursor = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Adds or removes the bookmark of the entry.
     */
    public final void toggleBookmark(Bookmark item) {
        index.toggleBookmark(item);
    }

    public final void saveState() {
        index.saveBookmarks();
    }

    public final void createBackground() {
        // ThemeImages returns null when the art is missing, so background can be null here.
        background = ThemeImages.createBackground("green", getWidth(), getAvailableHeight());
    }

    /**
     * One 24 px row an entry; the rows shown follow the current entry.
     */
    public final void paintContent() {
        // An available height of 250 gives (250 - 10) / 24 = 10 rows. Cursor 14 starts the window
        // at item 4, which puts the current entry in the last row; a cursor of 10 or less starts
        // it at item 0.
        int rows = (getAvailableHeight() - 10) / 24;
        int first = Math.max(0, index.cursor - rows);
        for (int i = first; i < items.size() && i < first + rows; i++) {
            Bookmark item = (Bookmark) items.elementAt(i);
            int y = 5 + (i - first) * 24;
            if (i == index.cursor - 1) {
                graphics.setColor(0x7b1414);
                // The left-pointing marker sits between x = width - 15 and width - 8, just right
                // of the text, which ends at width - 20.
                graphics.fillTriangle(getWidth() - 8, y + 5, getWidth() - 15, y + 12, getWidth() - 8, y + 19);
            }
            Painter.setColor(item.selected ? 0xff9d2316 : 0xff000000);
            Painter.drawListItem(item.title, graphics, getWidth() - 20, y);
        }
    }

    public final boolean handleKey(int keyCode) {
        // The base class sees the key first, and true means it took the key. This method returns
        // false even after it has moved the cursor.
        if (super.handleKey(keyCode))
            return true;
        switch (keyCode) {
        case -2:
            index.moveForward();
            render();
            break;
        case -1:
            index.moveBack();
            render();
            break;
        }
        return false;
    }

    public final void processEvent(MenuItem item) {
        switch (item.id) {
        case 1:
            // setScreen saves this screen's bookmarks before the new screen is bound.
            canvas.setScreen(createBackScreen());
            break;
        case 2:
            canvas.setScreen(createArScreen());
            break;
        }
    }

    public abstract BaseScreen createBackScreen();

    public abstract BaseScreen createArScreen();
}
