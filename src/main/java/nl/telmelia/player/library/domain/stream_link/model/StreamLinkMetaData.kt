/*
 * Describes the streamed content, where prid is the only required field and every other field may
 * be null.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class StreamLinkMetaData(
    val prid: String,
    val sourceIP: String?,
    val durationInMillis: Long?,
    val description: String?,
    val broadcaster: String?,
    val title: String?,
    val poster: String?,
)
