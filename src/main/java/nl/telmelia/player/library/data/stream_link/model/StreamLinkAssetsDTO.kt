package nl.telmelia.player.library.data.stream_link.model

/**
 * Extra assets of a stream; every field may be absent.
 */
data class StreamLinkAssetsDTO(
    val subtitles: List<StreamLinkSubtitleDTO>?,
    val scrubbingThumbnail: String?,
    val preRollAdUrl: String?,
)

data class StreamLinkSubtitleDTO(
    val url: String?,
    val label: String?,
    val iso: String?,
)
