package com.dratarel.esap.sonos

import com.dratarel.esap.sonos_controller.sonos.model.SonosQueueItem
import com.dratarel.esap.player.metadata.PlayerItem

/**
 * Supplies the Sonos queue entry and id for a PlayerItem, plus an interval value, to
 * SonosPlayer.
 */
interface PlaybackConfig {
    fun createQueueItem(item: PlayerItem): SonosQueueItem
    fun getItemId(item: PlayerItem): String
    fun getInterval(): Long
}
