/*
 * Holds stored metadata for an offline item, including its stream URL, duration and a position;
 * albumArt is the only field that can be reassigned.
 */
package app.model

import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.SerializableBitmap

data class OfflineItemMetadata(
    val id: String,
    val type: PlayerItemType,
    val feedId: String,
    val mid: String,
    val title: String,
    val subtitle: String,
    var albumArt: SerializableBitmap?,
    val duration: Long,
    val audioStreamUrl: String,
    val position: Int,
    val coreBroadcasters: List<*>?,
)
