package nl.telmelia.player.library.domain.analytics.model

import nl.telmelia.player.library.domain.common.enums.AVType

/**
 * What analytics know of the stream; unknown values stay null until the source is loaded.
 */
data class StreamConfiguration(
    val streamId: String,
    val streamLengthInSeconds: Double?,
    val avType: AVType?,
    val isLiveStream: Boolean?,
) {
    companion object {
        /**
         * Length reported when the stream gives none: -1 for live streams, 0 otherwise.
         */
        fun fallBackDuration(isLive: Boolean): Double = if (isLive) -1.0 else 0.0
    }
}
