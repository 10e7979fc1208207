package nl.telmelia.player.library.domain.player.enums

/**
 * How a source is presented on a cast receiver.
 */
enum class CastMediaType {
    Generic,
    Movie,
    TvShow,
    MusicTrack,
}
