/*
 * Bundles the stream, its metadata and optional assets, with stream and metadata always present.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class StreamLinkResponse(
    val stream: StreamLinkStream,
    val metadata: StreamLinkMetaData,
    val assets: StreamLinkAssets?
)
