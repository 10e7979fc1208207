/*
 * Holds the now-playing list for the current channel, a playing flag and the last load error as
 * LiveData for the screen. loadNowPlayingItems subscribes to the repository stream and, on each
 * emission, wraps every entry in a NowPlayingItemViewModel, drops untitled ones and posts the
 * rest; the subscription stays in disposables until the view model is cleared.
 */
package nl.obleria.npo.player.visual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.repository.NowPlayingRepository
import timber.log.Timber

open class NowPlayingListViewModel(
        private val nowPlayerRepository: NowPlayingRepository,
        val spotifyService: SpotifyAuth,
        val analyticsService: TrackingManager,
        val channelService: ChannelRepository) : DisposableViewModel() {

    val nowPlayingItems = MutableLiveData<List<NowPlayingItemViewModel>>()

    private val mutablePlaying = MutableLiveData<Boolean>()

    /**
     * The last state passed to setPlaying, kept apart from mutablePlaying because postValue
     * updates that value only later; volatile so calls from different threads see the latest
     * write.
     */
    @Volatile
    private var requestedPlaying = false

    val playing: LiveData<Boolean> = mutablePlaying

    val error = MutableLiveData<Throwable>()

    init {
        // Starts false to match requestedPlaying, so a first setPlaying(false) posts nothing.
        mutablePlaying.postValue(false)
    }

    fun loadNowPlayingItems() {
        disposables.add(
                nowPlayerRepository.nowPlayingForCurrentChannel
                        .map {
                            it.map {
                                NowPlayingItemViewModel(it, spotifyService, analyticsService, channelService)
                            }
                                    .filter {
                                        // Drops items with no track or an empty track title.
                                        it.trackName.isNotEmpty()
                                    }
                        }
                        .subscribe({
                            nowPlayingItems.postValue(it)
                            // A successful emission clears any earlier error, so the screen stops
                            // showing it.
                            error.postValue(null)
                        }, {
                            // The stream ends after an error, so new items come only from another
                            // loadNowPlayingItems call.
                            error.postValue(it)
                            Timber.e(it)
                        }, {}
                        )
        )
    }

    fun setPlaying(isPlaying: Boolean) {
        // A repeat of the last requested state is ignored, so the value is only set when it changes.
        if (requestedPlaying == isPlaying) {
            return
        }
        requestedPlaying = isPlaying
        mutablePlaying.postValue(isPlaying)
    }

}
