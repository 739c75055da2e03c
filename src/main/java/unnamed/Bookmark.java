package unnamed;

/**
 * One entry of a WordIndex: page keys the bookmark store, index is the entry's number from 1 and
 * names its text files.
 */
public final class Bookmark {

    public int page;
    public String title;
    public int level;
    public int index;
    public boolean selected = false;

    public Bookmark(int page, String title, int level, int index) {
        this.page = page;
        this.title = title;
        this.level = level;
        this.index = index;
    }

    public final void toggleSelected() {
        selected = !selected;
    }
}
