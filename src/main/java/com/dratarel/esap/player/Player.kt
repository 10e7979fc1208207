/*
 * Wraps a Playback adapter and a PlayerQueue, and exposes reactive streams for the current item,
 * position and duration, along with command subjects whose enabled state comes from those streams.
 * The init block subscribes each command to a private handler that drives the adapter or the
 * queue. A pending seek target in seekTime overrides the adapter's reported time until that seek
 * completes. Companion hooks mark the player active in a shared PlayerHolder on play and clear it
 * on stop. When PlayerPositionStorage is initialized, item, time and duration snapshots are
 * paired, and each item change saves the previous item's position.
 */
package com.dratarel.esap.player

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dratarel.esap.core.binding.CommandSubject
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.playback.Playback
import com.dratarel.esap.player.playback.PlaybackProvider
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.position.PlayerPositionStorage
import com.dratarel.esap.player.proxy.ConnectedPlayer
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.QueueStateStorage
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.withLatestFrom

class Player(
    val adapter: Playback,
    private val lifecycleOwner: LifecycleOwner? = null,
    queueStorage: QueueStateStorage
) : QueuePlayerController, LifecycleObserver {

    /** Load state of the player. */
    enum class LoadState {
        /** Player is idle. */
        IDLE,
        /** Player is loading. */
        LOADING,
        /** Player is ready. */
        READY,
        /** Player is in an error state. */
        ERROR,
    }

    /** Playback state of the player. */
    enum class PlayState {
        /** Player is not playing. */
        WAITING,
        /** Player is playing. */
        PLAYING,
        /** Player playback is paused. */
        PAUSED,
        /** Playback reached the end. */
        ENDED,
    }

    enum class SyncMode {
        KEEP,
        REPLACE,
        MERGE
    }

    /**
     * Hysteresis flag for jumpForward. It is read and written inside that combiner and also set by
     * seekBackward, so its value depends on earlier emissions as well as the current one.
     */
    private var canJumpForward = false

    /**
     * Created on first access, which happens during construction because the currentItem
     * initializer reads itemsObservable.
     */
    override val queue: PlayerQueue by lazy {
        PlayerQueue(
            adapter.queue,
            queueStorage
        )
    }

    /**
     * Emits None when the queue has no current item, and otherwise the PlayerItem wrapped by the
     * queue item.
     */
    override val currentItem: Observable<Optional<PlayerItem>> =
        queue.itemsObservable.map(CurrentItemMapper)

    /**
     * A pending seek target wins over the adapter's time. For example, after a seek to 60000 while
     * the adapter still reports 12000, this emits 60000 until the seek callback clears seekTime.
     * startWith(None) gives subscribers an immediate value, and replay(1).refCount shares one
     * upstream subscription.
     */
    override val currentTime: Observable<Optional<Long>> by lazy {
        Observable.combineLatest(
            seekTime,
            adapter.currentTime,
            SeekTimeCombiner()
        ).distinctUntilChanged().startWith(None).replay(1).refCount()
    }

    /**
     * Holds the target of the latest seek still in flight, and None otherwise. The None default
     * lets combineLatest emit before any seek happens.
     */
    private val seekTime: BehaviorRelay<Optional<Long>> = BehaviorRelay.createDefault(None)

    /**
     * Uses the adapter's duration when it has one and otherwise falls back to the current item's
     * duration, so seek and jump can be enabled before the adapter reports a duration.
     */
    override val currentDuration: Observable<Optional<Long>> by lazy {
        Observable.combineLatest(
            adapter.durationObservable,
            currentItem,
            DurationCombiner()
        ).distinctUntilChanged().startWith(None)
            .replay(1).refCount()
    }

    override val state: Observable<LoadState> = adapter.state
    override val playbackState: Observable<PlayState> = adapter.playbackState

    /**
     * Enabled while an item exists and the state is anything but PLAYING, which includes WAITING,
     * PAUSED and ENDED.
     */
    override val play: EnabledSubject<Unit> by lazy {
        EnabledSubject(
            Observable.combineLatest(
                currentItem,
                playbackState,
                NotPlayingCombiner()
            )
        )
    }
    /**
     * Enabled only while an item exists and the state is PLAYING.
     */
    override val pause: EnabledSubject<Unit> by lazy {
        EnabledSubject(
            Observable.combineLatest(
                currentItem,
                playbackState,
                PlayingCombiner()
            )
        )
    }
    /**
     * Enabled whenever an item exists. The init subscription decides between play and pause from
     * the latest playbackState.
     */
    override val togglePlayOrPause: EnabledSubject<Unit> by lazy { EnabledSubject(currentItem.map(QueueItemFilter)) }
    override val stop: EnabledSubject<Unit> by lazy { EnabledSubject<Unit>() }
    override val reset: EnabledSubject<Unit> by lazy { EnabledSubject<Unit>() }
    /**
     * Requires both an item and a known duration, where the duration is either the adapter's or
     * the item's fallback.
     */
    override val seek: EnabledSubject<Long> by lazy {
        EnabledSubject(Observable.combineLatest(currentItem, currentDuration, PlayableCombiner()))
    }
    /**
     * Enabled whenever an item exists. Whether previous restarts the current item or moves back is
     * decided in handlePreviousTrack.
     */
    override val previousTrack: EnabledSubject<Unit> by lazy { EnabledSubject(currentItem.map(ItemPresenceFilter)) }
    override val nextTrack: EnabledSubject<Unit> by lazy { EnabledSubject(currentItem.map(PlaybackItemFilter)) }
    /**
     * Enabled only while the duration is known and the position is past adapter.getSeekInterval(). A
     * missing time counts as 0, which keeps jumping backward disabled.
     */
    override val jumpBackward: EnabledSubject<Long> by lazy {
        // For example, with an interval of 10000, a time of 8000 gives -2000 and stays disabled,
        // while 15000 gives 5000 and enables.
        EnabledSubject(
            Observable.combineLatest(
                this.currentTime,
                this.currentDuration,
                BiFunction<Optional<Long>, Optional<Long>, Boolean> { time, totalDuration ->
                    totalDuration.component1() != null &&
                        (time.toNullable() ?: 0L) - adapter.getSeekInterval() > 0L
                }
            )
        )
    }
    override val jumpForward: EnabledSubject<Long> by lazy {
        EnabledSubject(
            Observable.combineLatest(
                this.currentTime,
                this.currentDuration,
                BiFunction<Optional<Long>, Optional<Long>, Boolean> { time, totalDuration ->
                    val duration = totalDuration.component1()
                    // An unknown duration disables the button and resets the flag, so it must
                    // climb back above 35s left before it re-enables.
                    if (duration == null) {
                        canJumpForward = false
                    } else {
                        // Hysteresis: enable above 35s left, disable below 25s left
                        val timeLeft =
                            duration - (time.toNullable() ?: 0L)
                        // With a duration of 100000: at time 60000 there are 40000 left, which
                        // enables; at 70000 there are 30000 left, which keeps the previous value;
                        // at 80000 there are 20000 left, which disables.
                        if (timeLeft > 35_000) {
                            canJumpForward = true
                        } else if (timeLeft < 25_000) {
                            canJumpForward = false
                        }
                    }
                    canJumpForward
                }
            )
        )
    }
    /**
     * The rate command takes the adapter's rate stream as its value source and a constant true as
     * its enabled source.
     */
    override val rate: CommandSubject<Float> by lazy { CommandSubject(adapter.rateObservable, Observable.just(true)) }

    /**
     * The scan starts from (None, None) and shifts each snapshot in, so the first element of the
     * pair is the previous snapshot and the second is the current one. The first emission gives
     * (None, Some), which ItemChangeHandler ignores.
     */
    private val queueSnapshots =
        Observable.combineLatest(currentItem, currentTime, currentDuration, TripleCombiner())
            .scan(Pair(None, None), StateAccumulator)

    /**
     * Collects every subscription made in init so that destroy can release them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * withLatestFrom reads the paired stream's latest value when a command fires, without letting
     * that stream trigger the command. A command is dropped if the paired stream has not emitted
     * yet.
     */
    init {
        disposables.add(play.subscribe { playPlayback() })
        disposables.add(pause.subscribe { pausePlayback() })
        disposables.add(
            togglePlayOrPause.withLatestFrom(playbackState)
                .subscribe { (_, state) -> handlePlaybackState(state) }
        )
        disposables.add(stop.subscribe { stopPlayback() })
        disposables.add(reset.subscribe { resetQueue() })
        disposables.add(seek.subscribe { seekTo(it) })
        disposables.add(
            previousTrack.withLatestFrom(currentTime)
                .subscribe { (_, time) -> handlePreviousTrack(time.toNullable()) }
        )
        disposables.add(nextTrack.subscribe { handleNextTrack() })
        disposables.add(
            jumpBackward.withLatestFrom(currentTime)
                .subscribe { (seekValue, time) -> seekBackward(time.toNullable(), seekValue) }
        )
        disposables.add(
            jumpForward.withLatestFrom(currentTime)
                .subscribe { (seekValue, time) -> seekForward(time.toNullable(), seekValue) }
        )
        disposables.add(rate.subscribe { setRate(it) })
        // Checked once at construction, so a storage initialized later does not enable position
        // saving for this player.
        if (PlayerPositionStorage.isInitialized) {
            disposables.add(queueSnapshots.subscribe(ItemChangeHandler))
        }
    }

    /**
     * Stops first, so the stop hook still runs, and only then disposes, after which commands no
     * longer reach their handlers.
     */
    override fun destroy() {
        stopPlayback()
        disposables.dispose()
    }

    override fun loadQueue(
        queueState: PlayerQueue.State,
        position: Long?,
        playWhenReady: Boolean,
        syncMode: SyncMode,
        onComplete: () -> Unit
    ) {
        // REPLACE only runs onComplete and never reaches the adapter. KEEP and MERGE are forwarded
        // together with the callback.
        if (syncMode == SyncMode.REPLACE) {
            onComplete()
            return
        }
        adapter.loadQueue(queueState, position, playWhenReady, syncMode, onComplete)
    }

    private fun seekBackward(time: Long?, seekValue: Long) {
        // A missing time counts as 0.
        seekToPosition((time ?: 0L) - seekValue)
        // Jumping back re-enables forward jumps. The next combiner emission keeps this unless
        // fewer than 25s remain.
        canJumpForward = true
    }

    private fun seekForward(time: Long?, seekValue: Long) {
        // A missing time counts as 0, so the target equals seekValue.
        seekToPosition((time ?: 0L) + seekValue)
    }

    private fun handleNextTrack() {
        // At the end of the queue, playback pauses and the queue wraps to its first item instead
        // of advancing.
        if (queue.hasNext()) {
            queue.playNext()
        } else {
            adapter.pause()
            queue.playFirst()
        }
    }

    private fun pausePlayback() {
        adapter.pause()
    }

    private fun playPlayback() {
        // The hook runs before adapter.play. The default hook makes this instance the holder's
        // active player.
        onPlayHook?.invoke(this)
        adapter.play()
    }

    private fun handlePreviousTrack(time: Long?) {
        // && binds before ||. A time of 12000 restarts the current item, a time of 4000 with a
        // previous item moves back, and a null time with a previous item moves back. With no
        // previous item, the current item always restarts at 0.
        if (time != null && time > 10000 || !queue.hasPrevious()) {
            seekToPosition(0)
        } else {
            queue.playPrevious()
        }
    }

    private fun setRate(rate: Float) {
        adapter.setRate(rate)
    }

    private fun resetQueue() {
        // Stopping goes through the stop subject, so it runs via its subscription before the queue
        // is cleared.
        stop.invoke()
        queue.clear()
    }

    private fun seekTo(position: Long) {
        seekToPosition(position)
    }

    private fun stopPlayback() {
        // The adapter stops before the hook runs. The default hook clears the holder only if this
        // player is the active one.
        adapter.stop()
        onStopHook?.invoke(this)
    }

    private fun handlePlaybackState(playState: PlayState) {
        // Any state other than PLAYING counts as not playing, so WAITING and ENDED start playback.
        if (playState == PlayState.PLAYING) {
            pausePlayback()
        } else {
            playPlayback()
        }
    }

    private fun seekToPosition(position: Long) {
        // The target is published before the adapter call so that currentTime shows it at once.
        // For example, if seeks to 30000 and then 60000 overlap, the first callback sees 60000,
        // not 30000, and leaves it in place.
        seekTime.accept(position.toOptional())
        adapter.seekTo(position) {
            // Only clear the pending seek time if no newer seek replaced it
            if (seekTime.value?.toNullable() == position) {
                seekTime.accept(None)
            }
        }
    }

    /**
     * The hooks are shared by every Player instance. The setters replace the defaults, and null
     * disables a hook.
     */
    companion object {
        val holder = PlayerHolder()

        private var onPlayHook: ((Player) -> Unit)? = { player ->
            holder.setActivePlayer(player)
        }

        private var onStopHook: ((Player) -> Unit)? = { player ->
            if (player.isActive()) {
                holder.setActivePlayer(null)
            }
        }

        /**
         * Builds a ConnectedPlayer rather than a Player, passing the owner's lifecycle, or null
         * when there is no owner.
         */
        fun createWithFactory(
            identifier: String,
            context: Context,
            adapterFactory: PlaybackProvider,
            lifecycleOwner: LifecycleOwner?,
            onPlay: ((PlayerController, Boolean) -> Unit)?
        ): PlayerController {
            return ConnectedPlayer(
                identifier,
                context,
                adapterFactory,
                lifecycleOwner?.lifecycle,
                onPlay
            )
        }

        /**
         * Adapts a plain callback into a PlaybackProvider and then delegates to createWithFactory.
         */
        fun createWithCallback(
            identifier: String,
            context: Context,
            adapterCallback: () -> Playback,
            lifecycleOwner: LifecycleOwner? = null,
            onPlay: ((PlayerController, Boolean) -> Unit)? = null
        ): PlayerController {
            return createWithFactory(
                identifier,
                context,
                AdapterFactoryWrapper(adapterCallback),
                lifecycleOwner,
                onPlay
            )
        }

        fun setOnStopHandler(handler: ((Player) -> Unit)?) {
            onStopHook = handler
        }

        fun setOnPlayHandler(handler: ((Player) -> Unit)?) {
            onPlayHook = handler
        }

        private class AdapterFactoryWrapper(private val adapterCallback: () -> Playback) :
            PlaybackProvider {
            /**
             * The getter runs the callback on every read, so each access can return a different
             * Playback.
             */
            override val playback: Playback
                get() = adapterCallback()
        }
    }

    private class NotPlayingCombiner : BiFunction<Optional<PlayerItem>, PlayState, Boolean> {
        override fun apply(
            optionalItem: Optional<PlayerItem>,
            playState: PlayState
        ): Boolean {
            // True for an existing item in WAITING, PAUSED or ENDED.
            return optionalItem.component1() != null && playState != PlayState.PLAYING
        }
    }

    private class PlayingCombiner : BiFunction<Optional<PlayerItem>, PlayState, Boolean> {
        override fun apply(
            optionalItem: Optional<PlayerItem>,
            playState: PlayState
        ): Boolean {
            return optionalItem.component1() != null && playState == PlayState.PLAYING
        }
    }

    private class PlayableCombiner : BiFunction<Optional<PlayerItem>, Optional<Long>, Boolean> {
        override fun apply(optionalItem: Optional<PlayerItem>, optionalTime: Optional<Long>): Boolean {
            // The second argument is the duration stream in seek, so seek needs an item and a
            // known duration.
            return optionalItem.component1() != null && optionalTime.component1() != null
        }
    }

    private class DurationCombiner :
        BiFunction<Optional<Long>, Optional<PlayerItem>, Optional<Long>> {
        override fun apply(
            optionalDuration: Optional<Long>,
            optionalItem: Optional<PlayerItem>
        ): Optional<Long> {
            // The adapter's duration takes priority.
            var duration = optionalDuration.component1()
            val item = optionalItem.component1()
            if (duration == null) {
                duration = item?.duration
            }
            // Returns None only when both the adapter and the item lack a duration.
            return duration.toOptional()
        }
    }

    private class SeekTimeCombiner :
        BiFunction<Optional<Long>, Optional<Long>, Optional<Long>> {
        override fun apply(optionalSeekTime: Optional<Long>, optionalTime: Optional<Long>): Optional<Long> {
            val seekTime = optionalSeekTime.component1()
            // A pending seek hides the adapter time, and when there is none the adapter time
            // passes through, including None.
            return (seekTime ?: optionalTime.toNullable()).toOptional()
        }
    }

    private object CurrentItemMapper : Function<Optional<PlayerQueue.Item>, Optional<PlayerItem>> {
        override fun apply(queueItem: Optional<PlayerQueue.Item>): Optional<PlayerItem> {
            val item = queueItem.component1()
            // Returns None for an empty queue.
            return item?.item.toOptional()
        }
    }

    /**
     * This is the same presence check as ItemPresenceFilter and PlaybackItemFilter, here for
     * togglePlayOrPause.
     */
    private object QueueItemFilter : Function<Optional<PlayerItem>, Boolean> {
        override fun apply(optionalItem: Optional<PlayerItem>): Boolean {
            return optionalItem.component1() != null
        }
    }

    private object ItemPresenceFilter : Function<Optional<PlayerItem>, Boolean> {
        override fun apply(optionalItem: Optional<PlayerItem>): Boolean {
            return optionalItem.component1() != null
        }
    }

    private object PlaybackItemFilter : Function<Optional<PlayerItem>, Boolean> {
        override fun apply(optionalItem: Optional<PlayerItem>): Boolean {
            return optionalItem.component1() != null
        }
    }

    /**
     * Wrapping the triple in Some makes it match the Optional element type that StateAccumulator
     * expects.
     */
    private class TripleCombiner :
        Function3<Optional<PlayerItem>, Optional<Long>, Optional<Long>, Some<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>> {
        override fun apply(
            playerItem: Optional<PlayerItem>,
            currentTime: Optional<Long>,
            totalDuration: Optional<Long>
        ): Some<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>> {
            return Some(
                Triple(
                    playerItem,
                    currentTime,
                    totalDuration
                )
            )
        }
    }

    /** Keeps the previous and the current snapshot. */
    private object StateAccumulator :
        BiFunction<Pair<Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>, Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>>, Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>, Pair<Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>, Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>>> {
        override fun apply(
            acc: Pair<Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>, Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>>,
            current: Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>
        ): Pair<Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>, Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>> {
            // The old current snapshot becomes the previous one, and the oldest snapshot is
            // dropped.
            return Pair(acc.second, current)
        }
    }

    /** Stores the playback position of the previous item when the current item changes. */
    private object ItemChangeHandler :
        Consumer<Pair<Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>, Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>>> {
        override fun accept(snapshots: Pair<Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>, Optional<Triple<Optional<PlayerItem>, Optional<Long>, Optional<Long>>>>) {
            // Both snapshots are needed, so the first emission, whose previous snapshot is None,
            // exits here.
            val old = snapshots.first.toNullable() ?: return
            val new = snapshots.second.toNullable() ?: return
            if (old.first.toNullable() == null) {
                return
            }
            // Time ticks and duration updates for the same item emit here too. Only a changed
            // identifier counts as an item change, which includes a change to no item.
            if (old.first.toNullable()?.identifier == new.first.toNullable()?.identifier) {
                return
            }
            // Without both the previous position and duration there is nothing to store.
            val position = old.second.toNullable() ?: return
            val duration = old.third.toNullable() ?: return
            // A zero duration yields 0.0, so that item is treated as just started.
            val percent: Double = if (duration == 0L) 0.0 else position.toDouble() / duration.toDouble()
            // Items with a DVR window length never get a saved position.
            if (old.first.toNullable()?.dvrWindowLengthMillis != null) {
                return
            }
            // With a duration of 100000: a position of 3000 (0.03) clears the saved position,
            // 95000 (0.95) stores the full duration as finished, and 40000 (0.4) stores 40000.
            if (percent < 0.05) {
                PlayerPositionStorage.updatePosition(old.first.toNullable()!!, null, null)
            } else if (percent > 0.9) {
                PlayerPositionStorage.updatePosition(old.first.toNullable()!!, duration, duration)
            } else {
                PlayerPositionStorage.updatePosition(old.first.toNullable()!!, position, duration)
            }
        }
    }
}
