package nl.prinerio.player.analytics

import com.atinternet.tracker.a1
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
     * Each constant maps to its a1.d_2 counterpart; null is returned only for constants not
     * listed.
     */
    fun toRichMedia(): a1.d_2? {
        return when (this) {
            CLIP ->  a1.d_2.Clip
            LIVE ->  a1.d_2.Live
            else -> null
        }
    }

    companion object
}
