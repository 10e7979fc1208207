/*
 * Converts app player items to Cast MediaInfo and back, and supplies the seek interval.
 */
package com.dratarel.esap.player.cast

import com.dratarel.esap.player.metadata.PlayerItem
import com.google.android.gms.cast.MediaInfo

interface CastItemMapper {

    fun toMediaInfo(item: PlayerItem): MediaInfo?

    fun toPlayerItem(info: MediaInfo): PlayerItem?

    fun getSeekIntervalMs(): Long

}
