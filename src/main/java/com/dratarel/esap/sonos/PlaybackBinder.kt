/*
 * Routes playback to a Sonos device by swapping a Sonos-backed Player into an ObservablePlayer
 * while a device is selected. The selected device comes from SonosService, and it is held in a
 * property whose ActiveDeviceObserver calls selectDevice for a new device and release when the
 * device becomes null. The constructor installs global hooks on ObservablePlayer. The can-release
 * filter makes any inactive player the active one. The release action detaches the redirected
 * player once it is the active one. switchPlayer and detachPlayer keep currentPlayer as the one
 * player redirected at a time.
 */
package com.dratarel.esap.sonos

import android.annotation.SuppressLint
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.isActive
import com.dratarel.esap.player.proxy.ConnectedPlayer
import com.dratarel.esap.player.proxy.LifecycleAwareActivePlayer
import com.dratarel.esap.player.proxy.ObservablePlayer
import com.dratarel.esap.player.proxy.PlayerSwitcher
import com.dratarel.esap.player.queue.QueueStateStorage
import com.dratarel.esap.sonos_controller.sonos.SonosDevice
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PlaybackBinder(
    private val model: PlaybackConfig,
    delegate: PlaybackAction,
    private val queueStorage: QueueStateStorage,
) {
    /**
     * Both are lazy. Nothing is created until a device is selected or release runs;
     * sonosPlayer.isActive() also creates them.
     */
    private val sonosAdapter: SonosPlayer by lazy { SonosPlayer(model) }
    private val sonosPlayer: com.dratarel.esap.player.Player by lazy {
        com.dratarel.esap.player.Player(sonosAdapter, queueStorage = queueStorage)
    }
    private var currentPlayer: ObservablePlayer? = null
    // Kept from the constructor argument.
    private var delegate: PlaybackAction? = delegate
    /**
     * Declared before init, so that the assignment in init already goes through afterChange.
     */
    private val activeDeviceDelegate = ActiveDeviceObserver(null)
    private var activeDevice by activeDeviceDelegate

    init {
        // Removes any play and stop handlers previously registered on Player.
        com.dratarel.esap.player.Player.setOnPlayHandler(null)
        com.dratarel.esap.player.Player.setOnStopHandler(null)

        // Always returns true, so release is never refused. A player that is not active becomes
        // the holder's active player before it is released.
        ObservablePlayer.setCanReleaseFilter { player ->
            if (!player.isActive()) {
                if (activeDevice != null) {
                    val onOutcome: (PlaybackAction.Outcome) -> Unit = { outcome -> handleOutcome(outcome, player) }
                    // The delegate is kept from the constructor.
                    this.delegate!!
                }
                com.dratarel.esap.player.Player.holder.setActivePlayer(player)
            }
            true
        }

        // Only the active player triggers a detach. For other players this hook does nothing.
        ObservablePlayer.setReleaseAction { player ->
            if (player.isActive()) {
                detachPlayer()
                com.dratarel.esap.player.Player.holder.setActivePlayer(null)
            }
        }

        val sonosService = SonosService
        // Goes through ActiveDeviceObserver. A device already selected at construction is handled
        // the same way as a later change.
        activeDevice = sonosService.selectedDevice
        sonosService.listeners.add(object: SonosService.DeviceListener {
            override fun onSelectedDeviceChanged(device: SonosDevice?) {
                activeDevice = device
            }
        })
    }

    /**
     * Points target at the Sonos-backed player, using REPLACE when no sync mode is given. onReady
     * is passed to setPlayer, or called straight away if target is already redirected.
     */
    private fun switchPlayer(
        target: ObservablePlayer,
        state: com.dratarel.esap.player.Player.SyncMode?,
        onReady: (() -> Unit)?,
    ) {
        // Re-attaching the same player would reset and reapply it, so the call only signals
        // readiness.
        if (target === currentPlayer) {
            onReady?.invoke()
            return
        }
        // Puts the previous target back on its main player first, so at most one player is ever
        // redirected.
        detachPlayer()
        currentPlayer = target
        // The main player is stopped after setPlayer, once the Sonos player has taken over.
        target.setPlayer(sonosPlayer, state ?: com.dratarel.esap.player.Player.SyncMode.REPLACE, onReady)
        target.mainPlayer.stop.invoke()
    }

    /**
     * Resolves the requested player to a concrete ObservablePlayer. Wrappers such as
     * PlayerSwitcher or LifecycleAwareActivePlayer are replaced by the holder's active player, and
     * a ConnectedPlayer is unwrapped. A target that still isn't an ObservablePlayer is ignored.
     */
    private fun handleRequest(request: PlaybackAction.Request) {
        when (request) {
            is PlaybackAction.Request.Attach -> {
                var target = request.player
                if (target is PlayerSwitcher || target is LifecycleAwareActivePlayer) {
                    target = com.dratarel.esap.player.Player.holder.getActivePlayer()
                } else if (target is ConnectedPlayer) {
                    target = target.player
                }
                (target as? ObservablePlayer)?.let { observablePlayer ->
                    com.dratarel.esap.player.Player.holder.setActivePlayer(observablePlayer)
                    switchPlayer(observablePlayer, request.state, request.onReady)
                }
            }
            else -> Unit
        }
    }

    /**
     * On success, the player becomes active and is redirected. The ready callback then starts
     * Sonos playback before running the outcome's own callback, so play waits for setPlayer to
     * signal readiness.
     */
    private fun handleOutcome(outcome: PlaybackAction.Outcome, player: ObservablePlayer) {
        when (outcome) {
            is PlaybackAction.Outcome.Success -> {
                com.dratarel.esap.player.Player.holder.setActivePlayer(player)
                switchPlayer(player, outcome.state) {
                    sonosPlayer.play.invoke()
                    outcome.onReady?.invoke()
                }
            }
            else -> Unit
        }
    }

    /**
     * Does nothing when nothing is redirected, so repeated calls are harmless.
     */
    private fun detachPlayer() {
        currentPlayer?.resetToMainPlayer()
        currentPlayer = null
    }

    @SuppressLint("CheckResult")
    private fun selectDevice(device: SonosDevice?) {
        // Reading sonosAdapter here creates it lazily if needed.
        sonosAdapter.client = device
        val onRequest: (PlaybackAction.Request) -> Unit = { request -> handleRequest(request) }
        // There is no source of requests to hand this to, so it always throws.
        throw NullPointerException()
    }

    fun release() {
        detachPlayer()
        if (sonosPlayer.isActive()) {
            com.dratarel.esap.player.Player.holder.setActivePlayer(null)
        }
        // Leaves the adapter with no device to send commands to.
        sonosAdapter.client = null
        // There is no source of requests to stop, so it always throws.
        throw NullPointerException()
    }

    /**
     * Reflects the last device reported by SonosService, or the one selected at construction.
     */
    fun hasActiveDevice(): Boolean {
        return activeDevice != null
    }

    private inner class ActiveDeviceObserver(
        initialValue: SonosDevice?,
    ) : ObservableProperty<SonosDevice?>(initialValue) {
        /**
         * Compares by identity, so the same instance reported again is ignored. Switching from
         * device A to device B calls selectDevice(B) without release in between. Only a change to
         * null calls release.
         */
        override fun afterChange(property: KProperty<*>, oldValue: SonosDevice?, newValue: SonosDevice?) {
            when {
                oldValue !== newValue && newValue != null -> selectDevice(newValue)
                oldValue !== newValue -> release()
                else -> Unit
            }
        }
    }
}
