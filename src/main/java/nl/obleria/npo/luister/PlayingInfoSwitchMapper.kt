/*
 * Maps a player item to LiveData holding a triple of that item with the view model's current
 * program and now-playing item. Each program change rebuilds the inner now-playing mapping, and
 * each now-playing change emits a new triple.
 */
package nl.obleria.npo.luister

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import player.PlayerItem
import nl.obleria.npo.luister.data.model.Program
import app.model.NowPlayingItem

class PlayingInfoSwitchMapper(private val activity: MainActivity) : (PlayerItem?) -> LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
    override fun invoke(playerItem: PlayerItem?): LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
        return activity.playerViewModel.currentProgram.switchMap { program ->
            activity.playerViewModel.nowPlaying.map { nowPlaying ->
                Triple(playerItem, nowPlaying, program)
            }
        }
    }
}
