/*
 * Describes how to play a stream: its URL, an optional DRM token and a required source profile.
 */
package nl.telmelia.player.library.domain.stream_link.model

import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType

data class StreamLinkStream(
    val streamURL: String,
    val drmToken: String?,
    val streamProfile: NPOSourceType,
    val isLiveStream: Boolean?,
    val hasDvrWindow: Boolean?,
    val avType: AVType?,
)
