package nl.prinerio.player.analytics

import com.atinternet.tracker.RichMedia
import com.google.gson.annotations.SerializedName

/**
 * The broadcast mode; either live or clip.
 */
enum class BroadcastMode(val value: String) {
    /**
     * The serialized names let Gson map the JSON values "clip" and "live" to these constants.
     */
    @SerializedName("clip")
    CLIP("clip"),
    @SerializedName("live")
    LIVE("live");

    override fun toString(): String {
        return value
    }

    /**
     * Each constant maps to its RichMedia.BroadcastMode counterpart; null is returned only for constants not
     * listed.
     */
    fun toRichMedia(): RichMedia.BroadcastMode? {
        return when (this) {
            CLIP ->  RichMedia.BroadcastMode.Clip
            LIVE ->  RichMedia.BroadcastMode.Live
            else -> null
        }
    }

    companion object
}
