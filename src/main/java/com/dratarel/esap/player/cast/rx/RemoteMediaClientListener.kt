/*
 * Reduces the cast session lifecycle to one callback carrying the media client in effect: started
 * and resumed sessions pass their client, while ended and suspended sessions pass null. Every
 * other lifecycle event is ignored, and the overrides are final, so a subclass can only implement
 * onClientChanged.
 */
package com.dratarel.esap.player.cast.rx

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient

abstract class RemoteMediaClientListener :
    SessionManagerListener<CastSession> {
    abstract fun onClientChanged(client: RemoteMediaClient?)
    /**
     * Resume is reported like a start, so a listener rebinds to the session's client after a
     * suspension.
     */
    final override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        onClientChanged(castSession.remoteMediaClient)
    }

    final override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        onClientChanged(castSession.remoteMediaClient)
    }

    final override fun onSessionStarting(castSession: CastSession) {
        // Intentionally empty
    }

    final override fun onSessionStartFailed(castSession: CastSession, error: Int) {
        // Intentionally empty
    }

    final override fun onSessionEnding(session: CastSession) {
        // Intentionally empty
    }

    final override fun onSessionEnded(castSession: CastSession, error: Int) {
        // Null signals that no client is usable any more; the end error code is not passed on.
        onClientChanged(null)
    }

    final override fun onSessionResuming(castSession: CastSession, sessionId: String) {
        // Intentionally empty
    }

    final override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
        // Intentionally empty
    }

    final override fun onSessionSuspended(castSession: CastSession, reason: Int) {
        onClientChanged(null)
    }
}
