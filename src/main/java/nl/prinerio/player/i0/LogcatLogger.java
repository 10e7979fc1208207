package nl.prinerio.player.i0;

import android.util.Log;

/**
 * Forwards each call unchanged to android.util.Log at the matching priority. The first argument is
 * the tag.
 */
public class LogcatLogger implements LogSink {
    @Override // nl.prinerio.player.i0.LogSink
    public void warn(String str, String str2) {
        Log.w(str, str2);
    }

    @Override // nl.prinerio.player.i0.LogSink
    public void error(String str, String str2) {
        Log.e(str, str2);
    }

    @Override // nl.prinerio.player.i0.LogSink
    public void verbose(String str, String str2) {
        Log.v(str, str2);
    }

    @Override // nl.prinerio.player.i0.LogSink
    public void errorWithCause(String str, String str2, Throwable th) {
        Log.e(str, str2, th);
    }

    @Override // nl.prinerio.player.i0.LogSink
    public void debug(String str, String str2) {
        Log.d(str, str2);
    }

    @Override // nl.prinerio.player.i0.LogSink
    public void info(String str, String str2) {
        Log.i(str, str2);
    }
}
