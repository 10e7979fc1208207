/*
 * Holds the live radio station list as observable state and tracks which station is playing.
 * Selecting a station updates the player's logo, the playing flags, the channel service's current
 * channel and analytics, while clearing resets every flag.
 */
package nl.obleria.npo.luister.live_radio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import nl.obleria.npo.analytics.events.TrackingEvent.OtherStationsEvent
import nl.obleria.npo.data.model.Station
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.player.playback.CachedPlayer
import nl.obleria.npo.repository.StationRepository

class LiveRadioViewModel(
	private val stationRepository: StationRepository,
	private val analyticsService: TrackingManager,
	private val channelService: nl.obleria.npo.data.service.ChannelRepository
) : ViewModel() {

	/**
	 * Seeded with the repository's channels when the view model is created; afterwards only
	 * selectStation and clearSelection set it.
	 */
	private val _stations: MutableLiveData<List<Station>> = MutableLiveData(stationRepository.channels)
	val stations: LiveData<List<Station>>
		get() = _stations

	fun findStationById(channelId: String): Station? {
		// Reads the repository rather than _stations. Returns null when no id matches.
		return stationRepository.channels.firstOrNull { it.channelId == channelId }
	}

	fun selectStation(station: Station, viewModel: CachedPlayer) {
		viewModel.channelLogo.value = station.icon
		// Only entries whose channelId equals the selected one end up playing; e.g. selecting B
		// over [A, B, C] gives false, true, false. A null list stays null.
		_stations.value = _stations.value?.map { it.copy(isCurrentlyPlaying = it.channelId == station.channelId) }
		// Matches Station.channelId against the channel's identifier; with no match the current
		// channel is left as it was.
		channelService.channels.firstOrNull { it.identifier == station.channelId }?.let {
			channelService.currentChannel = it
		}

		analyticsService.trackClick(OtherStationsEvent(station.title))
	}

	fun clearSelection() {
		_stations.value = _stations.value?.map { it.copy(isCurrentlyPlaying = false) }
	}

}
