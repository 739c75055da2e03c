/*
 * Shows a text resource as a window of 24 px lines inside a framed area and scrolls it a line or a
 * screenful at a time. A TextPaginator yields TextLine objects from its current position. pages
 * holds the visible window, and each line draws itself once through the LineLayouter into a cached
 * image. Scrolling moves the reader to the window's first or last offset and swaps one line in and
 * one out, keeping the window size. The soft key's label doubles as state: onShow sets the cancel
 * label, and processEvent reads it to decide whether id 1 closes the command list or leaves the
 * screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class PageScreen extends BaseScreen {

    public String path;
    /**
     * Inner size of the text frame, 7 px in from each side of the content area.
     */
    private int width;
    private int height;
    public Vector pages;
    /**
     * Lines per screen, height / 24. loadPages sets it, and scrollBack relies on the window
     * holding exactly this many lines.
     */
    public int pageCount = 0;
    public TextPaginator reader = null;
    public PageListener renderer = null;
    public int firstLineColor = -16777216;
    public MenuItem softKey;

    public PageScreen(String path) {
        renderer = new LineLayouter();
        softKey = new MenuItem(1, "بازگشت");
        addCommand(softKey, CommandBar.SLOT_LEFT);
        addCommand(new MenuItem(2, "اختيارات"), CommandBar.SLOT_RIGHT);
        setRightSoftKey(softKey);

        open(path, true);
    }

    public final void open(String path, boolean draw) {
        this.path = path;
        pages = new Vector();
        width = getWidth() - 7 - 7;
        height = getAvailableHeight() - 7 - 7;
        // The line background is the same value paintFrame fills with, so line images blend into
        // the frame.
        reader = new TextPaginator(this.path, width, 16250089);
        if (draw)
            loadPages();
        Progress.hide();
    }

    /**
     * Builds up to pageCount lines from the current reader position; the first takes
     * firstLineColor, the colour restored with a saved position.
     */
    public final void loadPages() {
        // Example: an available height of 254 gives a 240 px frame and 10 lines. Lines are
        // appended to pages, which open has just replaced. firstElement throws if the reader
        // yields no line.
        pageCount = height / 24;
        for (int i = 0; i < pageCount; i++) {
            if (!reader.hasNext())
                break;
            pages.addElement(reader.nextPage());
        }
        ((TextLine) pages.firstElement()).textColor = firstLineColor;
    }

    public final void createBackground() {
        background = ThemeImages.createBackground("yellow", getWidth(), getAvailableHeight());
    }

    public final void paintContent() {
        paintPages();
        paintScrollbar();
    }

    private void paintFrame() {
        graphics.setColor(16250089);
        graphics.fillRect(7, 7, width, height);
        graphics.setColor(12498451);
        // The border sits 2 px outside the filled area on every side.
        graphics.drawRect(5, 5, width + 4, height + 4);
    }

    private void paintScrollbar() {
        if (pages.size() == 0)
            return;
        int scrollbarWidth = 5;
        int scrollX = scrollbarWidth - 3;
        graphics.setColor(15591376);
        graphics.fillRect(scrollX, 5, scrollbarWidth, height + 4);
        graphics.setColor(11760932);
        graphics.drawRect(scrollX, 5, scrollbarWidth, height + 4);
        // The thumb spans the text shown, scaled to the frame height + 2. With a 240 px frame, a
        // 10000-character text and lines covering offsets 2500 to 3500, y is 60 and y2 is 84.
        int y = (getAvailableHeight() - 7 - 7 + 2) * ((TextLine) pages.firstElement()).startOffset / reader.getTextLength();
        int y2 = (getAvailableHeight() - 7 - 7 + 2) * ((TextLine) pages.lastElement()).endOffset / reader.getTextLength();
        graphics.fillRect(scrollX, 7 + y - 2, scrollbarWidth, y2 - y + 2);
        graphics.setColor(11760932);
        // The thumb is filled in the border colour. Two extra lines are drawn: a vertical one at x
        // = 7 beside the thumb, and one along its lower edge from x = 2 to 7.
        graphics.drawLine(7, 7 + y - 2, 7, 7 + y2);
        graphics.drawLine(scrollX, 7 + y2, 7, 7 + y2);
    }

    public final void paintPages() {
        paintFrame();
        // Clips to the frame interior so lines cannot draw over the border; the full canvas clip
        // is restored after the loop.
        graphics.setClip(7, 7, width, height);
        int c = ((TextLine) pages.firstElement()).textColor;
        Painter.setColor(c);
        for (int i = 0; i < pages.size(); i++) {
            TextLine p = (TextLine) pages.elementAt(i);
            p.textColor = c;
            // Lines are right-aligned at the frame's right edge.
            graphics.drawImage(p.getImage(renderer), getWidth() - 7, 7 + i * 24, Graphics.TOP | Graphics.RIGHT);
            // Each line's highlightColor becomes the next line's textColor, starting from the
            // first line's stored colour. The colour is stored before the image is fetched, but
            // getImage reuses an image once built.
            c = p.highlightColor;
        }
        graphics.setClip(0, 0, getWidth(), getCanvasHeight());
    }

    public final void onReturn() {
        Progress.hide();
        render();
    }

    private void scrollForward() {
        // Continues from the end of the last visible line; at the end of the text nothing changes.
        reader.setPosition(((TextLine) pages.lastElement()).endOffset);
        if (reader.hasNext()) {
            pages.removeElementAt(0);
            pages.addElement(reader.nextPage());
        }
    }

    public final void scrollBack() {
        reader.setPosition(((TextLine) pages.firstElement()).startOffset);
        if (reader.hasPrevious()) {
            int c = ((TextLine) pages.elementAt(0)).textColor;
            // Drops the bottom line at index pageCount - 1 and inserts the previous line on top.
            // The old top line's colour carries over to the new one.
            pages.removeElementAt(pageCount - 1);
            pages.insertElementAt(reader.previousPage(), 0);
            ((TextLine) pages.elementAt(0)).textColor = c;
        }
    }

    public final void pageForward() {
        // Moves one line per step, so paging stops at either end of the text. Steps past the end
        // do nothing.
        for (int i = 0; i < pageCount; i++)
            scrollForward();
    }

    public final void pageBack() {
        for (int i = 0; i < pageCount; i++)
            scrollBack();
    }

    public final void onShow() {
        // CommandBar.openList calls onShow before selecting its first row. So the command list is
        // rebuilt here, and the soft key gets its cancel label.
        buildMenu();
        softKey.label = "انصراف";
        Progress.show();
    }

    public void processEvent(MenuItem item) {
        switch (item.id) {
        case 1:
            // The label set by onShow marks an open command list, and id 1 then closes it and
            // redraws. Otherwise id 1 moves on to createNextScreen. Both paths restore the
            // constructor's label.
            if (softKey.label.equals("انصراف")) {
                softKey.label = "بازگشت";
                handler.closeList();
                Progress.hide();
                render();
            } else {
                softKey.label = "بازگشت";
                canvas.setScreen(createNextScreen());
            }
            break;
        default:
            break;
        }
    }

    public abstract BaseScreen createNextScreen();

    public boolean handleKey(int keyCode) {
        if (super.handleKey(keyCode))
            return true;
        switch (keyCode) {
        // Reached only when super.handleKey returns false. Keys -4 and -3 move one line, -2 and -1
        // a screenful. Each redraws only the frame and scrollbar and flushes, instead of a full
        // render.
        case -4:
            scrollForward();
            paintPages();
            paintScrollbar();
            flushRegion();
            break;
        case -3:
            scrollBack();
            paintPages();
            paintScrollbar();
            flushRegion();
            break;
        case -2:
            pageForward();
            paintPages();
            paintScrollbar();
            flushRegion();
            break;
        case -1:
            pageBack();
            paintPages();
            paintScrollbar();
            flushRegion();
            break;
        default:
            return false;
        }
        return true;
    }

    public void buildMenu() {
        clearCommands();
        // Replaces the commands with a single right-slot item, id 2, which is what the open list
        // then shows.
        addCommand(new MenuItem(2, "تاييد"), CommandBar.SLOT_RIGHT);
    }
}
