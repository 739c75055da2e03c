/*
 * Top-level menu of four PageInfo entries, each built from a number, a label and a one-letter
 * code. Confirming opens an ArMenu for the chosen entry, and going back returns to LogoScreen.
 */
package unnamed;

public final class MainMenu extends MenuScreen {

    public MainMenu() {
        addItem(new PageInfo(1, "ادعيه", "a"));
        addItem(new PageInfo(2, "اعمال", "b"));
        addItem(new PageInfo(3, "زيارات", "c"));
        addItem(new PageInfo(4, "ملحقات", "d"));
        layout();
    }

    public final BaseScreen createConfirmScreen() {
        // selectedIndex counts from 1 here, hence the - 1 into items.
        return new ArMenu((PageInfo) items.elementAt(selectedIndex - 1));
    }

    public final BaseScreen createBackScreen() {
        return new LogoScreen();
    }
}
