/*
 * Holds the played-tracks list for the selected channel and loads it once when the view model is
 * created. fetchPlayedTracks passes the selected slug, "today", 1 and 6 to the repository. It
 * stores the list, then sets state to EMPTY or SUCCESS.
 */
package nl.obleria.npo.luister.player.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.DataState
import app.model.PlayedTrack
import nl.obleria.npo.luister.data.repository.PlayedTracksRepository
import nl.obleria.npo.luister.data.service.ChannelService

class PlayerPlayedTracksViewModel(private val playedTracksRepository: PlayedTracksRepository, private val channelService: ChannelService) : ViewModel() {
    val state = MutableLiveData(DataState.INITIAL)
    val tracks = MutableLiveData<List<PlayedTrack>?>()

    fun fetchPlayedTracks() {
        viewModelScope.launch {
            val outcome = playedTracksRepository.getPlayedTracks(
                channelService.getSelectedChannelSlug(), "today", 1, 6
            )
            tracks.value = outcome.value
                // tracks is assigned first, so an observer reacting to state already finds the new
                // list.
                state.value =
                    if (outcome.value.isEmpty()) DataState.EMPTY
                    else DataState.SUCCESS
        }
    }

    init {
        fetchPlayedTracks()
    }
}
