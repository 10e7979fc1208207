/*
 * Holds the station list from StationRepository as LiveData and tracks which station is playing.
 * Selecting a station sets the player's channel logo, logs an analytics event, marks only that
 * station as playing, and starts its live stream unless the passed station was already marked
 * playing.
 */
package nl.obleria.npo.station2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.data.model.Station
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.CastEnabledPlayer

class StationListViewModel(
    stationRepository: nl.obleria.npo.repository.StationRepository,
    private val context: Context,
    private val analyticsService: TrackingManager,
    private val channelService: ChannelRepository
) :
    ViewModel() {

    /**
     * Seeded once from stationRepository.channels at construction; later updates only replace it
     * with flagged copies.
     */
    private val mutableStations: MutableLiveData<List<Station>> = MutableLiveData(stationRepository.channels)

    val stations: LiveData<List<Station>> = mutableStations

    fun selectStation(station: Station, viewModel: CastEnabledPlayer) {
        viewModel.channelLogo.value = station.icon
        analyticsService.trackEvent(AnalyticsPage.STATION_MINI, station.title)

        // Each station is copied so that its flag is true only when its channelId matches the
        // selected one. A null list stays null.
        mutableStations.value = mutableStations.value?.map { it.copy(isCurrentlyPlaying = it.channelId ==  station.channelId ) }

        // Reads the flag of the passed object, not the rebuilt list, so selecting the station
        // already playing does not restart its stream.
        if (!station.isCurrentlyPlaying) {
            viewModel.playItem(
                NpoPlayerItem(
                    station.streamId,
                    null,
                    NpoPlayerMetaData(title = station.title),
                    NpoPlayerItem.PlaybackSource.LIVE,
                    null,
                )
            )
        }
    }

    fun clearStationSelection() {
        // Clears the flag on every station; this method does not call the player.
        mutableStations.value = mutableStations.value?.map { it.copy(isCurrentlyPlaying = false) }
    }
}
