/*
 * Fourth link of the player-button chain: each sleep-timer flag switches to the selected-channel
 * LiveData and bundles it with favorites, item, download state and speed for the channel step.
 * Because switchMap replaces the inner source, a change in any outer value rebuilds the list.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.model.DownloadState
import nl.obleria.npo.luister.data.model.PlayerButton
import player.PlayerItem

internal class PlayerViewModelAllPlayerButtonsTimer(
    private val model: PlayerViewModel,
    private val favorites: List<String>,
    private val item: PlayerItem?,
    private val download: DownloadState,
    private val speed: Float?
) : Function1<Boolean, LiveData<List<PlayerButton>>> {
    public override fun invoke(timer: Boolean): LiveData<List<PlayerButton>> = model.channelService.selectedChannelLiveData.switchMap(PlayerViewModelAllPlayerButtonsChannel(model = model, favorites = favorites, item = item, timer = timer, download = download, speed = speed))
}
