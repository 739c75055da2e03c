package unnamed;

/**
 * A section of the main menu: name is its label, title its folder under /data and number names
 * its bookmark store.
 */
public final class PageInfo {

    public int number;
    public String name;
    public String title;

    public PageInfo(int number, String name, String title) {
        this.number = number;
        this.name = name;
        this.title = title;
    }
}
