package unnamed;

public final class ArMenu extends BookmarkScreen {

    public ArMenu(PageInfo title) {
        super(title, true);
    }

    public final BaseScreen createConfirmScreen() {
        return new MainMenu();
    }

    public final BaseScreen createArScreen() {
        // Loads /data/ar/<title>/<entry index>, and the new screen returns to this menu.
        return new ArScreen(this, "/data/ar/" + this.page.title + "/" + currentItem().index);

    }
}
