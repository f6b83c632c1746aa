package sketchy.log;

/**
 * Debug output, printed to standard error only when the system property sketchy.debug is true.
 */
public class Log {

    public static void debug(String msg) {
        // Read on each call; an unset property counts as false.
        if (Boolean.getBoolean("sketchy.debug")) {
            System.err.println(msg);
        }
    }
}
