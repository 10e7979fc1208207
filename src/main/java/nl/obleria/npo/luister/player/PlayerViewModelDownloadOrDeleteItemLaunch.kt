/*
 * Starts a coroutine that asks the download repository to download the captured item with the
 * captured context.
 */
package nl.obleria.npo.luister.player

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import player.PlayerItem

internal class PlayerViewModelDownloadOrDeleteItemLaunch(
    private val model: PlayerViewModel,
    private val context: Context,
    private val item: PlayerItem
) : Function0<Unit> {
  public override fun invoke() {
    // viewModelScope cancels this coroutine when the view model is cleared.
    model.viewModelScope.launch {
      model.downloadRepository.download(context, item, true)
    }
  }
}
