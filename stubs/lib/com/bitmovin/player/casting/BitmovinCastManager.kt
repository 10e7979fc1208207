// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.casting.BitmovinCastManager, which no
// registry serves. showDialog shows mediarouter's chooser of remote playback routes in the context
// updateContext was given; no cast device is ever found, so it never connects.
package com.bitmovin.player.casting

import android.content.Context
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector

class BitmovinCastManager private constructor() {
    var applicationId: String? = null
        private set
    var messageNamespace: String? = null
        private set
    val isConnected: Boolean get() = false
    private var context: Context? = null

    fun showDialog() {
        val context = context ?: return
        MediaRouteChooserDialog(context).apply {
            routeSelector = MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build()
        }.show()
    }

    fun disconnect() = Unit
    fun updateContext(context: Context) {
        this.context = context
    }

    companion object {
        private val instance = BitmovinCastManager()

        fun initialize() = initialize(null, null)

        fun initialize(applicationId: String?, messageNamespace: String?) {
            instance.applicationId = applicationId
            instance.messageNamespace = messageNamespace
        }

        fun getInstance(): BitmovinCastManager = instance
    }
}
