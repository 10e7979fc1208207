/*
 * Loads the current Spotify user, a track and the playlists the user owns or collaborates on. It
 * exposes the results, along with loading, empty and error states, as LiveData for the playlist
 * screen. loadData runs the requests, combines them and publishes everything on the main thread.
 * selectPlaylist records the playlist the user picked for the activity to act on.
 */
package nl.obleria.npo.spotify.playlist

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.auth.SpotifyRepository
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.spotify.api.model.SpotifyPlaylist
import nl.obleria.npo.spotify.api.model.SpotifyTrack
import nl.obleria.npo.spotify.api.model.SpotifyUser
import timber.log.Timber

class SpotifyPlaylistListViewModel(
        private val spotifyService: SpotifyAuth,
        val spotifyRepository: SpotifyRepository,
        val analyticsService: TrackingManager
) : DisposableViewModel() {
    /**
     * Keeps playlists the user owns plus any marked collaborative; a non-collaborative playlist
     * owned by someone else is dropped.
     */
    private class PlaylistUserFilter(private val user: SpotifyUser) : Function<List<SpotifyPlaylist>, List<SpotifyPlaylist>> {
        override fun apply(t: List<SpotifyPlaylist>): List<SpotifyPlaylist> {
            return t.filter {
                it.owner.id == user.id || it.collaborative
            }
        }
    }

    object TrackPlaylistsZipper : Function3<SpotifyUser, SpotifyTrack, List<SpotifyPlaylist>, Triple<SpotifyUser, SpotifyTrack, List<SpotifyPlaylist>>> {
        override fun apply(t1: SpotifyUser, t2: SpotifyTrack, t3: List<SpotifyPlaylist>): Triple<SpotifyUser, SpotifyTrack, List<SpotifyPlaylist>> {
            return Triple(t1, t2, t3)
        }
    }

    val loadingLiveData = MutableLiveData<Boolean>()

    val errorLiveData = MutableLiveData<Throwable>()

    val emptyLiveData = MutableLiveData<Boolean>()

    val selectedPlaylistLiveData = MutableLiveData<SpotifyPlaylist>()

    val playlistsLiveData = MutableLiveData<List<SpotifyPlaylist>>()

    val userLiveData = MutableLiveData<SpotifyUser>()

    val trackLiveData = MutableLiveData<SpotifyTrack>()

    @SuppressLint("CheckResult")
    fun loadData(trackId: String) {
        loadingLiveData.value = true
        emptyLiveData.value = false

        val userData: Single<SpotifyUser> = spotifyRepository.getCurrentUser()
        val trackObservable: Single<SpotifyTrack> = spotifyRepository.getTrack(trackId)
        // Playlists depend on the user id, so they are chained after the user request.
        val playlistsObservable: Single<List<SpotifyPlaylist>> = userData.flatMap { currentUser ->
            spotifyRepository.getPlaylists(currentUser.id).map(PlaylistUserFilter(currentUser))
        }

        // zip emits once all three sources have succeeded; an error in any of them goes to the
        // error branch.
        Observable.zip<SpotifyUser, SpotifyTrack, List<SpotifyPlaylist>, Triple<SpotifyUser, SpotifyTrack, List<SpotifyPlaylist>>>(
                userData.toObservable(),
                trackObservable.toObservable(),
                playlistsObservable.toObservable(),
                TrackPlaylistsZipper
        )
                .doOnSubscribe {
                    // Registering the subscription lets the view model dispose of it together with
                    // its other disposables.
                    disposables.add(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    loadingLiveData.value = false
                }.subscribe({
                    userLiveData.value = it.first
                    trackLiveData.value = it.second
                    playlistsLiveData.value = it.third
                    // Empty is true only when the filtered list has no playlists.
                    emptyLiveData.value = playlistsLiveData.value?.isEmpty() ?: true
                    errorLiveData.value = null
                }, {
                    Timber.e(it)
                    // On failure all loaded data is cleared and empty is set to false, so empty
                    // and error are never set together.
                    emptyLiveData.value = false
                    errorLiveData.value = it
                    playlistsLiveData.value = null
                    userLiveData.value = null
                    trackLiveData.value = null
                })
    }

    /**
     * The activity observes this value and adds the loaded track to the playlist set here.
     */
    fun selectPlaylist(playlist: SpotifyPlaylist) {
        selectedPlaylistLiveData.value = playlist
    }
}
