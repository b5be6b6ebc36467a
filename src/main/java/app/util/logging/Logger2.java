package app.util.logging;

import com.orhanobut.logger.Logger;

/**
 * The app's one static logger, over orhanobut Logger (set up in App).
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void debug(String message) {
        Logger.d(message);
    }

    public static void info(String message) {
        Logger.i(message);
    }

    public static void error(String message) {
        Logger.e(message);
    }

    public static void log(String message) {
        Logger.i(message);
    }
}
