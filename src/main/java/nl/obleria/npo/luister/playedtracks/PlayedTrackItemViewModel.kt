/*
 * Holds the played track for the detail sheet and derives its display strings from it. Each getter
 * prefers the radioTrack value and falls back to the track's own field or to empty text. Every
 * getter reads the current LiveData value, so until setPlayedTrack runs they all return their
 * fallbacks. trackPlayedTrack builds a title from the same data and sends it as a page-view event.
 */
package nl.obleria.npo.luister.playedtracks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.ChapterPageEvent
import app.model.PlayedTrack
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.data.service.AnalyticsService

class PlayedTrackItemViewModel(private val analyticsService: AnalyticsService) : ViewModel() {

    val playedTrackData = MutableLiveData<PlayedTrack>()

    private val emptyText = ""

    private val currentTrack: PlayedTrack?
        get() {
            return playedTrackData.value
        }

    fun trackPlayedTrack() {
        val radioTrack = currentTrack?.radioTrack
        val artist = radioTrack?.artist ?: currentTrack?.artist
        val track = radioTrack?.name ?: currentTrack?.song

        // For example, artist "A" with track "T" gives "A - T", artist alone gives "A", track
        // alone gives "T", and neither gives an empty string.
        val trackTitle = artist?.let { "$artist${track?.let { " - $track" } ?: ""}" } ?: track ?: ""

        analyticsService.trackPageView(ChapterPageEvent.PlayedTracksTitle(trackTitle))
    }

    fun setPlayedTrack(playedTrack: PlayedTrack) {
        playedTrackData.value = playedTrack
    }

    /**
     * Formats the start time with Constants.timeFormatter, or gives "-:--" when there is no track
     * or no start time.
     */
    val formattedTime: String
        get() = currentTrack?.from?.format(Constants.timeFormatter)
            ?: "-:--"
    /**
     * Unlike the other fields, the title never falls back to empty text, so the sheet's title view
     * is not left blank.
     */
    val title: String
        get() = currentTrack?.radioTrack?.name
            ?: currentTrack?.song
            ?: "Geen data beschikbaar"
    val subtitle: String
        get() = currentTrack?.radioTrack?.artist ?: currentTrack?.artist ?: emptyText
    val composers: String
        get() = currentTrack?.radioTrack?.classicalData?.composer ?: emptyText
    val orchestras: String
        get() = currentTrack?.radioTrack?.classicalData?.ensemble ?: emptyText
    val conductors: String
        get() = currentTrack?.radioTrack?.classicalData?.conductor ?: emptyText
    val performers: String
        get() = currentTrack?.radioTrack?.classicalData?.soloistEnsemble ?: emptyText
    val label: String
        get() = currentTrack?.radioTrack?.classicalData?.label ?: emptyText
    val labelNumber: String
        get() = currentTrack?.radioTrack?.classicalData?.labelNumber ?: emptyText

    val summary: String
        get() = currentTrack?.radioTrack?.summary ?: emptyText

    val imageUrl: String?
        get() = currentTrack?.radioTrack?.coverUrl
}
