/*
 * Splits a string into maximal runs of consecutive characters that share one Painter.charClass,
 * returning each run as a String. If x and y share a class and z has another, "xyz" yields "xy"
 * then "z". An empty string yields nothing.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class RunEnumeration implements Enumeration {

    private String text;
    private int position;

    public RunEnumeration(String text) {
        this.text = text;
        this.position = 0;
    }

    public final boolean hasMoreElements() {
        if (position < text.length())
            return true;
        return false;
    }

    public final Object nextElement() throws NoSuchElementException {
        if (!hasMoreElements())
            throw new NoSuchElementException();
        String buffer = "";
        int previousClass = Painter.charClass(text.charAt(position));
        // Every run holds at least one character, since the first character always matches its own
        // class.
        while ((position < text.length()) && (previousClass == Painter.charClass(text.charAt(position)))) {
            buffer += text.charAt(position);
            position++;
        }
        return buffer;
    }
}
