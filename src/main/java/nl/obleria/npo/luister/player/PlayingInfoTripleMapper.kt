/*
 * Combines a player item and program, fixed at construction, with each now-playing value into a
 * triple ordered item, now-playing, program, with any nulls passed through unchanged.
 */
package nl.obleria.npo.luister.player

import app.model.NowPlayingItem
import nl.obleria.npo.luister.data.model.Program
import player.PlayerItem

internal class PlayingInfoTripleMapper(
    private val playerItem: PlayerItem?,
    private val program: Program?,
) : (NowPlayingItem?) -> Triple<PlayerItem?, NowPlayingItem?, Program?> {

    fun map(nowPlayingItem: NowPlayingItem?): Triple<PlayerItem?, NowPlayingItem?, Program?> {
        return Triple(playerItem, nowPlayingItem, program)
    }

    override fun invoke(nowPlayingItem: NowPlayingItem?): Triple<PlayerItem?, NowPlayingItem?, Program?> {
        return map(nowPlayingItem)
    }
}
