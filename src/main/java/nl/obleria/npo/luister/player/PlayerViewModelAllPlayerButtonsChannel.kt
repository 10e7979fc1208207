/*
 * Final link of the player-button chain: it maps the theme-channel LiveData through the button
 * builder, passing along every value captured by the earlier switchMap steps.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.model.Channel
import app.model.DownloadState
import nl.obleria.npo.luister.data.model.PlayerButton
import player.PlayerItem

internal class PlayerViewModelAllPlayerButtonsChannel(
    private val model: PlayerViewModel,
    private val favorites: List<String>,
    private val item: PlayerItem?,
    private val timer: Boolean,
    private val download: DownloadState,
    private val speed: Float?
) : Function1<Channel?, LiveData<List<PlayerButton>>> {
    /**
     * The channel argument is never read, so only a new theme-channel emission rebuilds the
     * buttons here.
     */
    public override fun invoke(channel: Channel?): LiveData<List<PlayerButton>> = model.channelService.themeChannelsLiveData.map(PlayerViewModelAllPlayerButtonsItems(favorites = favorites, item = item, model = model, timer = timer, download = download, speed = speed))
}
