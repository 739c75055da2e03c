package unnamed;

/**
 * A section of the main menu: name is its label, folder its folder under /data and number names
 * its bookmark store.
 */
public final class PageInfo {

    public int number;
    public String name;
    public String folder;

    public PageInfo(int number, String name, String folder) {
        this.number = number;
        this.name = name;
        this.folder = folder;
    }
}
