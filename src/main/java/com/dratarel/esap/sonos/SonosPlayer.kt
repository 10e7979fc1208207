/*
 * Adapts a Sonos device to the app's Playback and queue-operation interfaces. Commands from the
 * app go to the `client` device, and device callbacks (track changes and Sonos events) are turned
 * into the BehaviorRelays that publish time, duration, load state and play state. Queue items are
 * first converted to (URI, SonosQueueItem) pairs through the PlaybackConfig. Some device calls run
 * through runOnSonos on the RxJava io scheduler with errors only logged, while others call the
 * device directly on the caller's thread. Assigning `client` registers this object as its listener
 * and refreshes state, so the device is only reached once a client is set.
 */
package com.dratarel.esap.sonos

import android.annotation.SuppressLint
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.playback.Playback
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.PlayerQueueOperations
import com.dratarel.esap.player.queue.RelayPlayerQueue
import com.dratarel.esap.sonos_controller.exception.UpnpException
import com.dratarel.esap.sonos_controller.sonos.SonosDevice
import com.dratarel.esap.sonos_controller.sonos.listener.BaseSonosPlayer
import com.dratarel.esap.sonos_controller.sonos.model.SonosEvent
import com.dratarel.esap.sonos_controller.sonos.model.SonosPlayState
import com.dratarel.esap.sonos_controller.sonos.model.SonosQueueItem
import com.dratarel.esap.sonos_controller.sonos.model.SonosTrackInfo
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import timber.log.Timber

class SonosPlayer(
    private val sonosModel: PlaybackConfig
) : BaseSonosPlayer(), Playback, PlayerQueueOperations {
    /**
     * Holds the track position multiplied by 1000 (75 becomes 75000), or None when there is no
     * track; updateTrackInfo feeds both this relay and durationObservable.
     */
    override val currentTime = BehaviorRelay.createDefault<Optional<Long>>(None)
    override val durationObservable = BehaviorRelay.createDefault<Optional<Long>>(None)
    override val state = BehaviorRelay.createDefault(Player.LoadState.IDLE)
    override val playbackState = BehaviorRelay.createDefault(Player.PlayState.WAITING)
    /**
     * Nothing in this class emits to this relay after its initial 0f.
     */
    override val rateObservable: BehaviorRelay<Float> = BehaviorRelay.createDefault(0f)


    override fun setRate(rate: Float) {
    }


    override fun getSeekInterval() = sonosModel.getInterval()
    /**
     * Records the last state passed to updateState; loadQueue reads it to decide whether to clear,
     * and its EMPTY default makes the first loadQueue clear the device queue.
     */
    private val queueStateRelay = BehaviorRelay.createDefault(PlayerQueue.State.EMPTY)
    override val stateObservable: Observable<PlayerQueue.State> = queueStateRelay
    override val queue = RelayPlayerQueue()

    override fun seekTo(position: Long, onComplete: () -> Unit) {
        Timber.tag("~!").d("seek is triggered:")
        // onComplete runs on the io thread inside the action, so it still fires when client is
        // null, and it is skipped if seek throws.
        runOnSonos({
            client?.seek(position.toInt())
            onComplete()
        }, "Error while performing seek action on Sonos device")
    }


    override fun clear() {
        // Runs on the caller's thread and does nothing when no client is set.
        client?.clearQueue()
    }

    override fun replaceItems(items: List<PlayerQueue.Item>) {
        val currentClient = client ?: return
        // Entries are built before clearing, so items without a URI are dropped; everything runs
        // on the caller's thread, and a throwing add leaves the device queue partly filled.
        val addedQueueEntries = buildQueueEntries(items)
        currentClient.clearQueue()
        addedQueueEntries.forEach { (itemUri, queueItem) ->
            currentClient.addToQueue(itemUri, queueItem)
        }
    }

    /**
     * Refreshes only time and duration; play state is updated from onSonosEvent.
     */
    override fun onTrackChanged(track: SonosTrackInfo?) {
        updateTrackInfo(track)
    }


    override fun onSonosEvent(event: SonosEvent?) {
        updateTrackInfo(event?.track)
        updatePlayState()
    }


    /**
     * `index` is matched against the id parsed from each entry's albumArtURI, not used as a
     * position: with an entry whose URI is "7" at offset 2, selectItem(7) calls skipTo(2); no
     * match does nothing.
     */
    override fun selectItem(index: Int) {
        val clientInstance = client ?: return

        // Only the entries this call returns are searched, and the lookup runs on the caller's
        // thread.
        val currentQueue = clientInstance.queueItems(0, 100)

        // Sonos queue items carry the id of their player queue item in the album art URI
        val offset = currentQueue.indexOfFirst { sonosQueueItem ->
            val itemId = sonosQueueItem.albumArtURI.toIntOrNull()
            itemId == index
        }

        if (offset >= 0) {
            clientInstance.skipTo(offset)
        }
    }

    override fun pause() {
        Timber.tag("~!").d("pause is triggered:")
        client?.let { client ->
            playbackState.accept(Player.PlayState.PAUSED)
            runOnSonos({ client.pause() }, "Error while performing pause action on Sonos device")
        }


    }

    override fun play() {
        Timber.tag("~!").d("play is triggered:")
        val client = client ?: return

        // This call runs on the caller's thread, so PLAYING is published only after it returns
        // without throwing.
        client.play()
        playbackState.accept(Player.PlayState.PLAYING)

        runOnSonos(
            { },
            "Error while performing play action on Sonos",
        )
    }

    override fun stop() {
        val client = client ?: return

        // WAITING is published before stop is sent on the io thread.
        playbackState.accept(Player.PlayState.WAITING)


        runOnSonos({ client.stop() }, "Error while performing stop action on Sonos device")
    }

    /**
     * A non-empty state replaces the device queue asynchronously, while an empty one stops the
     * device synchronously; either way the relay is updated at once, before the async sync
     * finishes.
     */
    override fun updateState(state: PlayerQueue.State) {
        if (!state.isEmpty) {
            val addedQueueEntries = buildQueueEntries(state.items)
            val currentClient = client
            if (currentClient != null) {
                runOnSonos(
                    {
                        // Clear the current queue in the Sonos device
                        currentClient.clearQueue()
                        // Add the new items
                        addedQueueEntries.forEach { (itemUri, queueItem) ->
                            currentClient.addToQueue(itemUri, queueItem)
                        }
                    },
                    "Error while syncing the Sonos queue"
                )
            }
        } else {
            client?.stop()
        }

        queueStateRelay.accept(state)
    }




    /**
     * Builds an ordered list of device steps and runs them all in one runOnSonos call, with
     * onComplete passed through so it fires after the last step.
     */
    @SuppressLint("CheckResult")
    override fun loadQueue(
        queueState: PlayerQueue.State,
        position: Long?,
        shouldPlay: Boolean,
        syncMode: Player.SyncMode,
        onComplete: () -> Unit
    ) {

        val currentClient = client
        // REPLACE mode, or having no device, completes at once without touching the device.
        if (syncMode == Player.SyncMode.REPLACE || currentClient == null) {
            onComplete()
            return
        }

        // Clears when syncing in KEEP mode or when the last recorded queue state was empty; the
        // relay has a default, so its value is never null here.
        val shouldClear = syncMode == Player.SyncMode.KEEP || queueStateRelay.value!!.isEmpty

        val functions = mutableListOf<() -> Unit>()
        // Stop remote player when no items are provided,
        // or convert items to queue entries and add them one by one
        if (shouldClear && queueState.isEmpty) {
            // A clearing load with no items reduces to a single stop step.
            functions.add {
                try {
                    currentClient.stop()
                } catch (ex: Exception) {
                    // UPnP errors are logged and the next step runs; any other exception is
                    // rethrown, which ends the remaining steps and makes runOnSonos log the error
                    // instead of calling onComplete.
                    when (ex) {
                        is UpnpException -> Timber.w(ex, "client.stop(), UPnP Error ${ex.errorCode} (${ex.errorDescription}). Continue normally")
                        else -> throw ex
                    }
                }
            }
        } else {
            // Without clearing, items are only appended and the pause, seek and play steps are
            // skipped, leaving current playback untouched.
            if(shouldClear){
                functions.add {
                    try {
                        currentClient.clearQueue()
                    } catch (ex: Exception) {
                        when (ex) {
                            is UpnpException -> Timber.w(ex, " client.clearQueue(), UPnP Error ${ex.errorCode} (${ex.errorDescription}). Continue normally")
                            else -> throw ex
                        }
                    }
                }
            }

            val addedQueueEntries = buildQueueEntries(queueState.items)
            functions += addedQueueEntries.map { (itemUri, queueItem) ->
                {
                    try {
                        currentClient.addToQueue(itemUri, queueItem)

                    } catch (ex: Exception) {
                        when (ex) {
                            is UpnpException -> Timber.w(ex, "client.addToQueue, UPnP Error ${ex.errorCode} (${ex.errorDescription}). Continue normally")
                            else -> throw ex
                        }
                    }
                }
            }
            // Example: KEEP mode, three items, position 5000, shouldPlay true gives seven steps:
            // clear, three adds, pause, seek(5000), play.
            if(shouldClear) {
                functions += {
                    try {
                        currentClient.pause()
                    } catch (ex: Exception) {
                        when (ex) {
                            is UpnpException -> Timber.w(ex, "client.pause(), UPnP Error ${ex.errorCode} (${ex.errorDescription}). Continue normally")
                            else -> throw ex
                        }
                    }
                }
            }
            if(shouldClear) {
                if (position != null) {
                    functions += {
                        try {
                            currentClient.seek(position.toInt())
                        } catch (ex: Exception) {
                            when (ex) {
                                is UpnpException -> Timber.w(ex, "client.seek, UPnP Error ${ex.errorCode} (${ex.errorDescription}). Continue normally")
                                else -> throw ex
                            }
                        }
                    }
                }

                if (shouldPlay) {
                    functions += {
                        try {
                            currentClient.play()
                        } catch (ex: Exception) {
                            when (ex) {
                                is UpnpException -> Timber.w(ex, "client.play(), UPnP Error ${ex.errorCode} (${ex.errorDescription}). Continue normally")
                                else -> throw ex
                            }
                        }
                    }
                }
            }
        }
        // Steps run one after another on a single io thread in list order.
        runOnSonos({
            // Invoke every function in the functions list
            functions.forEach { it() }
        }, "Error while syncing the queue and invoking one of the player commands for the Sonos player adapter", onComplete)


    }

    /**
     * `index` is not used; the single item's entry is sent with playUri, and if the item has no
     * URI the list is empty, so the [0] access throws inside runOnSonos and is only logged.
     */
    override fun insertItem(item: PlayerQueue.Item, index: Int?) {
        val currentClient = client
        if (currentClient != null) {
            val sonosQueueItems = buildQueueEntries(listOf(item))
            Timber.tag("~!").d("queueItems: $sonosQueueItems")


            runOnSonos(
                {
                    currentClient.playUri(sonosQueueItems[0].first, sonosQueueItems[0].second)
                },
                "Error calling playUri on Sonos client",
            )
        }
    }

    /**
     * Unlike insertItem, this runs on the caller's thread and places the entries in the device
     * queue rather than playing them.
     */
    override fun insertItems(items: List<PlayerQueue.Item>, index: Int?) {
        val clientInstance = client ?: return // Safely unwrap the client or return if null.

        val sonosQueueItems = buildQueueEntries(items)

        // Retrieve the current queue from the Sonos client.
        val currentQueue = clientInstance.queueItems(0, 100)

        // Insert at the position of the queue item whose id matches 'index'.
        val offset = currentQueue.indexOfFirst { sonosQueueItem ->
            val itemId = sonosQueueItem.albumArtURI.toIntOrNull()
            // A null index matches nothing, so the items are appended.
            itemId != null && itemId == index
        }

        // Entries go to offset + idx so they keep their order: with offset 4, three items land at
        // 4, 5 and 6.
        if (offset >= 0) {
            // Sequentially add each item in the sonosQueueItems list at the calculated offset.
            sonosQueueItems.forEachIndexed { idx, sonosQueueItem ->
                clientInstance.insertIntoQueue(offset + idx, sonosQueueItem.first, sonosQueueItem.second)
            }
        } else {
            // If no valid offset is found, just add the items to the end of the current queue.
            sonosQueueItems.forEach { sonosQueueItem ->
                clientInstance.addToQueue(sonosQueueItem.first, sonosQueueItem.second)
            }
        }
    }

    override fun moveItems(itemIds: List<Int>, index: Int) {

    }

    /**
     * Each id is looked up by the number parsed from albumArtURI in one snapshot of the queue,
     * taken on the caller's thread.
     */
    override fun removeItems(itemIds: List<Int>) {
        val clientInstance = client ?: return
        val currentQueue = clientInstance.queueItems(0, 100)

        itemIds.forEach { itemId ->
            val queueOffset = currentQueue.indexOfFirst { sonosQueueItem ->
                val sonosItemId = sonosQueueItem.albumArtURI.toIntOrNull()
                sonosItemId == itemId
            }

            if (queueOffset >= 0) {
                // Removing the entry from both the device and the snapshot keeps their offsets
                // aligned: with ids [3, 5, 8], removing 3 at offset 0 shifts 8 to offset 1 in
                // both.
                clientInstance.removeFromQueue(queueOffset)
                // Remove the processed item to prevent it from being considered in further iterations
                currentQueue.removeAt(queueOffset)
            }
        }
    }

    /**
     * Items whose getItemId is null are dropped, so the result can be shorter than `items` and its
     * positions need not match the input's.
     */
    private fun buildQueueEntries(items: List<PlayerQueue.Item>): List<Pair<String, SonosQueueItem>> {
        return items.mapNotNull { item ->
            val itemUri = sonosModel.getItemId(item.item)
            if (itemUri != null) {
                val queueItem = sonosModel.createQueueItem(item.item)
                itemUri to queueItem
            } else {
                null
            }
        }
    }

    /**
     * Used in this class only for the log line in updateTrackInfo.
     */
    val currentItemObservable = Player.holder.foregroundAndBackground.currentItem

    /**
     * On every assignment the listener moves from the old device to the new one, then play state
     * and the current track are read on the io thread; setting null only unregisters.
     */
    var client: SonosDevice? by Delegates.observable<SonosDevice?>(null) { _, oldClient, newClient ->
        runOnSonos({
            oldClient?.removeListener(this@SonosPlayer)
            newClient?.addListener(this@SonosPlayer)
            // Delegates.observable runs this after the property has changed, so updatePlayState
            // already reads the new client.
            updatePlayState()
            updateTrackInfo(newClient?.currentTrack)
        }, "Error swapping client to Sonos")
    }


    /**
     * Returns before the action runs; the action executes on Schedulers.io(), any throwable is
     * logged with errorMessage, and onComplete runs only when the action finishes without
     * throwing.
     */
    private fun runOnSonos(
        action: () -> Unit,
        errorMessage: String,
        onComplete: (() -> Unit)? = null
    ): Disposable {
        return Completable.create { emitter ->
            action()
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                onComplete?.invoke()
            }, { throwable ->
                Timber.e(throwable, errorMessage)
            })
    }

    private fun updateTrackInfo(track: SonosTrackInfo?) {
        Timber.tag("~!").d("currentItem: $currentItemObservable")

        runOnSonos({
            Timber.tag("~!").d("track?.position?: ${track?.let { it.position * 1000 }}")
            Timber.tag("~!").d("track?.duration?: ${track?.let { it.duration * 1000 }}")

            // A null track publishes None to both relays; values are widened to Long before the
            // multiplication by 1000.
            currentTime.accept(track?.let { it.position.toLong() * 1000 }.toOptional())
            durationObservable.accept(track?.let { it.duration.toLong() * 1000 }.toOptional())
        }, "Error while getting current track info from Sonos device")
    }

    private fun updatePlayState() {
        Timber.tag("~!").d("client?.playState: ${client?.playState}")
        // A null client or any state not listed below falls back to IDLE with WAITING.
        when (client?.playState) {
            SonosPlayState.PLAYING -> {
                state.accept(Player.LoadState.READY)
                playbackState.accept(Player.PlayState.PLAYING)
            }
            SonosPlayState.PAUSED_PLAYBACK -> {
                state.accept(Player.LoadState.READY)
                playbackState.accept(Player.PlayState.PAUSED)
            }
            SonosPlayState.ERROR -> {
                state.accept(Player.LoadState.ERROR)
                playbackState.accept(Player.PlayState.WAITING)
            }
            SonosPlayState.TRANSITIONING -> {
                state.accept(Player.LoadState.LOADING)
                playbackState.accept(Player.PlayState.WAITING)
            }
            SonosPlayState.STOPPED -> {
                state.accept(Player.LoadState.IDLE)
                playbackState.accept(Player.PlayState.WAITING)
            }
            else -> {
                state.accept(Player.LoadState.IDLE)
                playbackState.accept(Player.PlayState.WAITING)
            }
        }
    }
}
