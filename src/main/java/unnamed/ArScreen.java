/*
 * Reader screen that sets its language to "ar" and names the bookmark screen that opened it as its
 * next screen.
 */
package unnamed;

public final class ArScreen extends ReaderScreen {

    public ArScreen(BookmarkScreen book, String resourcePath) {
        super(book, resourcePath);

        language = "ar";
    }

    public final BaseScreen createNextScreen() {
        return book;
    }
}
