/*
 * Registers itself on the given lifecycle from its constructor. On each resume it takes whatever
 * Player.holder reports as the active player as its target, and on pause it sets the target to
 * null.
 */
package com.dratarel.esap.player.proxy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratarel.esap.player.Player

class LifecycleAwareActivePlayer(private val lifecycle: Lifecycle) : ProxyPlayer(), LifecycleObserver {
    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        setPlayer(Player.holder.getActivePlayer())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        setPlayer(null)
    }
}
