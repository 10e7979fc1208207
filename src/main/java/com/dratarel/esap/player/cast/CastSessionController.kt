/*
 * Keeps one cast player, backed by a CastPlayerAdapter, and hands app players over to it while a
 * Cast remote media client is attached. The client property follows the session manager: a new
 * client attaches the adapter, asks the BehaviorHandler for player commands and subscribes to
 * queue changes, and losing the client resets everything. Release hooks installed at construction
 * send releases through the handler while a client is attached; the release filter then refuses
 * the release, and the handler's SwitchCommand redirects the player to the cast player.
 * switchPlayer and detachPlayer keep currentPlayer as the one app player wired to the cast player.
 */
package com.dratarel.esap.player.cast

import android.content.Context
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.Player.SyncMode
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.QueuePlayerController
import com.dratarel.esap.player.cast.rx.addRemoteMediaClientListener
import com.dratarel.esap.player.isActive
import com.dratarel.esap.player.proxy.ConnectedPlayer
import com.dratarel.esap.player.proxy.LifecycleAwareActivePlayer
import com.dratarel.esap.player.proxy.ObservablePlayer
import com.dratarel.esap.player.proxy.PlayerSwitcher
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.QueueStateStorage
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import kotlin.properties.Delegates

/**
 * Hands the app's [Player]s over to a cast player while a Google Cast session is connected. How players and
 * queues are synchronized is decided by the [BehaviorHandler].
 */
class CastSessionController(
    val model: CastItemMapper,
    private val delegate: BehaviorHandler,
    private val context: Context?,
    val queueStorage: QueueStateStorage
) {
    /**
     * True exactly while the adapter holds a client; reset sets that client to null.
     */
    val isConnected: Boolean get() = castAdapter.client != null
    /**
     * The shared CastContext must exist at construction; if it is null, the !! throws here.
     */
    private val castContext: CastContext = CastContext.getSharedInstance()!!

    /**
     * Created on first use and kept for the controller's lifetime, so every switch targets the
     * same adapter and cast player.
     */
    private val castAdapter: CastPlayerAdapter by lazy {
        CastPlayerAdapter(
            model
        )
    }

    private val castPlayer: Player by lazy {
        Player(castAdapter, queueStorage = queueStorage)
    }

    /**
     * The app player whose output is currently redirected to castPlayer, or null.
     */
    private var currentPlayer: ObservablePlayer? = null

    /**
     * The queue-state subscription of the attached client; it is disposed and replaced on each
     * attach.
     */
    private var queueStateDisposable: Disposable? = null

    /**
     * Compares by identity: a different non-null client attaches, a change to null resets, and
     * setting the same instance again does nothing.
     */
    private var client: RemoteMediaClient? by Delegates.observable<RemoteMediaClient?>(null) { _, previous, current ->
        if (previous !== current && current != null) {
            attachClient(current)
        } else if (previous !== current) {
            reset()
        }
    }

    init {
        Player.setOnPlayHandler(null)
        Player.setOnStopHandler(null)

        // An active player may be released. With no client, the player is made active and may be
        // released. Otherwise the handler decides how the cast player takes over, and the release
        // is refused.
        ObservablePlayer.setCanReleaseFilter { player ->
            if (player.isActive()) {
                true
            } else if (client == null) {
                Player.holder.setActivePlayer(player)
                true
            } else {
                delegate.applyPlayerState(player) {
                    applySwitch(it, player)
                }
                false
            }
        }

        // Only releasing the active player undoes the redirect and clears the active player.
        ObservablePlayer.setReleaseAction {
            if (it.isActive()) {
                detachPlayer()
                Player.holder.setActivePlayer(null)
            }
        }

        // Picks up the current session's client first, then follows later client changes through
        // the listener.
        castContext.sessionManager.also {
            client = it.currentCastSession?.remoteMediaClient
        }.addRemoteMediaClientListener {
            client = it
        }
    }

    /**
     * Detaches the current player, clears the cast player as active player, disconnects the cast adapter from
     * its remote media client and resets the [BehaviorHandler].
     */
    fun reset() {
        detachPlayer()

        if (castPlayer.isActive()) {
            Player.holder.setActivePlayer(null)
        }

        // Setting null unregisters the adapter's callbacks and resets its play relays to idle.
        castAdapter.client = null

        delegate.reset()
    }

    /**
     * Selecting the player that is already redirected only runs the callback. Any other player
     * first undoes the previous redirect, then sends its output to castPlayer with syncMode, and
     * its own main player is stopped.
     */
    private fun switchPlayer(
        player: ObservablePlayer,
        syncMode: SyncMode,
        callback: (() -> Unit)?
    ) {
        if (player === currentPlayer) {
            callback?.invoke()
        } else {
            detachPlayer()
            currentPlayer = player

            player.setPlayer(castPlayer, syncMode, callback)
            player.mainPlayer.stop.invoke()
        }
    }

    /**
     * Deactivate makes the cast player itself active. Activate resolves wrappers first: switchers
     * and lifecycle-aware players stand for the holder's active player, and a ConnectedPlayer for
     * the player it wraps. Targets that are not an ObservablePlayer are ignored.
     */
    private fun applyActivation(command: BehaviorHandler.PlayerCommand) {
        if (command is BehaviorHandler.PlayerCommand.Deactivate) {
            Player.holder.setActivePlayer(castPlayer)
        } else if (command is BehaviorHandler.PlayerCommand.Activate) {
            command.run {
                var target: PlayerController? = player

                if (target is PlayerSwitcher || target is LifecycleAwareActivePlayer) {
                    target = Player.holder.getActivePlayer()
                } else if (target is ConnectedPlayer) {
                    target = target.player
                }

                if (target is ObservablePlayer) {
                    Player.holder.setActivePlayer(target)
                    switchPlayer(target, syncMode, callback)
                }
            }
        }
    }

    /**
     * Resolves the target the same way as applyActivation. After the switch, the previously
     * redirected player's main player gets the queue state from before the change, with start 0,
     * no autoplay and KEEP mode.
     */
    private fun applyQueue(command: BehaviorHandler.QueueCommand, previousState: PlayerQueue.State?) {
        if (command is BehaviorHandler.QueueCommand.NoQueueChange) {
            // The queue stays as it is.
        } else if (command is BehaviorHandler.QueueCommand.QueueActivate) {
            command.run {
                var target: PlayerController? = player

                if (target is PlayerSwitcher || target is LifecycleAwareActivePlayer) {
                    target = Player.holder.getActivePlayer()
                } else if (target is ConnectedPlayer) {
                    target = target.player
                }

                if (target is ObservablePlayer) {
                    val current = currentPlayer
                    val previousMainPlayer = current?.mainPlayer

                    Player.holder.setActivePlayer(target)
                    switchPlayer(target, syncMode, callback)

                    (previousMainPlayer as QueuePlayerController?)?.apply {
                        loadQueue(previousState ?: PlayerQueue.State.EMPTY, 0, false, SyncMode.KEEP) {}
                    }
                }
            }
        }
    }

    /**
     * When the switch completes, the cast player starts playing, and then the handler's own
     * callback runs.
     */
    private fun applySwitch(command: BehaviorHandler.SwitchCommand, player: ObservablePlayer) {
        if (command is BehaviorHandler.SwitchCommand.SwitchTo) {
            Player.holder.setActivePlayer(player)

            switchPlayer(player, syncMode = command.syncMode, callback = {
                castPlayer.play.invoke()
                command.callback?.invoke()
            })
        }
    }

    /**
     * The redirected player is reset to its main player before the reference is cleared.
     */
    private fun detachPlayer() {
        currentPlayer?.resetToMainPlayer()
        currentPlayer = null
    }

    /**
     * The adapter gets the client first, so its refreshed status and queue are in place before the
     * handler starts observing and the queue subscription begins.
     */
    private fun attachClient(
        client: RemoteMediaClient
    ) {
        castAdapter.client = client

        delegate.observe { command -> applyActivation(command) }

        queueStateDisposable?.dispose()
        // scan pairs each queue state with the one before it, and the filter drops the (null,
        // null) seed. Example: states A then B give (A, null) and then (B, A). The relay replays
        // its current value, so the first pair carries the state present at attach time.
        queueStateDisposable = castAdapter.stateObservable.scan(
            Pair<PlayerQueue.State?, PlayerQueue.State?>(null, null),
            BiFunction<Pair<PlayerQueue.State?, PlayerQueue.State?>, PlayerQueue.State, Pair<PlayerQueue.State?, PlayerQueue.State?>> { acc, item ->
                item to acc.first
            }
        ).filter(Predicate { (state, _) ->
            state != null
        }).subscribe { (state, previousState) ->
            // Let the delegate decide how to follow the new queue state of the cast device.
            delegate.applyQueueState(state!!, previousState) { command -> applyQueue(command, previousState) }
        }
    }
}
