/*
 * Creates a DownloadHelper and starts its preparation on a dedicated handler thread, then lets the
 * caller poll for the result. createAndPrepareDownloadHandler blocks the calling thread while the
 * creation runs on a dispatcher built over that thread's looper, and registers this object as the
 * prepare callback. onPrepared and onPrepareError then set two volatile flags, and
 * waitUntilPrepared spins on them. The helper is reused by later calls until close quits the
 * thread and releases it.
 */
package com.bitmovin.player.core.offline

import android.os.HandlerThread

import com.bitmovin.player.core.download.createDownloadHelper
import com.bitmovin.player.core.timing.ComponentFactory
import com.bitmovin.player.core.timing.TimeSource
import com.bitmovin.player.core.timing.toMilliseconds
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.y_2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import java.io.Closeable
import java.io.IOException

import kotlinx.coroutines.d
import kotlinx.coroutines.runBlocking

/**
 * Helper which utilizes a separate thread for creating and preparing a [DownloadHelper].
 * */
internal class OffThreadDownloadHelper(private val dependencyCreator: ComponentFactory,
                                       private val timeProvider: TimeSource,
                                       ) :
    Closeable,
    DownloadHelper.Callback {

    /**
     * Assigned only inside createAndPrepareDownloadHandler and cleared by close; the private
     * setter leaves callers read-only access.
     */
    var downloadHelper: DownloadHelper? = null
        private set
    /**
     * Volatile so that the polling loop in waitUntilPrepared sees writes made by the prepare
     * callbacks on other threads.
     */
    @Volatile
    private var prepared = false
    @Volatile
    private var prepareFailed = false

    /**
     * Created and started on first access, so the thread exists only once the dispatcher or close
     * needs it.
     */
    private val handlerThread by lazy {
        dependencyCreator.createHandlerThread("OffThreadDownloadHelper").apply {
            start()
        }
    }

    private val dispatcher by lazy {
        dependencyCreator.createDispatcher(handlerThread.looper)
    }

    override fun close() {
        prepared = false
        dispatcher.d()
        if (handlerThread.isAlive) {
            handlerThread.quit()
        }
        downloadHelper?.release()
        downloadHelper = null
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        prepared = false
        prepareFailed = true
    }

    override fun onPrepared(helper: DownloadHelper) {
        prepared = true
        prepareFailed = false
    }

    /**
     *
     * Run the provided methods on another thread, by using a separate [downloadHelper] instance.
     *
     * @return a downloadHelper which was used or created
     */
    fun createAndPrepareDownloadHandler(
        mediaItem: MediaItem,
        factory: y_2?,
        trackSelectorParameters: DefaultTrackSelector.Parameters =
            DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT,
        rendererCapabilities: Array<RendererCapabilities> = arrayOf(),
    ) = runBlocking(dispatcher) {
        // An existing helper is returned as it is, so mediaItem and the other arguments have no
        // effect after the first call until close clears it; prepare runs only for a newly created
        // helper.
        val downloadHelper = downloadHelper ?: createDownloadHelper(
            mediaItem,
            factory,
            trackSelectorParameters,
            rendererCapabilities
        ).also {
            this@OffThreadDownloadHelper.downloadHelper = it
            it.prepare(this@OffThreadDownloadHelper)
        }

        return@runBlocking downloadHelper
    }

    /**
     * Wait until helper is prepared, preparation failed, or [timeout] has passed.
     * @return true if successful, otherwise false
     */
    fun waitUntilPrepared(timeout: Double): Boolean {
        val start = timeProvider.currentTime
        // Busy-waits with Thread.yield instead of blocking. The loop ends on either callback flag,
        // or once the elapsed currentTime reaches toMilliseconds(timeout).
        while (!prepared && !prepareFailed && timeProvider.currentTime - start < toMilliseconds(timeout)) {
            Thread.yield()
        }
        // Returns false both on failure and on timeout, so this value alone does not tell the two
        // apart.
        return prepared
    }
}
