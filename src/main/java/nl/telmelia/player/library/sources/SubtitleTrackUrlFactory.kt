/*
 * Builds a SubtitleTrackUrl from a URL and a language, always pairing them with the one track
 * given at construction.
 */
package nl.telmelia.player.library.sources

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

internal class SubtitleTrackUrlFactory(private val track: SubtitleTrack) : (String, String) -> SubtitleTrackUrl {

    override operator fun invoke(url: String, language: String): SubtitleTrackUrl {
        return SubtitleTrackUrl(url, language, track)
    }

}
