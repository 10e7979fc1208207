/*
 * Gathers the construction of Android handlers and threads, coroutine dispatchers, ad, cast-queue
 * and playlist components, media-engine builders and the playback clock behind instance methods,
 * so callers get their collaborators from one object that can be swapped for another. The class
 * holds no state, and each method that calls a constructor returns a new object on every call. It
 * passes itself into the playlist controller and the playback clock, so objects built there can
 * use the same factory.
 */
package com.bitmovin.player.core.timing

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.advertising.AdBreakEventsKt
import com.bitmovin.player.core.advertising.AdController
import com.bitmovin.player.core.advertising.AdLoader
import com.bitmovin.player.core.advertising.AdsManager
import com.bitmovin.player.core.cast.CastQueueController
import com.bitmovin.player.core.cast.CastQueueControllerImpl
import com.bitmovin.player.core.cast.PlaylistController
import com.bitmovin.player.core.cast.SourceController
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.offline.PlaybackClock
import com.bitmovin.player.core.source.InternalSource
import com.bitmovin.player.core.store.PlaybackStore
import com.bitmovin.player.core.time.TimeService
import com.bitmovin.player.core.tracking.AdPlayer
import com.bitmovin.player.core.tracking.AdPlayerFactory
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.o3_2
import com.google.android.exoplayer2.w_2
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

internal class ComponentFactory {

    fun createIntent(packageContext: Context, clazz: Class<*>): Intent {
        return Intent(packageContext, clazz)
    }

    /**
     * The returned Handler posts to the main looper, so its callbacks run on the UI thread.
     */
    fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * The thread is returned unstarted, and callers must start it before its looper is available
     * to pass to createDispatcher.
     */
    fun createHandlerThread(name: String): HandlerThread {
        return HandlerThread(name)
    }

    fun createHandlerDispatcher(looper: Looper, name: String?): MainCoroutineDispatcher {
        return ye.e_2.b(Handler(looper), name)
    }

    /**
     * The name defaults to null, and the result is the same object createHandlerDispatcher
     * returns, typed as a plain CoroutineDispatcher.
     */
    fun createDispatcher(
        looper: Looper,
        name: String? = null
    ): CoroutineDispatcher = createHandlerDispatcher(looper, name)

    fun createCastContext(context: Context): m7.b_2 {
        return m7.b_2.g(context)
    }

    /**
     * Passes a newly built default PlayerConfig rather than one supplied by the caller.
     */
    fun createAdPlayer(context: Context): AdPlayer {
        return AdPlayerFactory.create(context, PlayerConfig())
    }

    fun createAdView(context: Context, videoAdPlayer: AdPlayer, adViewGroup: ViewGroup?): AdBreakEventsKt {
        return AdBreakEventsKt(context, videoAdPlayer, adViewGroup)
    }

    /**
     * The builder is created with the given renderers factory, and no further options are set
     * here.
     */
    fun createExoPlayerBuilder(context: Context, renderersFactory: o3_2): w_2.b_2 {
        return w_2.b_2(context, renderersFactory)
    }

    fun createCastQueueController(
        mediaQueue: MediaQueue,
        scopeProvider: ScopeProvider
    ): CastQueueController {
        return CastQueueControllerImpl(mediaQueue, scopeProvider)
    }

    fun createPlaylistController(
        sources: List<InternalSource>,
        remoteControlConfig: RemoteControlConfig
    ): PlaylistController {
        // Passes this factory along, so the playlist controller can build further components
        // through the same instance.
        return PlaylistController(sources, remoteControlConfig, componentFactory = this)
    }

    fun createSourceController(
        sourceConfig: SourceConfig,
        remoteControlConfig: RemoteControlConfig
    ): SourceController {
        return SourceController(sourceConfig, remoteControlConfig)
    }

    fun createAdsRenderingSettings(): AdsRenderingSettings {
        // The settings come from the IMA SDK's shared ImaSdkFactory instance.
        return ImaSdkFactory.getInstance().createAdsRenderingSettings()
    }

    fun createAdsManager(
        store: PlaybackStore,
        eventEmitter: EventEmitter,
        scopeProvider: ScopeProvider,
        timeService: TimeService,
        adLoader: AdLoader,
        adPlayer: AdController,
        adUiViewGroup: ViewGroup?
    ): AdsManager {
        // Forwards every argument unchanged in constructor order, and adUiViewGroup may be null.
        return AdsManager(store, eventEmitter, scopeProvider, timeService, adLoader, adPlayer, adUiViewGroup)
    }

    fun createPlaybackClock(): PlaybackClock {
        // Pairs this factory with a SystemTimeSource, giving the clock both wall-clock and
        // elapsed-realtime readings.
        return PlaybackClock(this, SystemTimeSource())
    }
}
