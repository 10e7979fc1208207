/*
 * Filters messages by a severity level before handing them to a replaceable LogSink. Each method
 * forwards only when the level is at or below its own severity, so a lower level lets more
 * messages through.
 */
package nl.prinerio.player.i0;

public class Logger {
    private LogSink sink;
    /**
     * Starts at VERBOSE, under which every method forwards.
     */
    private LogSink.Level level = LogSink.Level.VERBOSE;

    public Logger(LogSink sink) {
        setSink(sink);
    }

    public void verbose(String tag, String message) {
        if (this.level == LogSink.Level.VERBOSE) {
            this.sink.verbose(tag, message);
        }
    }

    public void debug(String tag, String message) {
        if (this.level == LogSink.Level.VERBOSE || this.level == LogSink.Level.DEBUG) {
            this.sink.debug(tag, message);
        }
    }

    public void info(String tag, String message) {
        // For example, at WARNING info returns here, while warn and error still reach the sink.
        if (this.level == LogSink.Level.NONE || this.level == LogSink.Level.ERROR || this.level == LogSink.Level.WARNING) {
            return;
        }
        this.sink.info(tag, message);
    }

    public void warn(String tag, String message) {
        if (this.level == LogSink.Level.NONE || this.level == LogSink.Level.ERROR) {
            return;
        }
        this.sink.warn(tag, message);
    }

    public void error(String tag, String message) {
        if (this.level == LogSink.Level.NONE) {
            return;
        }
        this.sink.error(tag, message);
    }

    public void errorWithCause(String tag, String message, Throwable cause) {
        if (this.level == LogSink.Level.NONE) {
            return;
        }
        this.sink.errorWithCause(tag, message, cause);
    }

    public void setSink(LogSink sink) {
        // The constructor also routes through here, and the new sink is used from the next call
        // on.
        this.sink = sink;
    }
}
