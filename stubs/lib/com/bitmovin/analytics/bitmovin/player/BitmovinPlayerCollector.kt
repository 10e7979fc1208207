// Stand-in for the Bitmovin Analytics player collector, which no registry serves: it records which
// player it is attached to and sends nothing.
package com.bitmovin.analytics.bitmovin.player

import android.content.Context
import com.bitmovin.analytics.BitmovinAnalyticsConfig
import com.bitmovin.player.api.Player

class BitmovinPlayerCollector(val config: BitmovinAnalyticsConfig, context: Context) {
    var attachedPlayer: Player? = null
        private set

    fun attachPlayer(player: Player) {
        attachedPlayer = player
    }

    fun detachPlayer() {
        attachedPlayer = null
    }
}
