/*
 * For one player item and program, maps the view model's now-playing stream into triples through
 * PlayingInfoTripleMapper, and serves as the switchMap step of PlayingInfoMapper.
 */
package nl.obleria.npo.luister.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.model.NowPlayingItem
import nl.obleria.npo.luister.data.model.Program
import player.PlayerItem

internal class ProgramLiveDataMapper(
    private val fragment: PlayerControlSheetFragment,
    private val playerItem: PlayerItem?,
) : (Program?) -> LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {

    /**
     * A new mapped LiveData is built per program and emits a triple each time nowPlayingState
     * changes.
     */
    fun toLiveData(program: Program?): LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
        return fragment.playerViewModel
            .nowPlayingState
            .map(PlayingInfoTripleMapper(playerItem, program))
    }

    override fun invoke(program: Program?): LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
        return toLiveData(program)
    }
}
