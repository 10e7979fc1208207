/*
 * Shared Logger, created once at class load with a logcat sink.
 */
package nl.prinerio.player.i0;

public class LoggerHolder {
    private static Logger instance = new Logger(new LogcatLogger());

    public static Logger getLogger() {
        return instance;
    }
}
