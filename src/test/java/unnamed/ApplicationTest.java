/*
 * Drives the emulated MIDlet from a fresh start by sending key codes straight to the canvas, then
 * checks which screen is current and reads private state through field. Each test begins on the
 * logo screen with an empty record store, so key sequences count from there: FIRE opens the main
 * menu, a second FIRE the first section's list and a third FIRE its first text. The checks look at
 * paths, line offsets, selection indexes and stored records, not at pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

import ab.a.Application;

/**
 * One test a job, driven with the keys a user presses.
 */
public class ApplicationTest extends EmulatorTest {

    private static int firstOffset() {
        // pages holds the lines on show, so this is the offset where the visible text begins. The
        // cast fails unless the current screen is a PageScreen.
        return ((TextLine) ((PageScreen) screen()).pages.firstElement()).startOffset;
    }

    private static ReaderScreen openFirstSectionText() {
        // Main menu, then the first section's list, then its first entry's text at /data/ar/a/1.
        keys(new int[] {FIRE, FIRE, FIRE});
        return (ReaderScreen) screen();
    }

    @Test
    public void startsOnTheLogoScreenWithTheSoftKeyBar() throws Exception {
        assertTrue(screen() instanceof LogoScreen);
        // The emulator makes the canvas current on its event thread.
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        // Polls up to 200 times at 10 ms, about two seconds, before asserting.
        for (int i = 0; i < 200 && display.getCurrent() == null; i++)
            Thread.sleep(10);
        assertSame(Application.appViewer, display.getCurrent());
        // The 20 px below the available height are left for the soft-key bar; Progress shades only
        // above them.
        assertEquals(Application.appViewer.getHeight() - 20, screen().getAvailableHeight());
        // The bar keeps left and right items in separate vectors, and each first item is the label
        // on that soft key.
        assertEquals("\u062e\u0631\u0648\u062c", ((MenuItem) ((Vector) field(screen().handler, "leftItems")).elementAt(0)).label);
        assertEquals("\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a", ((MenuItem) ((Vector) field(screen().handler, "rightItems")).elementAt(0)).label);
    }

    @Test
    public void optionsListOpensEntryAboutAndHelp() throws Exception {
        BaseScreen logo = screen();
        // RIGHT_SOFT opens the options list, and DOWN then FIRE picks row 2, whose screen holds a
        // 300 px high image.
        keys(new int[] {RIGHT_SOFT, DOWN, FIRE});
        assertEquals(300, ((Image) field(screen(), "image")).getHeight());
        // UP from row 1 wraps to row 3, which shows a 400 px high image.
        keys(new int[] {LEFT_SOFT, RIGHT_SOFT, UP, FIRE});
        assertEquals(400, ((Image) field(screen(), "image")).getHeight());
        keys(new int[] {RIGHT_SOFT});
        // RIGHT_SOFT returns to the same logo object, so that screen is kept rather than made
        // again.
        assertSame(logo, screen());
        keys(new int[] {RIGHT_SOFT, FIRE});
        assertTrue(screen() instanceof MainMenu);
    }

    @Test
    public void aboutScrollsWithinItsImageAndReturns() throws Exception {
        keys(new int[] {RIGHT_SOFT, DOWN, FIRE, DOWN, DOWN});
        SplashScreen about = (SplashScreen) screen();
        // Each DOWN scrolls 14 px, so two presses give -28. Ten presses would reach -140, but the
        // offset stops at -112. Nine UP presses come back to 0 and go no further.
        assertEquals(Integer.valueOf(-28), field(about, "offsetY"));
        keys(new int[] {DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN});
        assertEquals(Integer.valueOf(-112), field(about, "offsetY"));
        keys(new int[] {UP, UP, UP, UP, UP, UP, UP, UP, UP});
        assertEquals(Integer.valueOf(0), field(about, "offsetY"));
        keys(new int[] {LEFT_SOFT});
        assertTrue(screen() instanceof LogoScreen);
    }

    @Test
    public void exitEndsTheMidlet() {
        keys(new int[] {LEFT_SOFT});
        // LEFT_SOFT on the logo screen quits, and afterwards the emulator no longer reports this
        // MIDlet as current.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Application);
    }

    @Test
    public void mainMenuMovesWrapsGoesBackAndKeepsTheSelection() throws Exception {
        keys(new int[] {FIRE});
        MenuScreen menu = (MenuScreen) screen();
        assertEquals(1, menu.selectedIndex);
        keys(new int[] {UP});
        // UP from row 1 wraps to row 4, and two DOWN presses then go 4, 1, 2.
        assertEquals(4, menu.selectedIndex);
        keys(new int[] {DOWN, DOWN});
        assertEquals(2, menu.selectedIndex);
        keys(new int[] {LEFT_SOFT});
        assertTrue(screen() instanceof LogoScreen);
        // Leaving the menu stored its selection as one int in the record store named category.
        DataInputStream in = RecordStoreIO.openInput("category");
        assertEquals(2, in.readInt());
        RecordStoreIO.closeInput(in);
        keys(new int[] {FIRE});
        assertNotSame(menu, screen());
        // A new menu object reads the stored selection back, and row 2 opens the section in folder
        // b.
        assertEquals(2, ((MenuScreen) screen()).selectedIndex);
        keys(new int[] {FIRE});
        assertEquals("b", ((BookmarkScreen) screen()).page.folder);
    }

    @Test
    public void sectionListMovesBetweenItsEntries() {
        keys(new int[] {FIRE, FIRE});
        BookmarkScreen list = (BookmarkScreen) screen();
        assertEquals("a", list.page.folder);
        assertEquals(1, list.currentItem().index);
        keys(new int[] {DOWN, DOWN, DOWN});
        assertEquals(3, list.currentItem().index);
        assertEquals("\u0645\u062a\u0646 \u0633\u0648\u0645 \u0628\u062e\u0634 \u0646\u062e\u0633\u062a", list.currentItem().title);
        keys(new int[] {UP});
        assertEquals(2, list.currentItem().index);
        keys(new int[] {LEFT_SOFT});
        assertTrue(screen() instanceof MainMenu);
    }

    @Test
    public void readerPagesAndMovesByLines() {
        ReaderScreen reader = openFirstSectionText();
        assertEquals("/data/ar/a/1", reader.path);
        // The first text shows seven lines. RIGHT moves one line on and LEFT one line back. DOWN
        // starts the page where the last line ended and still shows seven lines.
        assertEquals(7, reader.pages.size());
        int second = ((TextLine) reader.pages.elementAt(1)).startOffset;
        int next = ((TextLine) reader.pages.lastElement()).endOffset;
        keys(new int[] {RIGHT});
        assertEquals(second, firstOffset());
        keys(new int[] {LEFT});
        assertEquals(0, firstOffset());
        keys(new int[] {DOWN});
        assertEquals(next, firstOffset());
        assertEquals(7, reader.pages.size());
        keys(new int[] {UP});
        assertEquals(0, firstOffset());
    }

    @Test
    public void optionsRowsBookmarkChangeTextSwapLanguageAndCancel() throws Exception {
        ReaderScreen reader = openFirstSectionText();
        // RIGHT_SOFT opens the options list, and FIRE on row 1 bookmarks the current entry and
        // closes the list.
        keys(new int[] {RIGHT_SOFT, FIRE});
        assertTrue(reader.book.currentItem().selected);
        assertFalse(((Boolean) field(reader.handler, "listMode")).booleanValue());
        keys(new int[] {RIGHT_SOFT});
        assertEquals("\u062d\u0630\u0641 \u0646\u0634\u0627\u0646\u064a", ((MenuItem) ((Vector) field(reader.handler, "listItems")).elementAt(1)).label);
        // Row 2 picked with RIGHT_SOFT opens the second text and closes the list.
        keys(new int[] {DOWN, RIGHT_SOFT});
        assertEquals("/data/ar/a/2", reader.path);
        assertFalse(((Boolean) field(reader.handler, "listMode")).booleanValue());
        // UP wraps to the last row, which swaps the language from ar to fa and keeps text 2.
        keys(new int[] {RIGHT_SOFT, UP, FIRE});
        assertEquals("/data/fa/a/2", reader.path);
        // The last text has one row less than the last list showed.
        keys(new int[] {'6', RIGHT_SOFT, DOWN, FIRE});
        assertEquals("/data/fa/a/2", reader.path);
        // LEFT_SOFT in the open list cancels: the reader stays current, and its soft key carries
        // the same label as BookmarkScreen's command 1.
        keys(new int[] {'4', RIGHT_SOFT, LEFT_SOFT});
        assertSame(reader, screen());
        assertEquals("\u0628\u0627\u0632\u06af\u0634\u062a", reader.softKey.label);
        keys(new int[] {DOWN});
        assertTrue(firstOffset() > 0);
    }

    @Test
    public void digitKeysOpenNeighbourAndBookmarkedTexts() {
        ReaderScreen reader = openFirstSectionText();
        // Texts 1 and 3 are both bookmarked through the first options row.
        keys(new int[] {RIGHT_SOFT, FIRE, '6', '6', RIGHT_SOFT, FIRE});
        assertEquals("/data/ar/a/3", reader.path);
        keys(new int[] {'6', '4', '4'});
        assertEquals("/data/ar/a/1", reader.path);
        // '7' swaps the language and keeps the text number.
        keys(new int[] {'7'});
        assertEquals("/data/fa/a/3", reader.path);
        // The bookmarks set in the ar texts are found from the fa text, so they belong to the
        // section. '9' goes from text 2 to the earlier bookmarked text 1, and on text 1 it finds
        // none and stays.
        keys(new int[] {'4', '9'});
        assertEquals("/data/fa/a/1", reader.path);
        keys(new int[] {'9'});
        assertEquals("/data/fa/a/1", reader.path);
        assertEquals(1, reader.book.currentItem().index);
    }

    @Test
    public void readingPositionAndBookmarksAreKept() {
        ReaderScreen reader = openFirstSectionText();
        keys(new int[] {RIGHT_SOFT, FIRE, '6', LEFT_SOFT});
        // LEFT_SOFT returns to the very list object held in reader.book, and its cursor has
        // followed the reader to entry 2.
        assertSame(reader.book, screen());
        assertEquals(2, reader.book.currentItem().index);
        keys(new int[] {UP, FIRE, DOWN});
        int offset = firstOffset();
        keys(new int[] {LEFT_SOFT, FIRE});
        // Leaving a text and opening it again restores its offset.
        assertEquals(offset, firstOffset());
        keys(new int[] {LEFT_SOFT, LEFT_SOFT, DOWN, FIRE, FIRE});
        assertEquals("/data/ar/b/1", ((ReaderScreen) screen()).path);
        // Section b's text starts at offset 0, so a reading position belongs to its own section.
        assertEquals(0, firstOffset());
        keys(new int[] {LEFT_SOFT, LEFT_SOFT, UP, FIRE});
        // The bookmark set on entry 1 of section a is still there after the screens in between.
        assertTrue(((BookmarkScreen) screen()).currentItem().selected);
    }
}
