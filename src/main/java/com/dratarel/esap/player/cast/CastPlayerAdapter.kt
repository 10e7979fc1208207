/*
 * Drives a Cast remote media client as a playback and queue backend, publishing its state through
 * Rx relays. Each command is built as an Observable and pushed into one request relay, and the
 * init block runs those requests one after another in the order they arrived, so a queue load,
 * pause, seek and play happen in sequence. Setting client registers a status callback and a
 * progress listener, which feed refreshStatus, refreshQueue and applyProgress to update current
 * time, duration, load state, play state, rate and the local queue mirror. Some queue writes also
 * update the mirror at once by merging the inserted items. Items with a DVR window have their
 * positions turned into epoch milliseconds, counted from now minus the window length.
 */
package com.dratarel.esap.player.cast

import com.dratarel.esap.player.Player
import com.dratarel.esap.player.playback.Playback
import com.dratarel.esap.player.cast.rx.toRemoteMediaClientRx
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.PlayerQueueOperations
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.properties.Delegates
import org.threeten.bp.Instant
import timber.log.Timber
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

/**
 * castModel maps items in both directions and rebuilds the queue mirror from device data; the seek
 * interval is read from it once, at construction.
 */
class CastPlayerAdapter(private val castModel: CastItemMapper) : Playback, PlayerQueueOperations {
    /**
     * Each emitted Observable is one pending remote command; nothing subscribes to it until the
     * init block's concatMap reaches it.
     */
    private val requests = PublishRelay.create<Observable<MediaChannelResult>>()
    /**
     * None until a client reports progress, and set back to None by refreshStatus whenever there
     * is no media status.
     */
    override val currentTime: BehaviorRelay<Optional<Long>> = BehaviorRelay.createDefault(None)
    private val duration: BehaviorRelay<Optional<Long>> = BehaviorRelay.createDefault(None)
    override val state: BehaviorRelay<Player.LoadState> = BehaviorRelay.createDefault(Player.LoadState.IDLE)
    override val playbackState: BehaviorRelay<Player.PlayState> = BehaviorRelay.createDefault(Player.PlayState.WAITING)
    /**
     * 0 means there is no client or no status yet; otherwise refreshStatus copies the device's
     * playback rate here.
     */
    private val rate: BehaviorRelay<Float> = BehaviorRelay.createDefault(0f)
    /**
     * The queue operations are this adapter itself.
     */
    override val queue: CastPlayerAdapter = this
    /**
     * Local mirror of the remote queue. It starts as EMPTY, so the value!! reads below have a
     * value from construction on.
     */
    private val queueStateRelay: BehaviorRelay<PlayerQueue.State> =
        BehaviorRelay.createDefault(PlayerQueue.State.EMPTY)
    private val queueState: Observable<PlayerQueue.State> = queueStateRelay
    /**
     * getSeekInterval returns this cached value.
     */
    private val seekIntervalMs: Long = castModel.getSeekIntervalMs()
    /**
     * The callback and the progress listener are moved from the old client to the new one in the
     * client setter.
     */
    private val callback = ClientCallback()
    private val progressListener =
        RemoteMediaClient.ProgressListener { progressMs, durationMs ->
            applyProgress(progressMs, durationMs)
        }


    /**
     * Loads queueState onto the device according to syncMode. REPLACE completes at once without
     * touching the device. KEEP, or any other mode while the mirror is empty, replaces the remote
     * queue. Any other mode with a non-empty mirror inserts the items instead. onComplete runs
     * when the last request returns a result; with no client the method returns early and
     * onComplete is never called.
     */
    override fun loadQueue(
        queueState: PlayerQueue.State,
        startTime: Long?,
        playWhenReady: Boolean,
        syncMode: Player.SyncMode,
        onComplete: () -> Unit
    ) {
        when (syncMode) {
            // Nothing to do
            Player.SyncMode.REPLACE -> onComplete()
            else -> {
                val client = client ?: return
                // Example: KEEP gives true; any mode other than KEEP and REPLACE gives true only
                // while the mirror holds no items, for instance after refreshQueue found an empty
                // remote queue.
                val initialReplace = when (syncMode) {
                    Player.SyncMode.KEEP -> true
                    else -> queueStateRelay.value!!.isEmpty
                }
                // The insert flag is the inverse of initialReplace and only changes how
                // buildQueueItems picks autoplay.
                val items = buildQueueItems(
                    queueState.items,
                    queueState.autoPlayNextItem,
                    !initialReplace
                )
                // Replacing with an empty state stops the remote player instead of loading an
                // empty queue.
                val request = if (initialReplace && queueState.isEmpty) {
                    client.toRemoteMediaClientRx().stop()
                } else if (initialReplace) {
                    val commands = mutableListOf<Observable<MediaChannelResult>>()
                    // The load starts at the state's selected index, or at 0 when nothing is
                    // selected.
                    commands.add(
                        client.toRemoteMediaClientRx().queueLoad(
                            items,
                            queueState.index ?: 0,
                            0,
                            null
                        )
                    )
                    // The pause right after the load keeps the device paused until the optional
                    // seek and play below have been applied.
                    commands.add(client.toRemoteMediaClientRx().pause())
                    // The selected item is needed so startTime can be turned into an absolute time
                    // when the item has a DVR window.
                    val item = queueState.index?.let { queueState.items[it].item }
                    if (startTime != null) {
                        // For a DVR item, startTime is an offset into the window and becomes an
                        // epoch timestamp; for other items it is sent unchanged.
                        if (item != null) {
                            commands.add(
                                client.toRemoteMediaClientRx().seek(
                                    adjustForDvrWindow(startTime, item)
                                )
                            )
                        } else {
                            commands.add(client.toRemoteMediaClientRx().seek(startTime))
                        }
                    }
                    if (playWhenReady) {
                        commands.add(client.toRemoteMediaClientRx().play())
                    }
                    // The last command is held back so SyncCompletionFunction can be chained onto
                    // it; the earlier ones are queued now, and because requests run in order,
                    // onComplete fires only after all of them.
                    val lastCommand = commands.removeAt(commands.lastIndex)
                    commands.forEach {
                        requests.accept(it)
                    }
                    lastCommand
                } else {
                    client.toRemoteMediaClientRx().queueInsertItems(items, 0, null)
                }
                // onComplete is tied to the result of whichever request was chosen above, whether
                // stop, the last load step or the insert.
                requests.accept(request.flatMap(SyncCompletionFunction(onComplete)))
            }
        }
    }

    /**
     * Pushes state to the device when there is a client, then always stores it in the mirror, even
     * with no client.
     */
    override fun updateState(state: PlayerQueue.State) {
        if (!state.isEmpty) {
            // With insert true and autoPlayNextItem false, only the first item is marked to
            // autoplay.
            val items = buildQueueItems(state.items, state.autoPlayNextItem, true)
            client?.also {
                requests.accept(
                    it.toRemoteMediaClientRx().queueLoad(
                        items,
                        state.index ?: 0,
                        0,
                        null
                    )
                )
            }
        } else {
            // An empty state stops the remote player instead of loading an empty queue.
            client?.also {
                requests.accept(it.toRemoteMediaClientRx().stop())
            }
        }
        queueStateRelay.accept(state)
    }

    /**
     * Loads items as a new remote queue starting at position 0. The mirror is not changed here,
     * and nothing happens when there is no client.
     */
    override fun replaceItems(items: List<PlayerQueue.Item>) {
        client?.let { client ->
            val queueItems =
                buildQueueItems(items, queueStateRelay.value!!.autoPlayNextItem, true)
            val request = client.toRemoteMediaClientRx().queueLoad(queueItems, 0, 0, null)
            requests.accept(request)
        }
    }

    /**
     * Sends the items to the device and merges them into the mirror at once, using index as a cast
     * itemId. Nothing happens when there is no client.
     */
    override fun insertItems(items: List<PlayerQueue.Item>, index: Int?) {
        client?.let { client ->
            val queueItems = buildQueueItems(
                items,
                queueStateRelay.value!!.autoPlayNextItem, false
            )
            val request = client.toRemoteMediaClientRx().queueLoadOrInsertItems(
                queueItems,
                index ?: 0, 0, null
            )
            requests.accept(request)
            mergeQueueItems(items, index)
        }
    }

    /**
     * Unlike insertItems, this merges the mirror before queuing the request, and the request also
     * starts playing the inserted item.
     */
    override fun insertItem(item: PlayerQueue.Item, index: Int?) {
        client?.let { client ->
            val queueItems = buildQueueItems(
                listOf(item),
                queueStateRelay.value!!.autoPlayNextItem, false
            )
            val request = client.toRemoteMediaClientRx().queueInsertAndPlayItem(
                queueItems.first(), index ?: 0, null
            )
            mergeQueueItems(listOf(item) , index)
            requests.accept(request)
        }
    }

    /**
     * Calls are ignored; neither the remote queue nor the mirror changes.
     */
    override fun moveItems(itemIds: List<Int>, index: Int) {
        // Not supported
    }

    /**
     * itemIds are cast item ids, the same values queueState stores in each item's itemId.
     */
    override fun removeItems(itemIds: List<Int>) {
        client?.let { client ->
            val request = client.toRemoteMediaClientRx().queueRemoveItems(itemIds.toIntArray(), null)
            requests.accept(request)
        }
    }

    /**
     * The remove-all request is only sent when the client's cached media queue reports item ids.
     */
    override fun clear() {
        client?.let { client ->
            val mediaQueue = client.mediaQueue
            val itemIds = mediaQueue.itemIds
            if (itemIds.isNotEmpty()) {
                val request = client.toRemoteMediaClientRx().queueRemoveAllItems()
                requests.accept(request)
            }
        }
    }

    /**
     * position is passed as the item id argument of queueJumpToItem.
     */
    override fun selectItem(position: Int) {
        client?.let { client ->
            requests.accept(client.toRemoteMediaClientRx().queueJumpToItem(position, null))
        }
    }

    override fun setRate(rate: Float) {
        client?.let { client ->
            requests.accept(
                client.toRemoteMediaClientRx().setPlaybackRate(
                    rate.toDouble()
                )
            )
        }
    }

    /**
     * The play state is published right away, before any reply from the device; the next
     * refreshStatus replaces it with the device's real state.
     */
    override fun play() {
        playbackState.accept(Player.PlayState.PLAYING)
        client?.let { client ->
            requests.accept(
                client.toRemoteMediaClientRx().play()
            )
        }
    }

    /**
     * As with play, the state is published before the device replies and is later replaced by
     * refreshStatus.
     */
    override fun pause() {
        playbackState.accept(Player.PlayState.PAUSED)
        client?.let { client ->
            requests.accept(
                client.toRemoteMediaClientRx().pause()
            )
        }
    }

    /**
     * position is sent to the device as given. onComplete runs when the seek result arrives, and
     * never when there is no client.
     */
    override fun seekTo(position: Long, onComplete: () -> Unit) {
        val client = client ?: return

        val currentItem = currentItem
        if (currentItem != null) {
            val adjustedPosition: Long = adjustForDvrWindow(position, currentItem)

            Timber.tag("liveseek").d("GoogleCastPlayerAdapter Seeking to $position. Old calculated seek value is $adjustedPosition. Now: ${Instant.now().toEpochMilli()}")
        }

        requests.accept(
            client.toRemoteMediaClientRx().seek(position)
                .flatMap(SeekCompletionFunction(onComplete))
        )
    }

    /**
     * Stopping only pauses the remote player, so its queue stays loaded.
     */
    override fun stop() {
        pause()
    }


    override fun getSeekInterval(): Long = seekIntervalMs

    override val rateObservable: Observable<Float> get() = rate

    override val durationObservable: Observable<Optional<Long>> get() = duration

    override val stateObservable: Observable<PlayerQueue.State>
        get() = queueState

    /**
     * This subscription lasts as long as the adapter does. concatMap subscribes to each queued
     * request only after the previous one completes, so remote calls never overlap.
     */
    init {

        requests
            .concatMap(PassThroughFunction)
            .subscribe(NoOpConsumer)
    }


    /**
     * Runs after a queue fetch returns: it rebuilds the mirror from the client's current status
     * and media queue through queueState, then passes the result on unchanged.
     */
    private inner class QueueRefreshFunction(private val client: RemoteMediaClient) :
        Function<MediaChannelResult, Observable<MediaChannelResult>> {

        override fun apply(result: MediaChannelResult): Observable<MediaChannelResult> {
            queueStateRelay.accept(
                castModel.queueState(
                    client.mediaStatus,
                    client.mediaQueue
                )
            )

            return (Observable.just(result))
        }
    }

    /**
     * A client change moves the callback and the 500 ms progress listener from the old client to
     * the new one and sets the queue cache to 50 items, then refreshes. With null, refreshStatus
     * resets the play relays to idle, but refreshQueue returns early, so the mirror keeps its last
     * value.
     */
    var client: RemoteMediaClient? by Delegates.observable<RemoteMediaClient?>(null) { prop, old, new ->
        if (old != null) {
            old.unregisterCallback(callback)
            old.removeProgressListener(progressListener)
        }
        if (new != null) {
            new.registerCallback(callback)
            new.addProgressListener(progressListener, 500L)
            new.mediaQueue.setCacheCapacity(50)
        }
        refreshStatus()
        refreshQueue()
    }

    /**
     * A negative duration together with a DVR window is treated as live: progress passes through
     * and the duration becomes the window length. Example: durationMs -1 with a 7,200,000 ms
     * window publishes a duration of 7,200,000. In every other case both values pass through
     * unchanged.
     */
    private fun applyProgress(progressMs: Long, durationMs: Long) {
        // The window is 0 when there is no current item or no DVR window, which selects the
        // non-live branch.
        val dvrWindowMs = currentItem?.dvrWindowLengthMillis ?: 0L
        if (durationMs < 0 && dvrWindowMs > 0) {
            val calculatedProgress =
                progressMs - Instant.now().minusMillis(dvrWindowMs).toEpochMilli()
            currentTime.accept(Some(progressMs))
            duration.accept(Some(dvrWindowMs))
            Timber.tag("liveseek")
                .d("GoogleCastPlayerAdapter live casting progress updated called with $progressMs. Duration $durationMs. Calculated progress ${calculatedProgress}. Now: ${Instant.now().toEpochMilli()}")
        } else {
            // Not live. Progress
            currentTime.accept(Some(progressMs))
            duration.accept(Some(durationMs))
        }
    }

    /**
     * Results are ignored; only the side effects of the functions chained onto each request
     * matter.
     */
    private object NoOpConsumer : Consumer<MediaChannelResult> {
        override fun accept(result: MediaChannelResult) {
            // no-op
        }
    }


    /**
     * An identity mapping, so concatMap subscribes to each request Observable exactly as it was
     * queued.
     */
    private object PassThroughFunction :
        Function<Observable<RemoteMediaClient.MediaChannelResult>, Observable<RemoteMediaClient.MediaChannelResult>> {
        override fun apply(t: Observable<RemoteMediaClient.MediaChannelResult>) = t
    }

    /**
     * Calls onComplete for each result the request emits, then passes that result on.
     */
    private class SyncCompletionFunction(private val onComplete: () -> Unit) :
        Function<MediaChannelResult, Observable<MediaChannelResult>> {
        override fun apply(result: MediaChannelResult): Observable<MediaChannelResult> {
            onComplete()
            return (Observable.just(result))
        }
    }

    /**
     * Behaves the same as SyncCompletionFunction; it is chained onto seek requests.
     */
    private class SeekCompletionFunction(private val onComplete: () -> Unit) :
        Function<MediaChannelResult, Observable<MediaChannelResult>> {
        override fun apply(result: MediaChannelResult): Observable<MediaChannelResult> {
            onComplete()
            return (Observable.just(result))
        }
    }

    /**
     * Forwards the client's queue and status callbacks to the refresh methods.
     */
    private inner class ClientCallback : RemoteMediaClient.Callback() {
        override fun onQueueStatusUpdated() {
            refreshQueue()
        }

        override fun onStatusUpdated() {
            refreshStatus()
        }
    }

    /**
     * When the cached queue has items, fetches itemCount items starting at index 0 and rebuilds
     * the mirror once the fetch returns. A remote queue with zero items sets the mirror to EMPTY
     * at once. With no client the mirror is left untouched.
     */
    private fun refreshQueue() {
        val client = client ?: return
        val mediaQueue = client.mediaQueue
        val itemCount = mediaQueue.itemCount
        if (itemCount > 0) {
            requests.accept(
                client.toRemoteMediaClientRx()
                    .mediaQueue
                    .fetchMoreItems(0, itemCount, 0)
                    .flatMap(QueueRefreshFunction(client))

            )
        } else {
            queueStateRelay.accept(PlayerQueue.State.EMPTY)
        }
    }

    /**
     * Maps the device player state onto LoadState and PlayState. Buffering, playing and paused
     * give READY, loading gives LOADING, and anything else gives IDLE. Only playing and paused
     * give a play state other than WAITING.
     */
    private fun refreshStatus() {
        val status = client?.mediaStatus

        var stateUpdated = false
        if (status != null) {
            val streamPosition = status.streamPosition
            val mediaInfo = status.mediaInfo
            // A missing mediaInfo is passed as duration 0, which applyProgress treats as not live.
            applyProgress(streamPosition, mediaInfo?.streamDuration ?: 0L)
            rate.accept(status.playbackRate.toFloat())
            when (status.playerState) {
                MediaStatus.PLAYER_STATE_BUFFERING -> {
                    state.accept(Player.LoadState.READY)
                    playbackState.accept(Player.PlayState.WAITING)
                    stateUpdated = true
                }
                MediaStatus.PLAYER_STATE_PLAYING -> {
                    state.accept(Player.LoadState.READY)
                    playbackState.accept(Player.PlayState.PLAYING)
                    stateUpdated = true
                }
                MediaStatus.PLAYER_STATE_PAUSED -> {
                    state.accept(Player.LoadState.READY)
                    playbackState.accept(Player.PlayState.PAUSED)
                    stateUpdated = true
                }
                MediaStatus.PLAYER_STATE_LOADING -> {
                    state.accept(Player.LoadState.LOADING)
                    playbackState.accept(Player.PlayState.WAITING)
                    stateUpdated = true
                }
                else -> {
                    // Idle or unknown player state
                    state.accept(Player.LoadState.IDLE)
                    playbackState.accept(Player.PlayState.WAITING)
                    stateUpdated = true
                }
            }
        }

        // This is reached only when there is no client or no status, because every branch of the
        // when above sets the flag. All relays then go back to their initial values.
        if (!stateUpdated) {
            currentTime.accept(None)
            duration.accept(None)
            state.accept(Player.LoadState.IDLE)
            playbackState.accept(Player.PlayState.WAITING)
            rate.accept(0f)
        }
    }

    /**
     * Picks a start time for each item. A DVR item with the default start time gets the window
     * length, which adjustForDvrWindow turns into the current epoch time, since now minus the
     * window plus the window is now. A DVR item with an explicit start is converted to epoch
     * milliseconds. Any other item keeps its given start, or 0.
     */
    private fun buildQueueItems(
        items: List<PlayerQueue.Item>,
        autoPlayNext: Boolean,
        insert: Boolean
    ): Array<MediaQueueItem> =
        items
            .mapIndexed { index, item ->
                val mediaInfo = castModel.toMediaInfo(item.item)!!
                val providedStart = item.startTime
                val dvrWindowLengthMillis = item.item.dvrWindowLengthMillis
                val startTimeMs = when {
                    providedStart == PlayerQueue.Item.defaultStartTime && dvrWindowLengthMillis != null ->
                        adjustForDvrWindow(dvrWindowLengthMillis, item.item)
                    providedStart != null && dvrWindowLengthMillis != null ->
                        adjustForDvrWindow(providedStart, item.item)
                    providedStart != null ->
                        providedStart
                    else ->
                        0

                }
                // If autoPlayNext is set, every item autoplays. Otherwise only index 0 can
                // autoplay, and with insert false only while the remote queue is empty; a missing
                // client counts as non-empty. Example: insert false with 3 remote items gives
                // false for all items.
                val autoPlay = when {
                    autoPlayNext -> true
                    (client?.mediaQueue?.itemCount != 0 && !insert) || index != 0 -> false
                    else -> true
                }
                // The preload time of 10.0 is in seconds, which is what MediaQueueItem expects.
                MediaQueueItem.Builder(mediaInfo)
                    .setCustomData(mediaInfo.customData!!)
                    .setStartTime(startTimeMs.toDouble())
                    .setAutoplay(autoPlay)
                    .setPreloadTime(10.0)
                    .build()
            }
            .toTypedArray()

    /**
     * Applies an insert to the mirror without waiting for the device. The other state fields stay
     * as they were, and an empty list changes nothing.
     */
    private fun mergeQueueItems(items: List<PlayerQueue.Item>, index: Int?) {
        if (items.isEmpty()) {
            return
        }
        val currentQueue = queueStateRelay.value!!.items.toMutableList()
        val queueIndex = index?.let {
            // Matches on each item's itemId field, not on list position. Example: for items with
            // itemId values 3, 4 and 5, inserting at 4 places the new items before the one with
            // itemId 4. An index of 7, or null, appends them.
            currentQueue.indexOfFirst { it.itemId == index }
        } ?: -1
        if (queueIndex >= 0) {
            currentQueue.addAll(queueIndex, items)
        } else {
            currentQueue.addAll(items)
        }
        // An unset index becomes 0, so after a merge the mirror always has a selected item.
        val newState = queueStateRelay.value!!.copy(
            items = currentQueue,
            index = queueStateRelay.value!!.index ?: 0
        )
        queueStateRelay.accept(newState)
    }

    /**
     * Turns an offset into the DVR window into an absolute time: the window start, now minus the
     * window length, plus position. Example: a 600,000 ms window and position 120,000 give now
     * minus 480,000. Without a window the position is returned unchanged.
     */
    private fun adjustForDvrWindow(position: Long, item: PlayerItem): Long {
        if (item.dvrWindowLengthMillis != null) {
            val windowMs = item.dvrWindowLengthMillis!!
            val windowStart = Instant.now().minusMillis(windowMs)
            val currentProgram = windowStart.plusMillis(position)
            return currentProgram.toEpochMilli()
        } else {
            return position
        }
    }

    /**
     * The item at the mirror's selected index, or null when no index is selected; applyProgress,
     * seekTo and the DVR handling in loadQueue read it.
     */
    val currentItem
        get() = queueStateRelay.value
            ?.let { state -> state.index?.let { state.items[it].item } }
}
