/*
 * Carries one chart entry: its current and previous position, track identity and text, broadcast
 * time, and live and subscription flags. Equality and hashing cover all eleven constructor
 * properties, so two entries match only when every field matches, including the nested track.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable
import java.time.ZonedDateTime

class ChartItem(
    val position: Int? = null,
    val trackId: String = "",
    val title: String? = null,
    val artist: String? = null,
    val lastPosition: Int? = null,
    val isShowPreviousPositions: Boolean = true,
    val broadcastTime: ZonedDateTime? = null,
    val track: Track? = null,
    val isChartIsLive: Boolean = false,
    var isSubscribed: Boolean = false,
    var isLive: Boolean = false
) : Serializable {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChartItem

        if (position != other.position) return false
        if (trackId != other.trackId) return false
        if (title != other.title) return false
        if (artist != other.artist) return false
        if (lastPosition != other.lastPosition) return false
        if (isShowPreviousPositions != other.isShowPreviousPositions) return false
        if (broadcastTime != other.broadcastTime) return false
        if (track != other.track) return false
        if (isChartIsLive != other.isChartIsLive) return false
        if (isSubscribed != other.isSubscribed) return false
        // isSubscribed and isLive are var yet take part in equality and hashing, so changing them
        // changes the hash; change them only on items not held as keys in hash-based collections.
        if (isLive != other.isLive) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable properties hash to 0 when null, so a null position starts result at 0.
        var result = position.hashCode()
        result = 31 * result + trackId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + artist.hashCode()
        result = 31 * result + lastPosition.hashCode()
        // Each boolean adds 1 for true and 0 for false at its step.
        result = 31 * result + (if (isShowPreviousPositions) 1 else 0)
        result = 31 * result + broadcastTime.hashCode()
        result = 31 * result + (track?.hashCode() ?: 0)
        result = 31 * result + (if (isChartIsLive) 1 else 0)
        result = 31 * result + (if (isSubscribed) 1 else 0)
        result = 31 * result + (if (isLive) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The labels drop the is prefix from the boolean properties, except for isLive.
        return "ChartItem(position=$position, trackId=$trackId, title=$title, artist=$artist, lastPosition=$lastPosition, showPreviousPositions=$isShowPreviousPositions, broadcastTime=$broadcastTime, track=$track, chartIsLive=$isChartIsLive, subscribed=$isSubscribed, isLive=$isLive)"
    }
}
