package nl.obleria.npo.player.visual

import androidx.lifecycle.LiveData
import androidx.lifecycle.e0
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.repository.NowPlayingRepository
import timber.log.Timber

class NowPlayingListViewModel(
        private val nowPlayerRepository: NowPlayingRepository,
        val spotifyService: SpotifyAuth,
        val analyticsService: TrackingManager,
        val channelService: ChannelRepository) : DisposableViewModel() {

    val nowPlayingItems = e0<List<NowPlayingItemViewModel>>()

    private val mutablePlaying = e0<Boolean>()

    val playing: LiveData<Boolean> = mutablePlaying

    val error = e0<Throwable>()

    init {
        // Set at start so playing holds false before any call to setPlaying.
        mutablePlaying.p(false)
    }

    fun loadNowPlayingItems() {
        // Each call adds another subscription, so calling twice leaves two running.
        disposable.add(
                nowPlayerRepository.getNowPlayingForCurrentChannel2()
                        .map {
                            it.map {
                                NowPlayingItemViewModel(it, spotifyService, analyticsService, channelService)
                            }
                                    .filter {
                                        // Drops items with no track or an empty track title, since
                                        // artistName is read from the title.
                                        it.artistName.isNotEmpty()
                                    }
                        }
                        .subscribe({
                            nowPlayingItems.p(it)
                            // A later successful load clears an earlier error.
                            error.p(null)
                        }, {
                            error.p(it)
                            Timber.e(it)
                        }, {}
                        )
        )
    }

    fun setPlaying(isPlaying: Boolean) {
        // A repeat of the current state is ignored, so the value is only set when it changes.
        if (mutablePlaying.e() == isPlaying) {
            return
        }
        mutablePlaying.p(isPlaying)
    }

}
