/*
 * Steps through the text of a ResourceText by character position and returns each stored character
 * shifted down by one. length is the text length, and reads are refused at position length and at
 * -1.
 */
package unnamed;

import java.io.EOFException;

public final class TextCursor {

    private String path;
    private ResourceText source;
    public int position;
    public int length;

    public TextCursor(String path) {
        this.path = path;
        try {
            open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void open() throws Exception {
        source = new ResourceText(path);
        source.load();
        length = source.getLength();
    }

    public final char previous() throws Exception {
        char c = current();
        // Returns the current character, then steps back, like next in reverse.
        position--;
        return c;
    }

    public final char next() throws Exception {
        char c = current();
        position++;
        return c;
    }

    public final char current() throws Exception {
        // The end of the text throws EOFException and -1 throws a plain Exception, so callers can
        // tell the two ends apart.
        if (position == length)
            throw new EOFException();
        if (position == -1)
            throw new Exception();
        // Example: a stored 'b' is returned as 'a'.
        return (char) (source.text.charAt(position) - 1);
    }

    public final String toString() {
        return "";
    }
}
