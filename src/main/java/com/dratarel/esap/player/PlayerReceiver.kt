/*
 * Stops the shared player when audio is about to become noisy, such as when headphones are
 * unplugged, unless playback is on a remote device. The broadcast receiver is tied to the service
 * lifecycle: registered on create and unregistered on destroy.
 */
package com.dratarel.esap.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratarel.esap.core.binding.invoke

class PlayerReceiver(private val service: PlayerService, private val isPlayingOnRemoteDevice: () -> Boolean?) : LifecycleObserver {
    private val player: PlayerController = Player.holder.foregroundAndBackground
    private val filter: IntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val receiver = CallbackReceiver {
        // A null answer counts as local playback, so the player is stopped.
        if (isPlayingOnRemoteDevice() != true) {
            player.stop()
        }
    }

    init {
        // Adding an observer replays lifecycle events up to the current state, so register still
        // runs if the service is already created.
        service.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun register() {
        service.registerReceiver(receiver, filter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregister() {
        service.unregisterReceiver(receiver)
    }

    private class CallbackReceiver(private val callback: () -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            callback()
        }
    }
}
