/*
 * Holds the playlist list and a loading flag as LiveData. A loadPlaylists call sets the flag,
 * requests playlists from PlaylistRepository and stores the result. The subscription is tied to
 * the DisposableViewModel's disposables.
 */
package nl.obleria.npo.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.repository.PlaylistRepository
import timber.log.Timber

class PlaylistViewModel(
    private val playlistRepository: PlaylistRepository,
    val analyticsService: TrackingManager
) : DisposableViewModel() {

    val playlists = MutableLiveData<List<WorkPlaylist>>()

    private val loadingData = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean>
        get() = loadingData

    /**
     * Each call starts a new request without cancelling an earlier one, so overlapping calls may
     * each write playlists.
     */
    fun loadPlaylists() {
        loadingData.value = true
        playlistRepository.getPlaylists(100)
            .subscribeBy(
                onError = {
                    loadingData.value = false
                    Timber.e(it)
                },
                onSuccess = {
                    loadingData.value = false
                    playlists.value =  it
                }
            ).addTo(disposables)
    }
}
