/*
 * Extends PageScreen with a saved reading position, bookmarks, a two-language switch and stepping
 * to the previous or next text of a BookmarkScreen. Texts live at "/data/" + language + "/" +
 * folder + "/" + index. load reopens a path, tries to restore the position saved for it, then lays
 * out lines. The position is one record in the "content" store holding the path, the first-line
 * offset and the colour, and it applies only when the saved path equals the current one.
 * PageScreen.onShow calls buildMenu, so this class's menu is rebuilt whenever the command list
 * opens.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;

public abstract class ReaderScreen extends PageScreen {

    private PageInfo pageInfo = null;
    private Bookmark bookmark = null;
    /**
     * Language code currently in path, "fa" or "ar". The language toggle and the text-step methods
     * build paths from it.
     */
    public String language = "fa";
    public BookmarkScreen book;

    public ReaderScreen(BookmarkScreen book, String path) {
        super(path);
        this.book = book;
        // super(path) has already laid out lines once; load reopens the same path without
        // drawing so a saved position can be applied before the lines are built again.
        pageInfo = book.page;
        this.bookmark = book.currentItem();
        load(pageInfo, bookmark, path);
        buildMenu();
    }

    private void load(PageInfo pageInfo, Bookmark bookmark, String path) {
        this.pageInfo = pageInfo;
        this.bookmark = bookmark;
        super.open(path, false);
        try {
            // Any restore failure, including no saved record or a different path, leaves the
            // reader at the start and firstLineColor at its previous value.
            restoreState();
        } catch (Exception e) {
        }
        loadPages();
    }

    public final void processEvent(MenuItem item) {
        // PageScreen handles id 1 first; ids 3 to 6 are this class's menu entries.
        super.processEvent(item);
        switch (item.id) {
        case 3:
            softKey.label = "بازگشت";
            Progress.show();
            // Swaps the first "fa" in the path for "ar", e.g. "/data/fa/x/3" becomes
            // "/data/ar/x/3"; the path must contain the current code.
            if (language.equals("fa")) {
                StringBuffer buffer = new StringBuffer(path);
                int index = path.indexOf("fa");
                buffer.delete(index, index + 2);
                buffer.insert(index, "ar");
                path = buffer.toString();
                language = "ar";
            } else {
                StringBuffer buffer = new StringBuffer(path);
                int index = path.indexOf("ar");
                buffer.delete(index, index + 2);
                buffer.insert(index, "fa");
                path = buffer.toString();
                language = "fa";
            }
            load(pageInfo, bookmark, path);
            render();
            break;
        case 4:
            softKey.label = "بازگشت";
            Progress.show();
            // onReturn hides Progress and redraws. The bookmark entry's label is picked again the
            // next time buildMenu runs.
            book.toggleBookmark(bookmark);
            onReturn();
            break;
        case 5:
            softKey.label = "بازگشت";
            Progress.show();
            showPreviousText();
            break;
        case 6:
            softKey.label = "بازگشت";
            Progress.show();
            showNextText();
            break;
        default:
            break;
        }
    }

    public abstract BaseScreen createNextScreen();

    public final boolean handleKey(int keyCode) {
        if (super.handleKey(keyCode))
            return true;
        switch (keyCode) {
        // Keys 4 and 6 step through texts, and 7 and 9 through bookmarks.
        case Canvas.KEY_NUM4:
            showPreviousText();
            break;
        case Canvas.KEY_NUM6:
            showNextText();
            break;
        case Canvas.KEY_NUM7:
            showNextBookmark();
            break;
        case Canvas.KEY_NUM9:
            showPrevBookmark();
            break;
        default:
            return false;
        }
        return true;
    }

    public final void buildMenu() {
        clearCommands();
        addCommand(new MenuItem(2, "اختيارات"), CommandBar.SLOT_RIGHT);
        // The bookmark label follows bookmark.selected. Previous and next entries appear only when
        // the book has a neighbour on that side.
        if (bookmark.selected)
            addCommand(new MenuItem(4, "حذف نشاني"), CommandBar.SLOT_RIGHT);
        else
            addCommand(new MenuItem(4, "ايجاد نشاني"), CommandBar.SLOT_RIGHT);
        if (book.hasPrevious())
            addCommand(new MenuItem(5, "متن قبلي"), CommandBar.SLOT_RIGHT);
        if (book.hasNext())
            addCommand(new MenuItem(6, "متن بعدي"), CommandBar.SLOT_RIGHT);
        addCommand(new MenuItem(3, "تغيير زبان"), CommandBar.SLOT_RIGHT);
    }

    private void showPreviousText() {
        if (book.hasPrevious()) {
            bookmark = book.prevItem();
            // Keeps the current language. A saved position applies only if its path matches this
            // new one.
            load(pageInfo, bookmark, "/data/" + language + "/" + pageInfo.folder + "/" + bookmark.index);
            render();
        }
    }

    private void showNextText() {
        if (book.hasNext()) {
            bookmark = book.nextItem();
            load(pageInfo, bookmark, "/data/" + language + "/" + pageInfo.folder + "/" + bookmark.index);
            render();
        }
    }

    private void showPrevBookmark() {
        if (book.findPrevBookmark()) {
            language = "fa";
            load(pageInfo, book.currentItem(), "/data/fa/" + pageInfo.folder + "/" + book.currentItem().index);
            render();
        }
    }

    private void showNextBookmark() {
        // Opens the "fa" text of the next bookmark, as showPrevBookmark does.
        if (book.findNextBookmark()) {
            language = "fa";
            load(pageInfo, book.currentItem(), "/data/fa/" + pageInfo.folder + "/" + book.currentItem().index);
            render();
        }
    }

    /**
     * Record layout is the text's path, start offset of the first line, then its text colour; it
     * must match writeState.
     */
    private void restoreState() throws Exception {
        DataInputStream in = RecordStoreIO.openInput("content");
        
        // A path mismatch closes the input and throws, and load swallows the exception. So a saved
        // position applies only to the same text in the same language.
        if (!in.readUTF().equals(path)) {
            RecordStoreIO.closeInput(in);
            throw new Exception();
        }
        
        int startOffset = in.readInt();
        reader.setPosition(startOffset);
        firstLineColor = in.readInt();
        RecordStoreIO.closeInput(in);
    }

    private void writeState() throws Exception {
        DataOutputStream out = RecordStoreIO.openOutput();
        out.writeUTF(path);
        // Written in the order restoreState reads it: path, start offset, colour.
        out.writeInt(((TextLine) pages.firstElement()).startOffset);
        out.writeInt(((TextLine) pages.firstElement()).textColor);
        RecordStoreIO.saveRecord("content", out);
        book.saveState();
    }

    public final void saveState() {
        try {
            writeState();
        } catch (Exception e) {
        }
        book.saveState();
    }
}
