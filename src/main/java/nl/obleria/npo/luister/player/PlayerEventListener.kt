/*
 * When a player source loads, attaches the view model's current player to the fragment's player
 * view, and does nothing while no player exists.
 */
package nl.obleria.npo.luister.player

import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource

class PlayerEventListener(
    private val fragment: PlayerControlSheetFragment,
) : PlayerListener {

    override fun onSourceLoaded(position: Double, source: PlayerSource) {
        fragment.playerViewModel.player?.let { fragment.playerView.attachPlayer(it) }
    }
}
