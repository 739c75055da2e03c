/*
 * Checks the layers the app rests on, driving only the soft-key bar by hand: TextPaginator's lines
 * against the raw text, RecordIntSet and RecordStoreIO against the emulator's record store,
 * WordIndex against section b's data, and the logo screen's CommandBar. The two words helpers turn
 * a run of lines and a whole text each into one space-joined word string, so paging can be
 * compared with the source without caring where lines break.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * The parts the jobs rest on: paging, records, the index and the soft-key bar.
 */
public class PartsTest extends EmulatorTest {

    /** The words of the lines, newlines left out. */
    private static String words(Vector lines) {
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            Vector words = ((TextLine) lines.elementAt(i)).words;
            for (int k = 0; k < words.size(); k++)
                if (!words.elementAt(k).equals("\n"))
                    all.append(words.elementAt(k)).append(' ');
        }
        return all.toString();
    }

    /** The words of the text as TextCursor reads it, split by Painter.charClass. */
    private static String words(String path) throws Exception {
        TextCursor cursor = new TextCursor(path);
        StringBuffer text = new StringBuffer();
        // Reads one character at a time until position reaches length.
        while (cursor.position < cursor.length)
            text.append(cursor.next());
        StringBuffer all = new StringBuffer();
        for (Enumeration runs = new RunEnumeration(text.toString()); runs.hasMoreElements();) {
            String run = (String) runs.nextElement();
            // Whitespace runs have the class of a space, 1, and are dropped; every other run,
            // punctuation included, counts as a word.
            if (Painter.charClass(run.charAt(0)) != Painter.charClass(' '))
                all.append(run).append(' ');
        }
        return all.toString();
    }

    @Test
    public void paginatorLinesHoldEveryWordOnceForwardAndBackwardAndFitTheirWidth() throws Exception {
        String[] texts = {"/data/fa/a/1", "/data/fa/c/1"};
        for (int t = 0; t < texts.length; t++) {
            // The lines are laid out 162 px wide, starting from offset 0.
            TextPaginator paginator = new TextPaginator(texts[t], 162, 0);
            Vector forward = new Vector();
            while (paginator.hasNext())
                forward.addElement(paginator.nextPage());
            for (int i = 0; i < forward.size(); i++) {
                TextLine line = (TextLine) forward.elementAt(i);
                // Lines chain: each one starts at the offset where the one before it ended, and
                // the first starts at 0.
                assertEquals(i == 0 ? 0 : ((TextLine) forward.elementAt(i - 1)).endOffset, line.startOffset);
                // Words on a line are 5 px apart, so a line of n words needs the sum of its word
                // widths plus 5 × (n - 1), and this must not pass 159 px.
                int width = 5 * (line.words.size() - 1);
                for (int k = 0; k < line.words.size(); k++)
                    width += Painter.measureWidth((String) line.words.elementAt(k));
                assertTrue(texts[t] + " line " + i + " is " + width + " px wide", width <= 162 - 3);
            }
            assertEquals(words(texts[t]), words(forward));
            Vector backward = new Vector();
            backward.addElement(forward.lastElement());
            // Walks back from the last line: the position is set to the earliest line's start, and
            // previousPage must give the line that ends exactly there, until offset 0 is reached.
            while (((TextLine) backward.firstElement()).startOffset > 0) {
                TextLine next = (TextLine) backward.firstElement();
                paginator.setPosition(next.startOffset);
                TextLine line = paginator.previousPage();
                assertEquals(next.startOffset, line.endOffset);
                backward.insertElementAt(line, 0);
            }
            assertEquals(words(texts[t]), words(backward));
        }
    }

    @Test
    public void recordsRoundTripAndRefuseAWrongRecordCount() throws Exception {
        RecordIntSet set = new RecordIntSet("set");
        set.addValue(3);
        set.addValue(9);
        // The second save stores the set without 3, so a fresh load holds only 9.
        set.save();
        set.removeValue(3);
        set.save();
        RecordIntSet read = new RecordIntSet("set");
        read.load();
        assertFalse(read.containsValue(3));
        assertTrue(read.containsValue(9));

        DataOutputStream out = RecordStoreIO.openOutput();
        out.writeInt(7);
        RecordStoreIO.saveRecord("io", out);
        out = RecordStoreIO.openOutput();
        out.writeInt(8);
        // Saving into io a second time replaces the first value, so 8 is read back.
        RecordStoreIO.saveRecord("io", out);
        DataInputStream in = RecordStoreIO.openInput("io");
        assertEquals(8, in.readInt());
        RecordStoreIO.closeInput(in);

        RecordStore store = RecordStore.openRecordStore("set", false);
        // An extra 4-byte record leaves the set's store with two records, and both load and save
        // then throw with that count in the message.
        store.addRecord(new byte[4], 0, 4);
        store.closeRecordStore();
        try {
            read.load();
            fail();
        } catch (Exception e) {
            assertEquals("Wrong record count: 2", e.getMessage());
        }
        try {
            read.save();
            fail();
        } catch (Exception e) {
            assertEquals("Wrong record count: 2", e.getMessage());
        }
    }

    @Test
    public void wordIndexReadsItsEntriesAndKeepsToggledBookmarks() {
        // Section number 2 reads its entries from folder b.
        PageInfo section = new PageInfo(2, "", "b");
        WordIndex index = new WordIndex(section, 0);
        assertEquals(2, index.getEntryCount());
        Bookmark first = index.nextEntry();
        assertEquals(10, first.page);
        assertEquals(1, first.index);
        assertEquals("\u0645\u062a\u0646 \u0646\u062e\u0633\u062a \u0628\u062e\u0634 \u062f\u0648\u0645", first.title);
        Bookmark last = index.nextEntry();
        assertEquals(20, last.page);
        assertEquals(2, last.index);
        assertFalse(index.hasNext());
        index.toggleBookmark(last);
        // A bookmark saved here is seen by a new index, and toggling it off and saving again
        // clears it.
        index.saveBookmarks();
        WordIndex again = new WordIndex(section, 0);
        assertFalse(again.nextEntry().selected);
        last = again.nextEntry();
        assertTrue(last.selected);
        again.toggleBookmark(last);
        again.saveBookmarks();
        again = new WordIndex(section, 0);
        again.moveForward();
        assertFalse(again.nextEntry().selected);
    }

    @Test
    public void commandBarListWrapsAndItsKeysActOnlyInListMode() throws Exception {
        CommandBar bar = screen().handler;
        // Outside list mode DOWN is not taken. RIGHT_SOFT opens the list on row 1 and returns
        // true.
        assertFalse(bar.handleKey(DOWN));
        assertTrue(bar.handleKey(RIGHT_SOFT));
        assertEquals(Integer.valueOf(1), field(bar, "selectedIndex"));
        // The list has three rows: UP from row 1 wraps to 3, and DOWN from 3 wraps to 1.
        bar.handleKey(UP);
        assertEquals(Integer.valueOf(3), field(bar, "selectedIndex"));
        bar.handleKey(DOWN);
        assertEquals(Integer.valueOf(1), field(bar, "selectedIndex"));
        // Key code -11 is taken and closes the list without leaving the logo screen.
        assertTrue(bar.handleKey(-11));
        assertFalse(((Boolean) field(bar, "listMode")).booleanValue());
        assertTrue(screen() instanceof LogoScreen);
        // With the list closed, FIRE is still taken by the bar and opens the main menu.
        assertTrue(bar.handleKey(FIRE));
        assertTrue(screen() instanceof MainMenu);
    }
}
