/*
 * Wraps an ExoPlayer built from the injected track selector, load control, bandwidth meter,
 * analytics collector and a renderers factory. Almost every player call goes through
 * runOnAppThread, so it executes on the player's application looper and blocks the caller until it
 * finishes. Added listeners and analytics listeners are also recorded in local sets so that
 * release can detach them before the player itself is released. Metadata decoded by the renderers
 * is passed to registered MetadataListener callbacks through the main coroutine scope, and each
 * frame callback runs every registered frame block. Once release has run, the released flag turns
 * listener and metadata-callback add/remove calls into no-ops.
 */
package com.bitmovin.player.core.exoplayer

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.store.Store
import com.bitmovin.player.core.source.ConfigService
import com.bitmovin.player.core.timing.ComponentFactoryProvider
import com.bitmovin.player.core.track.PlayerTrackSelector
import com.bitmovin.player.core.bandwidth.PlayerBandwidthMeter
import com.bitmovin.player.core.analytics.PlayerAnalyticsCollector
import com.bitmovin.player.core.renderer.PlayerRenderersFactory
import com.bitmovin.player.core.metadata.MetadataListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import i6.a_2

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Only loadControl and analyticsCollector are kept as properties; the other arguments are used
 * only while the player and its dependencies are built.
 */
internal class ExoPlayerWrapper2(
    context: Context,
    store: Store,
    scopeProvider: ScopeProvider,
    trackSelector: PlayerTrackSelector,
    private val loadControl: LoadControlWrapper,
    private val analyticsCollector: PlayerAnalyticsCollector,
    bandwidthMeter: PlayerBandwidthMeter,
    configService: ConfigService
) : ExoPlayerWrapper {

    private val tweaksConfig = configService.config.tweaksConfig
    /**
     * Kept as a lambda so the renderers factory reads the tweak flag each time it asks, not a
     * value captured once here.
     */
    private val shouldApplyTtmlRegionWorkaround = { tweaksConfig.shouldApplyTtmlRegionWorkaround }
    private val devicesRequiringSurfaceWorkaround = tweaksConfig.devicesThatRequireSurfaceWorkaround
    private val dependencyCreator = ComponentFactoryProvider.getComponentFactory()
    private val mainScope = scopeProvider.createMainScope()
    /**
     * Lazy because exoPlayer is declared further down; the dispatcher is first needed in init,
     * after exoPlayer has been built.
     */
    private val appThreadDispatcher by lazy { dependencyCreator.createLooperDispatcher(exoPlayer.applicationLooper, "ExoPlayer app thread dispatcher") }

    /**
     * Each set is immutable and replaced on every add or remove, so a forEach already running
     * keeps iterating its own snapshot.
     */
    private var analyticsListeners = emptySet<AnalyticsListener>()
    private var metadataCallbacks = emptySet<MetadataListener>()
    private var listeners = emptySet<Player.Listener>()
    private var renderFrameBlocks = emptySet<() -> Unit>()

    /**
     * The renderer index is turned into a renderer type on the thread that decoded the metadata;
     * delivery is then launched in mainScope, so nothing is delivered once release cancels that
     * scope.
     */
    private val onMetadataDecoded: (a_2, Double, Int) -> Unit = { metadata, presentationTimeUs, rendererIndex ->
        val rendererType = analyticsCollector.getRendererType(rendererIndex)

        mainScope.launch {
            // Reads the callback set when the coroutine runs, not when it was launched.
            metadataCallbacks.forEach { it.onMetadataDecoded(metadata, presentationTimeUs, rendererType) }
        }
    }

    /**
     * Handed to the renderers factory; runs every registered block in turn on whichever thread
     * invokes it.
     */
    private val onRenderFrame = {
        renderFrameBlocks.forEach { it() }
    }

    private val renderersFactory = PlayerRenderersFactory(context, onMetadataDecoded, onRenderFrame, shouldApplyTtmlRegionWorkaround, devicesRequiringSurfaceWorkaround)
    private val exoPlayer = dependencyCreator.createExoPlayerBuilder(context, renderersFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setBandwidthMeter(bandwidthMeter)
        .v(false)
        .setAnalyticsCollector(analyticsCollector)
        .build()

    private var surface: Surface? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var released = false

    init {
        attachListeners()

        when {
            surface != null -> runOnAppThread { exoPlayer.setVideoSurface(surface) }
            surfaceHolder != null -> runOnAppThread { exoPlayer.setVideoSurfaceHolder(surfaceHolder) }
        }

        // Initial state goes through the public setters, so each value is applied on the app
        // thread like later calls.
        setPlaybackParameters(PlaybackParameters.DEFAULT)
        // Maps the store's 0–100 volume to 0–1, e.g. 75 becomes 0.75f; a muted state forces 0f
        // whatever the stored volume.
        setVolume(if (store.state.volumeFlow.value.isMuted) 0f else store.state.volumeFlow.value.volume / 100f)
        setPlayWhenReady(false)
        setSeekParameters(SeekParameters.DEFAULT)
    }

    override fun addAnalyticsListener(listener: AnalyticsListener?) {
        // Null listeners and any registration made after release are ignored, so nothing reaches a
        // released player.
        if (released || listener == null) {
            return
        }

        this.analyticsListeners += listener
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun addListener(listener: Player.Listener?) {
        if (released || listener == null) {
            return
        }

        listeners += listener
        exoPlayer.addListener(listener)
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        runOnAppThread { exoPlayer.addMediaSource(index, mediaSource) }
    }

    override fun release() {
        // The flag is set first so add/remove calls made from here on are ignored; cancelling
        // mainScope drops metadata deliveries that are still pending.
        released = true
        mainScope.cancel()
        releaseExoPlayer()
        // Cleared last because detachListeners, called from releaseExoPlayer, iterates these same
        // sets.
        clearListeners()
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener?) {
        if (released || listener == null) {
            return
        }

        this.analyticsListeners -= listener
        exoPlayer.removeAnalyticsListener(listener)
    }

    override fun removeListener(listener: Player.Listener?) {
        if (released || listener == null) {
            return
        }

        listeners -= listener
        exoPlayer.removeListener(listener)
    }

    override fun seekTo(positionMs: Long) {
        runOnAppThread { exoPlayer.seekTo(positionMs) }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        runOnAppThread { exoPlayer.setPlaybackParameters(playbackParameters) }
    }

    override fun setSeekParameters(seekParameters: SeekParameters) {
        runOnAppThread { exoPlayer.setSeekParameters(seekParameters) }
    }

    override fun setVideoSurface(surface: Surface?) {
        // A surface and a surface holder are mutually exclusive, so storing one clears the other.
        this.surface = surface
        this.surfaceHolder = null
        runOnAppThread { exoPlayer.setVideoSurface(surface) }
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder
        surface = null
        runOnAppThread { exoPlayer.setVideoSurfaceHolder(surfaceHolder) }
    }

    private fun attachListeners() {
        analyticsListeners.forEach { exoPlayer.addAnalyticsListener(it) }
        listeners.forEach { exoPlayer.addListener(it) }
    }

    private fun clearListeners() {
        analyticsListeners = emptySet()
        metadataCallbacks = emptySet()
        listeners = emptySet()
    }

    private fun releaseExoPlayer() {
        detachListeners()
        runOnAppThread { exoPlayer.release() }
    }

    private fun detachListeners() {
        analyticsListeners.forEach { exoPlayer.removeAnalyticsListener(it) }
        listeners.forEach { exoPlayer.removeListener(it) }
    }

    override fun prepareMediaSources(mediaSourceList: List<MediaSource>, resetPosition: Boolean) {
        // All three calls run in one synchronous block on the app thread, so they happen in this
        // order.
        runOnAppThread {
            exoPlayer.d(resetPosition)
            exoPlayer.j(mediaSourceList)
            exoPlayer.prepare()
        }
    }

    /**
     * The nested getRendererCount call is already on the app thread, so the immediate dispatcher
     * runs it inline instead of blocking again.
     */
    override fun getRendererCapabilities(): Array<RendererCapabilities> = runOnAppThread {
        (0 until getRendererCount()).map { exoPlayer.getRenderer(it).capabilities }.toTypedArray()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        runOnAppThread { exoPlayer.seekTo(windowIndex, positionMs) }
    }

    override fun setRepeatMode(repeatMode: Int) {
        runOnAppThread { exoPlayer.i(repeatMode) }
    }

    override fun addMetadataCallback(onMetadataDecodedCallback: MetadataListener) {
        // Metadata callbacks are never registered with exoPlayer; onMetadataDecoded reads this set
        // directly.
        if (released) return
        metadataCallbacks += onMetadataDecodedCallback
    }

    override fun clearVideo() {
        runOnAppThread { exoPlayer.c() }
    }

    override fun removeMetadataCallback(onMetadataDecodedCallback: MetadataListener) {
        if (released) return
        metadataCallbacks -= onMetadataDecodedCallback
    }

    /**
     * Frame blocks are kept only in this set, which onRenderFrame iterates.
     */
    override fun addOnRenderFrameBlock(onRenderFrameBlock: () -> Unit) {
        renderFrameBlocks += onRenderFrameBlock
    }

    override fun removeOnRenderFrameBlock(onRenderFrameBlock: () -> Unit) {
        renderFrameBlocks -= onRenderFrameBlock
    }

    // Runs the block synchronously on the ExoPlayer application thread and returns its result.
    private fun <T> runOnAppThread(block: () -> T): T = runBlocking(appThreadDispatcher.immediate) { block() }

    /**
     * Read directly on the calling thread, without switching to the app thread.
     */
    override fun getAudioFormat(): Format? = exoPlayer.audioFormat
    override fun getBufferedPosition(): Long = runOnAppThread { exoPlayer.bufferedPosition }
    override fun getCurrentPosition(): Long = runOnAppThread { exoPlayer.currentPosition }
    override fun getCurrentTimeline(): Timeline = runOnAppThread { exoPlayer.currentTimeline }
    override fun getCurrentTrackSelections(): TrackSelectionArray = runOnAppThread { exoPlayer.currentTrackSelections }
    override fun getDuration(): Long = runOnAppThread { exoPlayer.duration }
    override fun getPlayWhenReady(): Boolean = runOnAppThread { exoPlayer.playWhenReady }
    override fun getPlaybackLooper(): Looper = exoPlayer.playbackLooper
    override fun getPlaybackParameters(): PlaybackParameters = runOnAppThread { exoPlayer.playbackParameters }
    override fun getPlaybackState(): Int = runOnAppThread { exoPlayer.playbackState }
    override fun getRendererCount(): Int = runOnAppThread { exoPlayer.rendererCount }
    override fun getRendererType(rendererIndex: Int): Int = runOnAppThread { exoPlayer.getRendererType(rendererIndex) }
    override fun getVideoFormat(): Format? = exoPlayer.videoFormat
    override fun isCurrentWindowLive(): Boolean = runOnAppThread { exoPlayer.isCurrentWindowLive }
    override fun setPlayWhenReady(playWhenReady: Boolean) { runOnAppThread { exoPlayer.playWhenReady = playWhenReady } }
    /**
     * Values outside 0–1 are clamped, e.g. 1.5f becomes 1f and -0.2f becomes 0f.
     */
    override fun setVolume(volume: Float) { runOnAppThread { exoPlayer.volume = volume.coerceIn(0f, 1f) } }
    override fun stop() {
        runOnAppThread {
            exoPlayer.stop()
            // Already on the app thread here, so the nested runOnAppThread inside setPlayWhenReady
            // runs inline.
            setPlayWhenReady(false)
        }
    }
}
