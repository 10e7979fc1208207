/*
 * Output target for log messages, with one method per severity; Level orders severities from
 * VERBOSE to NONE, and Logger uses it to filter calls.
 */
package nl.prinerio.player.i0;

public interface LogSink {

    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        NONE
    }

    void debug(String tag, String message);

    void error(String tag, String message);

    void errorWithCause(String tag, String message, Throwable cause);

    void info(String tag, String message);

    void verbose(String tag, String message);

    void warn(String tag, String message);
}
