package nl.obleria.npo.player.visual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.repository.NowPlayingRepository

/**
 * The visual radio screen's now-playing list with its fullscreen flag, which starts at false.
 */
class VisualRadioViewModel(
        nowPlayingRepository: NowPlayingRepository,
        spotifyService: SpotifyAuth,
        analyticsService: TrackingManager,
        channelService: ChannelRepository) : NowPlayingListViewModel(nowPlayingRepository, spotifyService, analyticsService, channelService) {

    private val mutableFullScreen = MutableLiveData(false)

    val isFullScreen: LiveData<Boolean> = mutableFullScreen

    fun setFullScreen(fullScreen: Boolean) {
        // Set at once, since the screen reads it back right after; a repeat is ignored, so the
        // screen's observer, which sets it again, does not run twice.
        if (mutableFullScreen.value == fullScreen) {
            return
        }
        mutableFullScreen.value = fullScreen
    }
}
