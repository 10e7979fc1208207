/*
 * Holds mini player UI state; only the MutableLiveData fields notify observers when they change.
 */
package nl.obleria.npo.player.mini

import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.player.playback.NowPlayingViewModel

data class MiniPlayerModel(
    var sheetExpanded: MutableLiveData<Boolean> = MutableLiveData(false),
    var limitedInfo: Boolean = false,
    var showBookmark: Boolean = false,
    val descriptionSheetExpanded: MutableLiveData<Boolean> = MutableLiveData(false),
    var progressPercent: MutableLiveData<Int> = MutableLiveData(0)
) {
    /**
     * Must be assigned before the progress calculators read it, or access throws; being outside
     * the constructor, it is left out of equals and copy.
     */
    lateinit var viewModel: NowPlayingViewModel
}
