// Stand-in for the game client host (see README): written from the plug-in's calls.
package gg.normetro.client.util;

/** Writes to standard output, filling each {} with the next argument. */
public class Log {
    public static void info(String message, Object... args) {
        System.out.println("[info] " + fill(message, args));
    }

    public static void error(String message, Object... args) {
        System.out.println("[error] " + fill(message, args));
    }

    private static String fill(String message, Object... args) {
        StringBuilder out = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            int at = out.indexOf("{}");
            if (at < 0) {
                break;
            }
            out.replace(at, at + 2, String.valueOf(arg));
        }
        return out.toString();
    }
}
