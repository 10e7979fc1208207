/*
 * Groups the optional stream, metadata and assets parts of a stream link response.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkDTO(
    val stream: StreamLinkStreamDTO?,
    val metadata: StreamLinkMetaDataDTO?,
    val assets: StreamLinkAssetsDTO?,
)
