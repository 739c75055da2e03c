/*
 * Reads a whole resource through CharReader in chunks of 512 chars into a StringBuffer, then drops
 * the first character. A missing resource returns early and leaves text null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceText {

    public StringBuffer text;
    private String resourcePath;

    public ResourceText(String fileName) {
        resourcePath = fileName;
    }

    public final void load() throws IOException {

        InputStream in = getClass().getResourceAsStream(resourcePath);

        if (in == null) return;

        CharReader r = new CharReader(in);

        int count = 0;
        char[] arr = new char[512];

        StringBuffer buff = new StringBuffer();

        do {
            if ((count = r.read(arr)) != -1) buff.append(arr, 0, count);

        } while (count != -1);

        // text is assigned only after the first character is dropped, so it stays null until a
        // load gets this far.
        buff.deleteCharAt(0);

        text = buff;

        r.close();
    }

    public final int getLength() {
        return text.length();
    }
}
