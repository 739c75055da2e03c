package unnamed;

public final class ArMenu extends BookmarkScreen {

    public ArMenu(PageInfo section) {
        super(section, true);
    }

    public final BaseScreen createBackScreen() {
        return new MainMenu();
    }

    public final BaseScreen createArScreen() {
        // Loads /data/ar/<folder>/<entry index>, and the new screen returns to this menu.
        return new ArScreen(this, "/data/ar/" + this.page.folder + "/" + currentItem().index);

    }
}
