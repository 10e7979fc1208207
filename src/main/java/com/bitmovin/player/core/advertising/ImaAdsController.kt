/*
 * Drives ad loading through the IMA SDK. requestAds builds a request for the instance's current
 * source tag, creates a fresh AdsLoader wired to the shared error and loaded listeners, and
 * records it in pendingAdsLoaders under that instance. When IMA reports a loaded AdsManager, the
 * loaded listener initialises it, attaches a VAST or VMAP break config, emits AdManifestLoaded and
 * marks the instance loaded. On error, the error listener forwards the code and message to the
 * registered AdErrorListener. Either outcome detaches the listeners from that instance's loader,
 * and release detaches all remaining ones.
 */
package com.bitmovin.player.core.advertising

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.source.ConfigService
import com.bitmovin.player.core.store.PlaybackStore
import com.bitmovin.player.core.time.TimeService
import com.bitmovin.player.core.timing.ComponentFactory
import com.bitmovin.player.core.timing.toPeriodTime
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.IdentityHashMap

class ImaAdsController(
    private val context: Context,
    private val store: PlaybackStore,
    private val eventEmitter: EventEmitter3,
    private val configService: ConfigService,
    private val timeService: TimeService,
    private val adPlayer: VideoAdPlayer,
    private val dependencyCreator: ComponentFactory,
    private var adViewGroup: ViewGroup?,
) : AdLoader, AdObserver {
    private var adsListener: AdErrorListener? = null
    private var adsLoader: AdsLoader? = null
    /**
     * Keyed by identity, so each AdInstance object maps to the loader made for its own request
     * even if instances compare equal. Entries are removed when that request loads or fails, or
     * when release runs.
     */
    private val pendingAdsLoaders = IdentityHashMap<AdInstance, AdsLoader>()

    private val adsLoadedListener: AdsLoader.AdsLoadedListener = AdsLoader.AdsLoadedListener { adsManagerLoadedEvent: AdsManagerLoadedEvent ->
        val requestUserContext = adsManagerLoadedEvent.userRequestContext as AdsRequestUserContext
        val adInstance = requestUserContext.adInstance
        // Milliseconds from the request to this callback, reported in AdManifestLoaded. The inner
        // duration below is scoped to the if block and does not replace it.
        val duration = System.currentTimeMillis() - requestUserContext.requestTimeMillis
        val adsManager = adsManagerLoadedEvent.adsManager
        // Hands the manager to the configured callback before the player initialises it.
        notifyAdsManagerAvailable(adsManager)

        val renderingSettings = dependencyCreator.createAdsRenderingSettings2()
        val imaUiElements = configService.config.advertisingConfig.imaUiElements

        AdsUtils.configureRenderingSettings(renderingSettings, imaUiElements)

        adsManager.init(renderingSettings)

        adInstance.setAdsManager(adsManager)
        if (adInstance.isVastTag()) {
            // Example: a content duration of -1.0 gives a VAST break duration of 0.0; any other
            // value is used as is.
            val duration = timeService.duration
            // -1.0 marks an unknown duration
            val adBreakDuration = if (duration != -1.0) duration else 0.0
            val adConfig = VastAdBreakConfig(adInstance, adBreakDuration, AdTagType.Vast)
            adInstance.setAdConfig(adConfig)
            adInstance.setVastConfig(adConfig)
        } else {
            adInstance.setAdConfig(DefaultImaAdBreakConfig(adInstance, AdTagType.Vmap))
        }
        eventEmitter.emit(PlayerEvent.AdManifestLoaded(adInstance.adConfig, adInstance.adBreak, duration))

        val message = "loaded ad: ${adInstance.adItem.sources[adInstance.sourceIndex].tag}"
        InternalLogger.debug(message)
        AdsUtils.logger.b(message)
        adInstance.setStatus(AdItemStatus.LOADED)

        releaseAdsLoaderOf(adInstance)
    }

    private fun releaseAdsLoaderOf(adInstance: AdInstance?) {
        val loader = adInstance?.let { pendingAdsLoaders.remove(it) }
        // If no pending loader matches (a null instance or an unknown key), or the match is the
        // newest loader, the adsLoader field is released and cleared. An older loader only has its
        // listeners detached.
        if (loader == null || loader === adsLoader) return releaseAdsLoader()
        loader.removeAdErrorListener(adErrorListener)
        loader.removeAdsLoadedListener(adsLoadedListener)
        InternalLogger.debug("release AdsLoader: $loader")
    }

    private fun createAdDisplayContainer(): AdDisplayContainer {
        val adContainer = adViewGroup
        // Without a view group IMA gets an audio-only container; the choice is made per loader,
        // each time createAdsLoader runs.
        val adDisplayContainer = if (adContainer == null) {
            eventEmitter.emit(PlayerEvent.Info("Prepare IMA for audio ads"))
            ImaSdkFactory.createAudioAdDisplayContainer(context, adPlayer)
        } else {
            eventEmitter.emit(PlayerEvent.Info("Prepare IMA for video ads"))
            ImaSdkFactory.createAdDisplayContainer(adContainer, adPlayer)
        }
        val companionAdContainers = configService.config.advertisingConfig.companionAdContainers
        if (companionAdContainers != null) {
            adDisplayContainer.companionSlots = AdsUtils.toCompanionSlots(companionAdContainers)
        }
        return adDisplayContainer
    }

    private fun releaseAdsLoader() {
        adsLoader?.run {
            removeAdErrorListener(adErrorListener)
            removeAdsLoadedListener(adsLoadedListener)
        }

        InternalLogger.debug("release AdsLoader: $adsLoader")
        adsLoader = null
    }

    /**
     * The request context can be null; in that case no instance or config is reported and the
     * newest loader is released.
     */
    private val adErrorListener: AdErrorEvent.AdErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent: AdErrorEvent ->
        var adInstance: AdInstance? = null
        var adConfig: DefaultImaAdBreakConfig? = null
        adErrorEvent.userRequestContext?.let {
            val requestUserContext = it as AdsRequestUserContext
            adInstance = requestUserContext.adInstance
            adConfig = DefaultImaAdBreakConfig(requestUserContext.adInstance, AdTagType.Unknown)
        }
        releaseAdsLoaderOf(adInstance)
        adsListener?.onAdError(
            adInstance,
            adErrorEvent.error.errorCodeNumber,
            adErrorEvent.error.message,
            adConfig,
        )
    }

    private val contentProgressProvider: ContentProgressProvider = ContentProgressProvider {
        createContentProgressUpdate()
    }

    /**
     * Built once at construction, so the beforeInitialization callback runs a single time per
     * controller.
     */
    private val imaSdkSettings: ImaSdkSettings = createImaSdkSettings()

    private fun createContentProgressUpdate(): VideoProgressUpdate {
        // IMA is told the content time is not ready while the duration is still the unknown marker
        // -1.0.
        return if (timeService.duration == -1.0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            val currentTimeMs = toPeriodTime(store.playbackState.currentTime.value)
            val totalTimeMs = toPeriodTime(timeService.duration)
            VideoProgressUpdate(currentTimeMs, totalTimeMs)
        }
    }

    /**
     * Only adViewGroup is kept; it applies to loaders created by later requestAds calls and
     * chooses between audio and video display containers.
     */
    override fun setAdContainer(hasVideoContainer: ViewGroup?, adViewGroup: ViewGroup?) {
        this.adViewGroup = adViewGroup
    }

    override fun requestAds(adInstance: AdInstance) {
        // LOADING is set first; the loaded listener later moves it to LOADED.
        adInstance.setStatus(AdItemStatus.LOADING)

        val adsRequest = with(ImaSdkFactory.getInstance().createAdsRequest()) {
            adTagUrl = adInstance.adItem.sources[adInstance.sourceIndex].tag
            userRequestContext = AdsRequestUserContext(adInstance)
            contentProgressProvider = this@ImaAdsController.contentProgressProvider
            // IMA takes this timeout in milliseconds, so VAST loading may take up to 8 seconds.
            vastLoadTimeout = 8000f
            this
        }

        AdsUtils.notifyManifestLoad(adInstance, eventEmitter)
        // A new loader is made per request and replaces the adsLoader field without releasing the
        // previous one. The previous loader stays reachable through pendingAdsLoaders until its
        // own request ends.
        createAdsLoader()
        adsLoader?.let { pendingAdsLoaders[adInstance] = it }

        // Recorded before requesting, so the instance knows whether a video view group was present
        // for this request.
        adInstance.setHasVideoContainer(adViewGroup != null)
        adsLoader?.requestAds(adsRequest)
        val message = "request ad: ${adsRequest.adTagUrl}"
        InternalLogger.debug(message)
        AdsUtils.logger.b(message)
    }

    override fun setAdsListener(listener: AdErrorListener?) {
        adsListener = listener
    }

    private fun createAdsLoader() {
        adsLoader = ImaSdkFactory.getInstance().createAdsLoader(
            context,
            imaSdkSettings,
            createAdDisplayContainer(),
        ).apply {
            addAdErrorListener(adErrorListener)
            addAdsLoadedListener(adsLoadedListener)
        }
        InternalLogger.debug("created AdsLoader: $adsLoader")
    }

    private fun notifyAdsManagerAvailable(adsManager: AdsManager) {
        val callback = configService.config.advertisingConfig.adsManagerAvailableCallback
        callback?.onAdsManagerAvailable(adsManager)
    }

    private fun createImaSdkSettings(): ImaSdkSettings {
        val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        // The user callback runs first, so the fields set below always override whatever it
        // changed.
        configService.config.advertisingConfig.beforeInitialization?.beforeInitialization(sdkSettings)

        // override some fields to force the player's own settings
        sdkSettings.apply {
            playerType = "acme-player-android"
            playerVersion = "3.37.2"
            // With auto-play off, IMA does not start ad breaks on its own.
            setAutoPlayAdBreaks(false)
            setDebugMode(false)
        }

        return sdkSettings
    }

    override fun release() {
        // Keys are copied first because releaseAdsLoaderOf removes entries from the map during the
        // loop.
        pendingAdsLoaders.keys.toList().forEach { releaseAdsLoaderOf(it) }
        // Also detaches the newest loader, which releaseAdsLoaderOf may already have cleared.
        releaseAdsLoader()
    }
}
