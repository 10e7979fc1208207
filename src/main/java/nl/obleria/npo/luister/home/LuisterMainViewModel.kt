package nl.obleria.npo.luister.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dratarel.esap.player.Player
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.util.extensions.observableToLiveData

/**
 * Shared by the Luister main screen and its fragments: whether the player holds an NpoPlayerItem,
 * which gives the mini player its peek height, and the category to open.
 */
class LuisterMainViewModel : ViewModel() {
    val hasActivePlayerItemLiveData: LiveData<Boolean> =
        Player.holder.foreground.currentItem.map(ActivePlayerItemFilter).observableToLiveData()

    val selectedCategory = MutableLiveData<LuisterCategory?>()
}
