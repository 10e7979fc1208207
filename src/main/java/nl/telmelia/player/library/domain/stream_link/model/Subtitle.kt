package nl.telmelia.player.library.domain.stream_link.model

/**
 * A subtitle file of a stream; iso is its language code when known.
 */
interface Subtitle {
    val url: String
    val label: String
    val iso: String?
}
