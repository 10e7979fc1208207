/*
 * Second link of the player-button chain: each speed value, possibly null, switches the result to
 * the download-state LiveData and passes favorites, item and speed on to the download step.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.luister.data.model.PlayerButton
import player.PlayerItem

internal class PlayerViewModelAllPlayerButtonsSpeed(
    private val model: PlayerViewModel,
    private val favorites: List<String>,
    private val item: PlayerItem?
) : Function1<Float?, LiveData<List<PlayerButton>>> {
    public override fun invoke(speed: Float?): LiveData<List<PlayerButton>> = model.downloadState.switchMap(PlayerViewModelAllPlayerButtonsDownload(model = model, favorites = favorites, item = item, speed = speed))
}
