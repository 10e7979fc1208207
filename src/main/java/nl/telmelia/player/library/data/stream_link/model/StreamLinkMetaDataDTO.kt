/*
 * Holds nullable metadata values for a stream, from prid and sourceIP to duration, title and
 * poster.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkMetaDataDTO(
    val prid: String?,
    val sourceIP: String?,
    val duration: Long?,
    val description: String?,
    val broadcaster: String?,
    val title: String?,
    val poster: String?,
)
