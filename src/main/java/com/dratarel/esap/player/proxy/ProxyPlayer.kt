/*
 * Wraps a swappable inner PlayerController behind one stable set of relays and command bindings,
 * so observers and callers keep the same streams while the real player changes. setPlayer disposes
 * the old wiring and snapshots the mirrored queue, time and play state. It hands that snapshot to
 * the new player and then calls subscribeRelays, which pipes the inner player's outputs and
 * enabled flags into the relays and routes the proxy's commands back to it. Queue edits and
 * storage calls forward to the inner player's queue. A generation counter keeps a late load
 * callback from wiring a player that has since been replaced.
 */
package com.dratarel.esap.player.proxy

import com.dratarel.esap.core.binding.CommandSubject
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.Player.LoadState
import com.dratarel.esap.player.Player.PlayState
import com.dratarel.esap.player.Player.SyncMode
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.QueuePlayerController
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.PlayerQueueOperations
import com.dratarel.esap.player.queue.QueueStateStorage
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ProxyPlayer : QueuePlayerController, PlayerQueueOperations, QueueStateStorage {

    /**
     * Lazy, so the queue is built on first use, after the proxy's own fields exist; the proxy is
     * passed as both arguments.
     */
    override val queue by lazy { PlayerQueue(this, this) }
    /**
     * Holds every subscription made by subscribeRelays for the current player; it is null while no
     * player is wired.
     */
    private var subscription: Disposable? = null
    /**
     * Bumped on each handover in setPlayer, and a loadQueue callback wires relays only if its
     * captured value still matches. Example: setPlayer(A) takes 1, then setPlayer(B) takes 2
     * before A finishes loading, so A's callback sees 1 != 2 and skips subscribeRelays.
     */
    private var playerGeneration = 0
    open var player: PlayerController? = null

    /**
     * These relays outlive any inner player and start at idle defaults, which setPlayer(null)
     * restores; each is exposed through an override below.
     */
    private val queueStateRelay = BehaviorRelay.createDefault(PlayerQueue.State.EMPTY)
    private val currentItemRelay = BehaviorRelay.createDefault<Optional<PlayerItem>>(None)
    private val currentTimeRelay = BehaviorRelay.createDefault<Optional<Long>>(None)
    private val currentDurationRelay = BehaviorRelay.createDefault<Optional<Long>>(None)
    private val stateRelay = BehaviorRelay.createDefault(LoadState.IDLE)
    private val playbackStateRelay = BehaviorRelay.createDefault(PlayState.WAITING)
    private val playIsEnabledRelay = BehaviorRelay.createDefault(false)
    /**
     * Each command binding is gated by its own enabled relay, which mirrors the matching flag of
     * the inner player while it is wired.
     */
    private val playBinding = EnabledSubject<Unit>(playIsEnabledRelay)
    private val pauseIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val pauseBinding = EnabledSubject<Unit>(pauseIsEnabledRelay)
    private val togglePlayOrPauseIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val togglePlayOrPauseBinding = EnabledSubject<Unit>(togglePlayOrPauseIsEnabledRelay)
    private val stopIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val stopBinding = EnabledSubject<Unit>(stopIsEnabledRelay)
    private val resetIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val resetBinding = EnabledSubject<Unit>(resetIsEnabledRelay)
    private val seekIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val seekBinding = EnabledSubject<Long>(seekIsEnabledRelay)
    private val previousTrackIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val previousTrackBinding = EnabledSubject<Unit>(previousTrackIsEnabledRelay)
    private val nextTrackIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val nextTrackBinding = EnabledSubject<Unit>(nextTrackIsEnabledRelay)
    private val jumpBackwardIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val jumpBackwardBinding = EnabledSubject<Long>(jumpBackwardIsEnabledRelay)
    private val jumpForwardIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val jumpForwardBinding = EnabledSubject<Long>(jumpForwardIsEnabledRelay)
    /**
     * Rate starts at 1.0f and returns to 1.0f when the player is removed.
     */
    private val rateValueRelay = BehaviorRelay.createDefault(1.0f)
    private val rateIsEnabledRelay = BehaviorRelay.createDefault(false)
    private val rateBinding = CommandSubject(rateValueRelay, rateIsEnabledRelay)

    /**
     * Wires one player in both directions: its state and enabled flags flow into the proxy relays,
     * and commands on the proxy bindings flow out to it. Returns a single disposable so setPlayer
     * can cut every link at once.
     */
    private fun subscribeRelays(player: PlayerController): Disposable {
        val composite = mutableListOf<Disposable>()
        composite.add(player.queue.stateObservable.subscribe(queueStateRelay))
        composite.add(player.currentItem.subscribe(currentItemRelay))
        composite.add(player.currentTime.subscribe(currentTimeRelay))
        composite.add(player.currentDuration.subscribe(currentDurationRelay))
        composite.add(player.state.subscribe(stateRelay))
        composite.add(player.playbackState.subscribe(playbackStateRelay))
        composite.add(player.play.isEnabled.subscribe(playIsEnabledRelay))
        // Play, toggle, stop and reset go through the open onX hooks, so subclasses can change
        // them, and those hooks act on findPlayer() rather than on the captured player.
        composite.add(play.subscribe { onPlay() })
        composite.add(player.pause.isEnabled.subscribe(pauseIsEnabledRelay))
        // Pause, seek, track, jump and rate commands go straight to this captured player through
        // the consumer classes.
        composite.add(pause.subscribe(PauseConsumer(player)))
        composite.add(player.togglePlayOrPause.isEnabled.subscribe(togglePlayOrPauseIsEnabledRelay))
        composite.add(togglePlayOrPause.subscribe { onTogglePlayOrPause() })
        composite.add(player.stop.isEnabled.subscribe(stopIsEnabledRelay))
        composite.add(stop.subscribe { onStop() })
        composite.add(player.reset.isEnabled.subscribe(resetIsEnabledRelay))
        composite.add(reset.subscribe { onReset() })
        composite.add(player.seek.isEnabled.subscribe(seekIsEnabledRelay))
        composite.add(seek.subscribe(SeekConsumer(player)))
        composite.add(player.previousTrack.isEnabled.subscribe(previousTrackIsEnabledRelay))
        composite.add(previousTrack.subscribe(PreviousTrackConsumer(player)))
        composite.add(player.nextTrack.isEnabled.subscribe(nextTrackIsEnabledRelay))
        composite.add(nextTrack.subscribe(NextTrackConsumer(player)))
        composite.add(player.jumpBackward.isEnabled.subscribe(jumpBackwardIsEnabledRelay))
        composite.add(jumpBackward.subscribe(JumpBackwardConsumer(player)))
        composite.add(player.jumpForward.isEnabled.subscribe(jumpForwardIsEnabledRelay))
        composite.add(jumpForward.subscribe(JumpForwardConsumer(player)))
        composite.add(player.rate.value.subscribe(rateValueRelay))
        composite.add(player.rate.isEnabled.subscribe(rateIsEnabledRelay))
        composite.add(rate.subscribe(RateConsumer(player)))
        return CompositeDisposable(composite)
    }

    /**
     * Decides from the mirrored playbackStateRelay, so it uses the last state the inner player
     * published. Any state other than PLAYING, including the WAITING default, leads to onPlay.
     */
    private fun onTogglePlayOrPause() {
        if (playbackStateRelay.value == PlayState.PLAYING) {
            findPlayer()?.let {
                it.pause()
            }
        } else {
            onPlay()
        }
    }

    open fun onPlay() {
        findPlayer()?.let {
            it.play()
        }
    }

    open fun onReset() {
        findPlayer()?.let {
            it.reset()
        }
    }

    open fun onStop() {
        findPlayer()?.let {
            it.stop()
        }
    }

    /**
     * Swaps the inner player. Does nothing if newPlayer is this proxy or already the current
     * player, so setPlayer(null) with no player is a no-op. onComplete runs after the queue load
     * when newPlayer is a Player, and at once otherwise.
     */
    open fun setPlayer(newPlayer: PlayerController?, syncMode: SyncMode = SyncMode.REPLACE, onComplete: (() -> Unit)? = null) {
        if (newPlayer !== this && newPlayer !== findPlayer()) {
            // Dispose of existing connections
            subscription?.dispose()
            subscription = null
            // The old subscription is already gone here, so pausing the old player below cannot
            // push PAUSED into the relays, and the snapshot keeps its handover values.
            val generation = ++playerGeneration

            // Determine actual sync mode
            val actualSyncMode = if (findPlayer() == null) {
                SyncMode.REPLACE
            } else {
                syncMode
            }

            val queueState = queueStateRelay.value ?: PlayerQueue.State.EMPTY
            val time = currentTimeRelay.value?.toNullable()
            // Playback resumes on the new player only if the old one was loaded and not paused.
            // Example: READY with PLAYING gives true, READY with PAUSED gives false, and any load
            // state other than READY gives false.
            val playWhenReady = (stateRelay.value ?: LoadState.IDLE) == LoadState.READY &&
                    (playbackStateRelay.value ?: PlayState.WAITING) != PlayState.PAUSED

            // Pause the current player before handing over
            if (newPlayer != null) {
                // The old player is paused only when handing over to another player; removing the
                // player leaves it as it is.
                findPlayer()?.pause?.invoke()
            }

            if (newPlayer is Player) {
                newPlayer.loadQueue(queueState, time, playWhenReady, actualSyncMode) {
                    // If a later setPlayer call has bumped the generation, this stale load does
                    // not wire relays, but onComplete still runs.
                    if (generation == playerGeneration) {
                        subscription = subscribeRelays(newPlayer)
                    }
                    onComplete?.invoke()
                }
            } else if (newPlayer != null) {
                subscription = subscribeRelays(newPlayer)
                onComplete?.invoke()
            } else {
                // With no player, every relay returns to its initial default, so observers see an
                // idle, fully disabled player.
                queueStateRelay.accept(PlayerQueue.State.EMPTY)
                currentItemRelay.accept(None)
                currentTimeRelay.accept(None)
                currentDurationRelay.accept(None)
                stateRelay.accept(LoadState.IDLE)
                playbackStateRelay.accept(PlayState.WAITING)
                playIsEnabledRelay.accept(false)
                pauseIsEnabledRelay.accept(false)
                togglePlayOrPauseIsEnabledRelay.accept(false)
                stopIsEnabledRelay.accept(false)
                resetIsEnabledRelay.accept(false)
                seekIsEnabledRelay.accept(false)
                previousTrackIsEnabledRelay.accept(false)
                nextTrackIsEnabledRelay.accept(false)
                jumpBackwardIsEnabledRelay.accept(false)
                jumpForwardIsEnabledRelay.accept(false)
                rateValueRelay.accept(1.0f)
                rateIsEnabledRelay.accept(false)
                onComplete?.invoke()
            }
            // Assigned as soon as loadQueue has been started, so findPlayer() returns the new
            // player even while its load is still pending.
            player = newPlayer
        }
    }

    /**
     * Single read point for the inner player; every forwarding method below goes through it.
     */
    fun findPlayer() = player

    override val play: EnabledSubject<Unit>
        get() = playBinding

    override val pause: EnabledSubject<Unit>
        get() = pauseBinding

    override val stop: EnabledSubject<Unit>
        get() = stopBinding

    override val reset: EnabledSubject<Unit>
        get() = resetBinding

    override val seek: EnabledSubject<Long>
        get() = seekBinding

    override val previousTrack: EnabledSubject<Unit>
        get() = previousTrackBinding

    override val nextTrack: EnabledSubject<Unit>
        get() = nextTrackBinding

    override val jumpBackward: EnabledSubject<Long>
        get() = jumpBackwardBinding

    override val jumpForward: EnabledSubject<Long>
        get() = jumpForwardBinding

    override val rate: CommandSubject<Float>
        get() = rateBinding

    override val stateObservable: BehaviorRelay<PlayerQueue.State>
        get() = queueStateRelay

    override val currentDuration: BehaviorRelay<Optional<Long>>
        get() = currentDurationRelay

    override val currentItem: BehaviorRelay<Optional<PlayerItem>>
        get() = currentItemRelay

    override val currentTime: BehaviorRelay<Optional<Long>>
        get() = currentTimeRelay

    override val state: BehaviorRelay<LoadState>
        get() = stateRelay

    override val playbackState: BehaviorRelay<PlayState>
        get() = playbackStateRelay

    override val togglePlayOrPause: EnabledSubject<Unit>
        get() = togglePlayOrPauseBinding

    /**
     * Queue storage and item operations forward to the inner player's queue. With no player, or no
     * storage or items there, they do nothing. clear() serves both the storage and the queue
     * operations, so it empties both.
     */
    override fun clear() {
        findPlayer()?.queue?.playerQueueStorage?.clear()
        clearItems()
    }

    fun clearItems() {
        findPlayer()?.queue?.player?.clear()
    }

    override fun updateState(state: PlayerQueue.State) {
        findPlayer()?.let {
            it.queue.player?.updateState(state)
        }
    }

    override fun save(state: PlayerQueue.State) {
        findPlayer()?.let {
            it.queue.playerQueueStorage?.save(state)
        }
    }

    override fun load(): PlayerQueue.State? {
        return findPlayer()?.queue?.playerQueueStorage?.load()
    }

    /**
     * Item operations reach the inner player's queue.player, with indexes and ids passed through
     * unchanged.
     */
    override fun selectItem(index: Int) {
        findPlayer()?.let {
            it.queue.player?.selectItem(index)
        }
    }

    override fun replaceItems(items: List<PlayerQueue.Item>) {
        findPlayer()?.let {
            it.queue.player?.replaceItems(items)
        }
    }

    override fun insertItem(item: PlayerQueue.Item, atIndex: Int?) {
        findPlayer()?.let {
            it.queue.player?.insertItem(item, atIndex)
        }
    }

    override fun insertItems(items: List<PlayerQueue.Item>, atIndex: Int?) {
        findPlayer()?.let {
            it.queue.player?.insertItems(items, atIndex)
        }
    }

    override fun removeItems(itemIds: List<Int>) {
        findPlayer()?.let {
            it.queue.player?.removeItems(itemIds)
        }
    }

    override fun moveItems(itemIds: List<Int>, toIndex: Int) {
        findPlayer()?.let {
            it.queue.player?.moveItems(itemIds, toIndex)
        }
    }

    /**
     * Forwards only when the inner player is a QueuePlayerController. With no player, or any other
     * kind of player, nothing happens and onComplete is never called.
     */
    override fun loadQueue(
        queueState: PlayerQueue.State,
        time: Long?,
        playWhenReady: Boolean,
        syncMode: SyncMode,
        onComplete: () -> Unit
    ) {
        findPlayer()?.let {
            if (it is QueuePlayerController) {
                return it.loadQueue(queueState, time, playWhenReady, syncMode, onComplete)
            }
        }
    }

    /**
     * Destroys the inner player, then setPlayer(null) resets the relays and clears the reference.
     * With no player, both steps do nothing.
     */
    override fun destroy() {
        player?.destroy()
        setPlayer(null)
    }
}
