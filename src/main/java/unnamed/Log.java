package unnamed;

/**
 * Writes debug and error lines to the console.
 */
public final class Log {

    public static void debug(String message) {
        System.out.println("DEBUG " + message);
    }

    public static void error(String message) {
        System.err.println("ERROR " + message);
    }
}
