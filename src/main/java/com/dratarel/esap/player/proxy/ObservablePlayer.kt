/*
 * Starts with mainPlayer as its target and lets companion hooks gate play and react to stop. The
 * hooks are shared by every instance. resetToMainPlayer switches back to mainPlayer with
 * SyncMode.KEEP.
 */
package com.dratarel.esap.player.proxy

import com.dratarel.esap.player.Player
import com.dratarel.esap.player.PlayerController

class ObservablePlayer(val mainPlayer: PlayerController) : ProxyPlayer() {

    companion object {
        private var canRelease: ((player: ObservablePlayer) -> Boolean)? = null
        private var onReleased: ((player: ObservablePlayer) -> Unit)? = null

        fun setReleaseAction(action: ((player: ObservablePlayer) -> Unit)?) {
            onReleased = action
        }

        fun setCanReleaseFilter(filter: ((player: ObservablePlayer) -> Boolean)?) {
            canRelease = filter
        }
    }

    override fun onPlay() {
        // Only an explicit false from the filter blocks play; with no filter set, play goes
        // through.
        if (canRelease?.invoke(this) != false) {
            super.onPlay()
        }
    }

    override fun onStop() {
        super.onStop()
        onReleased?.invoke(this)
    }

    init {
        setPlayer(mainPlayer)
    }

    fun resetToMainPlayer() {
        this.setPlayer(mainPlayer, Player.SyncMode.KEEP)
    }
}
