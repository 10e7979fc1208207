/*
 * Holds one stream's URL, DRM token, profile and flags; every field may be null.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkStreamDTO(
    val streamURL: String?,
    val drmToken: String?,
    val streamProfile: String?,
    val isLiveStream: Boolean?,
    val hasDvrWindow: Boolean?,
    val avType: String?
)
