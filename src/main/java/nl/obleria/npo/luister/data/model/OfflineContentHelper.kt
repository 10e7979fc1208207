/*
 * Tracks one offline download item for a player item and republishes that item's progress as a
 * DownloadState flow. Either secondary constructor starts an asynchronous lookup on the given
 * scope. Once an item is set, a fresh IO scope is created, and the item's state flow is collected,
 * mapped and emitted into downloadState. Setting a new item cancels the previous collection, so
 * only the latest item's states reach the flow. release cancels that collection and releases the
 * item, while deleteOfflineContent deletes the item and clears the reference.
 */
package nl.obleria.npo.luister.data.model

import app.player.state.OfflineDownloadItem
import app.player.state.PlayerState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.AppLogger
import app.model.DownloadFailed
import app.model.Downloading
import app.model.Ended
import app.model.Idle
import app.model.OfflineItemMetadata
import app.model.DownloadState
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import player.PlayerItem
import player.toNPOSourceConfig
import app.source.SourceResolver

class OfflineContentHelper private constructor(
    private val scope: CoroutineScope,
    private val offlineContentManager: SourceResolver
) {

    /**
     * Holds Ended until a collected item emits, and collectors see only the latest value.
     */
    val downloadState: MutableStateFlow<DownloadState> = MutableStateFlow<DownloadState>(Ended.INSTANCE)

    /**
     * Owned by the current observation; it is replaced on each non-null item change and cancelled
     * by release.
     */
    private var renewableScope: CoroutineScope? = null
    private var offlineContent: OfflineDownloadItem? = null

    // Cancels the flows of the previous offline content and hands out a fresh scope
    private fun resetScope(): CoroutineScope {
        renewableScope?.cancel("--> Offline content changed to: $offlineContent, cancel existing flows")
        return CoroutineScope(Dispatchers.IO).also { scope ->
            renewableScope = scope
        }
    }


    private fun setOfflineContent(offlineContent: OfflineDownloadItem?) {
        this.offlineContent = offlineContent
        // A null item stops here, so no new observation is started for it.
        offlineContent ?: return
        startObservingDownloadState() // start collecting states when offline content changed
    }

    fun deleteOfflineContent() {
        offlineContent?.delete()
        setOfflineContent(null)
    }

    /**
     * Converts the item to a source config and resolves it in the background, then observes
     * whatever item the resolver returns.
     */
    fun startDownloadingItem(playerItem: PlayerItem) {
        scope.launch {
            val source = playerItem.toNPOSourceConfig()
            val offlineContent = offlineContentManager.resolveSource(source)
            setOfflineContent(offlineContent)
        }
    }

    constructor(
        playerItem: PlayerItem,
        scope: CoroutineScope,
        offlineContentManager: SourceResolver
    ) : this(scope, offlineContentManager) {
        // Looks the item up by its stream URL.
        getOfflineContent(playerItem.streamUrl)
    }

    constructor(
        offlineItemMetadata: OfflineItemMetadata,
        scope: CoroutineScope,
        offlineContentManager: SourceResolver
    ) : this(scope, offlineContentManager) {
        // Looks the item up by the metadata id rather than by a stream URL.
        getOfflineContent(offlineItemMetadata.id)
    }

    private fun getOfflineContent(streamUrl: String) {
        scope.launch {
            try {
                setOfflineContent(offlineContentManager.resolveUrl(streamUrl))
            } catch (exception: Exception) {
                AppLogger.error(
                    exception,
                    "Something went wrong while getting offline content from NPO Lib / Bitmovin"
                )
            }
        }
    }

    private fun startObservingDownloadState() {
        resetScope().launch {
            // Reads the item when the coroutine runs; a null item ends the coroutine without
            // emitting anything.
            val content = offlineContent ?: return@launch
            // collectLatest drops a handler that has not finished when a newer state arrives. Each
            // player-style state is translated into a DownloadState, and Offline becomes
            // DownloadFailed carrying the reason's localized message.
            content.downloadState?.collectLatest { state ->
                val newState = when (state) {
                    is PlayerState2.Ended -> Downloading(0.0f)
                    is PlayerState2.Playing -> Downloading(state.progress)
                    is PlayerState2.Seeking -> Downloading(state.position)
                    is PlayerState2.Loading -> Idle.INSTANCE
                    is PlayerState2.Idle -> Ended.INSTANCE
                    is PlayerState2.Offline -> DownloadFailed(
                        state.reason.localizedMessage ?: ""
                    )
                }
                val uniqueId = content.uniqueId
                AppLogger.debug("--> state received: $newState --> $state for: $uniqueId")
                downloadState.emit(newState)
            }
        }
    }

    /**
     * Returns null until a lookup has resolved an item.
     */
    fun getOfflineSource(startOffset: Double): NPOSourceConfig? = offlineContent?.offlineSource

    fun release() {
        // Stops the state collection; downloadState keeps the last value it emitted.
        renewableScope?.cancel()
        renewableScope = null
        offlineContent?.release()
    }

}
