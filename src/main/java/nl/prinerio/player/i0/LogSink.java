package nl.prinerio.player.i0;

public interface LogSink {

    /**
     * Ordered from most to least verbose. Under NONE, Logger drops every message.
     */
    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        NONE
    }

    void debug(String str, String str2);

    void error(String str, String str2);

    void errorWithCause(String str, String str2, Throwable th);

    void info(String str, String str2);

    void verbose(String str, String str2);

    void warn(String str, String str2);
}
