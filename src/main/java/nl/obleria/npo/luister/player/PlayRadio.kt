/*
 * Starts or previews a live radio channel in a coroutine on the view model scope, using the given
 * slug or else the channel service's selected one. A preview only swaps the current item and
 * selected channel and resets playback state. A real play pauses the player, shows LOADING,
 * fetches a stream token from the repository and hands it to fetchStream.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import logging.AppLogger
import nl.obleria.npo.luister.data.model.LiveRadio
import nl.obleria.npo.luister.data.model.PlayerState

fun PlayerViewModel.playRadio(slug: String?, preview: Boolean, autoPlay: Boolean, position: Double) {
    viewModelScope.launch {
        val channelSlug = slug ?: channelService.selectedChannelSlug
        // An unknown slug ends the coroutine quietly, leaving playerState and the current item
        // unchanged.
        val channel = channelService.getChannelBySlug(channelSlug) ?: return@launch
        if (preview) {
            // Select the channel without starting playback
            previousItem.value = currentItem.value
            setCurrentItem(LiveRadio(slug = channel.slug, name = channel.name))
            channelService.setSelectedChannel(channel)
            val now = LocalDateTime.now().toEpochSecond(zoneOffset).toDouble()
            // Both arguments get the same current time in epoch seconds, taken with the view
            // model's zoneOffset.
            updatePlaybackState(now, now)
            playerState.value = PlayerState.INITIAL
            return@launch
        }
        player?.pause()
        playerState.value = PlayerState.LOADING
        val outcome = radioRepository.getStream(channelSlug)
        val data = outcome.value
        AppLogger.instance.log(data.toString())
        val playToken = data.playerToken
        if (playToken != null) {
            previousItem.value = currentItem.value
            setCurrentItem(LiveRadio(slug = channel.slug, name = channel.name))
            channelService.setSelectedChannel(channel)
            fetchStream(playToken, autoPlay, position)
        } else {
            // Without a token the current item and selected channel stay as they were, and the
            // player paused above is not resumed.
            playerState.value = PlayerState.READY
        }
    }
}
