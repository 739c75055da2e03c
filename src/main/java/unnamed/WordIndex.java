/*
 * Builds Bookmark entries from the resource /data/fa/<folder>/i, where fields separated by '+'
 * alternate between a page number and a title, with each character stored one code point up.
 * Entries whose page is in the section's bookmark set are marked selected while loading.
 * toggleBookmark flips the set and the entry's flag together, and saveBookmarks writes the set.
 * cursor is a 1-based position over the entries that starts at 0, before the first entry;
 * nextEntry and previousEntry move it and return the entry.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/*
 * Index of the titles of all pages in the book
 */

public final class WordIndex {
    /**
     * Level passed to each entry of this index
     */
    private int level;
    private Vector entries;
    /**
     * Set to entries.size() only after a parse with no IOException; otherwise it stays 0 and
     * hasNext reports false.
     */
    private int count;
    private RecordIntSet bookmarks;
    /**
     * Cursor k refers to element k - 1 of entries; 0 means before the first entry.
     */
    public int cursor = 0;

    private PageInfo source;

    public WordIndex(PageInfo section, int level) {

        this.count = 0;
        this.level = level;

        loadIndex(section);
    }

    private void loadIndex(PageInfo section) {

        source = section;
        entries = new Vector();

        // Each section number has its own record store, which is loaded before parsing so that
        // entries can be flagged.
        bookmarks = new RecordIntSet(section.number + "_b_index");
        loadBookmarks();

        InputStream in = getClass().getResourceAsStream("/data/fa/" + source.folder + "/i");

        CharReader r = new CharReader(in);

        int count = 0;
        // One char per read, so count stays 1 until the stream ends.
        char[] arr = new char[1];

        boolean expectPage = true;
        int page = 0;

        StringBuffer buff = new StringBuffer();

        // Numbers the titles from 1 in file order.
        int i = 1;

        char sym;

        try {
            do {
                if ((count = r.read(arr)) == 1)

                {
                    // move char one symbol left
                    // Each stored character is one code point above its meaning; e.g. a stored ','
                    // (0x2C) is read as '+' (0x2B).
                    sym = (char) (arr[0] - 1);

                    // A decoded '+' closes a field: a page field is trimmed and parsed as the
                    // page, and a title field becomes a Bookmark with the last page read.
                    if (sym == '+') {

                        if (expectPage) {
                            // A page field that is not a number throws NumberFormatException out
                            // of the constructor, since only IOException is caught; the reader is
                            // still closed.
                            page = Integer.parseInt(buff.toString().trim());

                        } else {
                            Bookmark info = new Bookmark(page, buff.toString(), this.level, i++);

                            if (bookmarks.containsValue(info.page)) {
                                info.toggleSelected();
                            }

                            this.entries.addElement(info);

                        }

                        // page numbers and titles alternate
                        expectPage = !expectPage;
                        buff.setLength(0);

                    } else {
                        buff.append(sym);
                    }
                }
            } while (count == 1);

            // A last title with no closing '+' is still added; e.g. decoded text 12+Intro+15+Next
            // yields Intro at page 12 as entry 1 and Next at page 15 as entry 2.
            if (buff.length() > 0) {
                Bookmark info = new Bookmark(page, buff.toString(), this.level, i);

                if (bookmarks.containsValue(info.page)) {
                    info.toggleSelected();
                }

                this.entries.addElement(info);
            }

            this.count = entries.size();
        } catch (IOException ex) {
        } finally {
            try {
                r.close();
            } catch (IOException ex) {
            }
        }
    }

    public final Bookmark nextEntry() {

        // The cursor moves before the read, so the first call from 0 returns element 0; at the
        // last entry the call returns null and the cursor stays put.
        if (hasNext()) {
            cursor++;
            return currentEntry();
        }

        return null;
    }

    private Bookmark currentEntry() {
        return (Bookmark) entries.elementAt(cursor - 1);
    }

    public final void moveForward() {
        if (hasNext()) {
            cursor++;
        }
    }

    public final Bookmark previousEntry() {

        // hasPrevious needs a cursor above 1, so the cursor never goes back to 0 and the call
        // returns null at the first entry.
        if (hasPrevious()) {
            cursor--;
            return currentEntry();
        }

        return null;
    }

    public final void moveBack() {
        if (hasPrevious()) {
            cursor--;
        }
    }

    public final boolean hasPrevious() {
        if (cursor > 1) return true;

        return false;
    }

    public final boolean hasNext() {
        if (cursor < count) return true;

        return false;
    }

    public final int getEntryCount() {
        return entries.size();
    }

    public final void toggleBookmark(Bookmark info) {

        // The change reaches the record store only through saveBookmarks or writeBookmarks.
        if (bookmarks.containsValue(info.page)) {
            bookmarks.removeValue(info.page);
        } else {
            bookmarks.addValue(info.page);
        }

        info.toggleSelected();
    }

    public final void saveBookmarks() {
        writeBookmarks();
    }

    /**
     * Write bookmarks to record store
     */
    public final void writeBookmarks() {
        // Save errors are dropped, and the set stays in memory as it was.
        try {
            bookmarks.save();
        } catch (Exception e) {
        }
    }

    /**
     * Load bookmarks from record store
     */
    private void loadBookmarks() {
        // A failed load leaves the set empty or partly filled, and parsing goes on.
        try {
            bookmarks.load();
        } catch (Exception e) {
        }
    }
}
