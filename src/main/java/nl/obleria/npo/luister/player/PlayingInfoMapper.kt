/*
 * For one player item, follows the view model's current-program stream and then, for each program,
 * its now-playing stream, emitting item, now-playing entry and program as one triple.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.model.NowPlayingItem
import nl.obleria.npo.luister.data.model.Program
import player.PlayerItem

internal class PlayingInfoMapper(
    private val fragment: PlayerControlSheetFragment,
) : (PlayerItem?) -> LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {

    /**
     * switchMap drops the previous program's stream as soon as the current program changes, so
     * stale triples stop.
     */
    fun toProgramLiveData(playerItem: PlayerItem?): LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
        return fragment.playerViewModel
            .currentProgram
            .switchMap(ProgramLiveDataMapper(fragment, playerItem))
    }

    override fun invoke(playerItem: PlayerItem?): LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
        return toProgramLiveData(playerItem)
    }
}
