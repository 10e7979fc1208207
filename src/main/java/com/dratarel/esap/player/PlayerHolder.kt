package com.dratarel.esap.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.dratarel.esap.player.proxy.ActivePlayer
import com.dratarel.esap.player.proxy.LifecycleAwareActivePlayer

typealias PlayerType = PlayerController

/**
 * Holds the foreground player, bound to the process lifecycle, and the player
 * that is used for both foreground and background playback.
 */
class PlayerHolder {
    /**
     * Created on first access and tied to the process lifecycle.
     */
    val foreground: PlayerType by lazy {
        createLifecycleAwarePlayer(
            ProcessLifecycleOwner.get().lifecycle
        )
    }
    val foregroundAndBackground: PlayerType by lazy { ActivePlayer() }

    fun createLifecycleAwarePlayer(lifecycle: Lifecycle): PlayerType {
        return LifecycleAwareActivePlayer(lifecycle)
    }

    /**
     * These casts hold because foregroundAndBackground is always built as an ActivePlayer.
     */
    fun getActivePlayer(): PlayerType? = (foregroundAndBackground as ActivePlayer).player

    fun setActivePlayer(player: PlayerType?) {
        // Skip when that exact instance is already active.
        if ((foregroundAndBackground as ActivePlayer).player === player) return
        (foregroundAndBackground as ActivePlayer).setPlayer(player)
    }
}
