/*
 * Entry link of the player-button chain: each favorites list switches to the playback-speed
 * LiveData, carrying the favorites and item forward to the speed step.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.luister.data.model.PlayerButton
import player.PlayerItem

internal class PlayerViewModelAllPlayerButtonsFavorites(
    private val model: PlayerViewModel,
    private val item: PlayerItem?
) : Function1<List<String>, LiveData<List<PlayerButton>>> {
    public override fun invoke(favorites: List<String>): LiveData<List<PlayerButton>> = model.playbackSpeedLive.switchMap(PlayerViewModelAllPlayerButtonsSpeed(model = model, favorites = favorites, item = item))
}
