/*
 * Sends each LogSink call straight to the matching android.util.Log method with no filtering of
 * its own; errorWithCause hands the throwable to Log.e, so its stack trace is written too.
 */
package nl.prinerio.player.i0;

import android.util.Log;

public class LogcatLogger implements LogSink {
    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void errorWithCause(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
