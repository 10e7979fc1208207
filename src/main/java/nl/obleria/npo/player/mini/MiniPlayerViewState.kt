package nl.obleria.npo.player.mini

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.player.playback.NowPlayingViewModel

/**
 * What the Luister mini player layout binds to, like MiniPlayerModel for the older mini player.
 * Reading playerViewModel before bind() assigned it throws.
 */
class MiniPlayerViewState {
    lateinit var playerViewModel: NowPlayingViewModel
    var progressPercent: LiveData<Int> = MutableLiveData(0)
    var isExpanded: LiveData<Boolean> = MutableLiveData(false)
    var showLiveControls: Boolean = false
}
