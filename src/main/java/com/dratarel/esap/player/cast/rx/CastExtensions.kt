/*
 * Lets a caller watch the cast media client change as cast sessions start, resume, suspend or end.
 */
package com.dratarel.esap.player.cast.rx

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient

fun SessionManager.addRemoteMediaClientListener(listener: (RemoteMediaClient?) -> Unit) {
    // Only CastSession events are delivered, selected by the class argument below.
    addSessionManagerListener(object : RemoteMediaClientListener() {
        override fun onClientChanged(client: RemoteMediaClient?) {
            listener(client)
        }
    }, CastSession::class.java)
}
