/*
 * Third link of the player-button chain: each download state switches the result to the
 * sleep-timer active state and hands favorites, item, download state and speed to the timer step.
 * Each new download state drops the previous inner source.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.model.DownloadState
import nl.obleria.npo.luister.data.model.PlayerButton
import player.PlayerItem

internal class PlayerViewModelAllPlayerButtonsDownload(
    private val model: PlayerViewModel,
    private val favorites: List<String>,
    private val item: PlayerItem?,
    private val speed: Float?
) : Function1<DownloadState, LiveData<List<PlayerButton>>> {
    public override fun invoke(download: DownloadState): LiveData<List<PlayerButton>> = model.sleepTimerRepository.sleepActiveState.switchMap(PlayerViewModelAllPlayerButtonsTimer(model = model, favorites = favorites, item = item, download = download, speed = speed))
}
