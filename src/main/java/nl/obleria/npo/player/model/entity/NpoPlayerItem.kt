/*
 * Describes one playable item for the player, with its metadata and playback source, and is read
 * from and written to JSON by NpoPlayerItemJsonAdapter.
 */
package nl.obleria.npo.player.model.entity

import com.dratarel.esap.player.metadata.PlayerItem
import com.squareup.moshi.JsonClass

/**
 * Only duration can change after construction, and only dvrWindowLengthMillis has a default, which
 * is null.
 */
@JsonClass(generateAdapter = true)
data class NpoPlayerItem(
    override val identifier: String,
    override var duration: Long?,
    val metadata: NpoPlayerMetaData,
    val playbackSource: PlaybackSource,
    val bookmarkIdentifier: String?,
    override val dvrWindowLengthMillis: Long? = null,
) : PlayerItem {

    enum class PlaybackSource {
        LIVE,
        ONLINE,
        OFFLINE,
    }
}
