// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.casting.BitmovinCastManager, which no
// registry serves. No cast device is ever found, so it never connects.
package com.bitmovin.player.casting

import android.content.Context

class BitmovinCastManager private constructor() {
    var applicationId: String? = null
        private set
    var messageNamespace: String? = null
        private set
    val isConnected: Boolean get() = false

    fun showDialog() = Unit
    fun disconnect() = Unit
    fun updateContext(context: Context) = Unit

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
