package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Reads the characters of a UTF-8 stream.
 */
public final class CharReader {

    private InputStreamReader reader;

    public CharReader(InputStream in) {
        try {
            reader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            reader = new InputStreamReader(in);
        }
    }

    /**
     * Returns the count of characters read, or -1 at the end of the stream.
     */
    public final int read(char[] buffer) throws IOException {
        return reader.read(buffer);
    }

    public final void close() throws IOException {
        reader.close();
    }
}
