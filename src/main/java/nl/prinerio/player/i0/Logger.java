package nl.prinerio.player.i0;

public class Logger {
    private LogSink sink;
    /**
     * The level is a minimum: a message passes when its level is at or above this one. VERBOSE
     * lets everything through.
     */
    private LogSink.Level level = LogSink.Level.VERBOSE;

    public Logger(LogSink logSink) {
        setSink(logSink);
    }

    public void verbose(String str, String str2) {
        if (this.level == LogSink.Level.VERBOSE) {
            this.sink.verbose(str, str2);
        }
    }

    public void debug(String str, String str2) {
        if (this.level == LogSink.Level.VERBOSE || this.level == LogSink.Level.DEBUG) {
            this.sink.debug(str, str2);
        }
    }

    public void info(String str, String str2) {
        LogSink.Level level = this.level;
        // The allowed levels are listed explicitly rather than compared by ordinal, so adding a
        // level means updating every method.
        if (level == LogSink.Level.NONE || level == LogSink.Level.ERROR || this.level == LogSink.Level.WARNING) {
            return;
        }
        this.sink.info(str, str2);
    }

    public void warn(String str, String str2) {
        LogSink.Level level = this.level;
        if (level == LogSink.Level.NONE || level == LogSink.Level.ERROR) {
            return;
        }
        this.sink.warn(str, str2);
    }

    public void error(String str, String str2) {
        if (this.level == LogSink.Level.NONE) {
            return;
        }
        this.sink.error(str, str2);
    }

    public void errorWithCause(String str, String str2, Throwable th) {
        if (this.level == LogSink.Level.NONE) {
            return;
        }
        this.sink.errorWithCause(str, str2, th);
    }

    /**
     * The sink must be non-null whenever a message passes the level check.
     */
    public void setSink(LogSink logSink) {
        this.sink = logSink;
    }
}
