/*
 * Coordinates ad playback for the player. On the first scheduled ad, it builds one shared video ad
 * player plus an ad view, per-source loaders and players, and a scheduler. That first ad comes
 * either from the configured schedule at construction or from scheduleAd. Public controls are
 * forwarded to these components only while they exist and the controller is not disposed. Ad break
 * events switch the emitter's playback-event filter on and off. Ad view group changes from the
 * holder are fanned out to the observers registered while the components were built.
 */
package com.bitmovin.player.core.advertising

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.messages.WarningCallback
import com.bitmovin.player.core.source.ConfigService
import com.bitmovin.player.core.source.PlaybackService
import com.bitmovin.player.core.store.PlaybackStore
import com.bitmovin.player.core.time.TimeService
import com.bitmovin.player.core.timing.ComponentFactory
import com.bitmovin.player.core.timing.createComponentFactory
import com.bitmovin.player.core.tracking.AdPlayer
import com.bitmovin.player.core.tracking.AdPlayerAdapter

internal class AdPlaybackController(
    private val scopeProvider: ScopeProvider,
    private val context: Context,
    private val store: PlaybackStore,
    private val eventEmitter: EventEmitter3,
    private val configService: ConfigService,
    private val timeService: TimeService,
    private val playbackService: PlaybackService,
    private val adPlaybackEventSender: AdPlaybackEventSender,
    private val adViewGroupHolder: AdViewGroupHolder,
    private val scheduledAdItemManager: ScheduledAdItemManager,
) : AdvertisingService, AdObservable {

    /**
     * Source of the ad player, ad view, scheduler and main handler built in
     * initializeAdComponents.
     */
    private val adComponentFactory: ComponentFactory = createComponentFactory()
    /**
     * Non-null only after initializeAdComponents has finished, so together with disposed it marks
     * whether the components below exist.
     */
    private var videoAdPlayer: AdPlayer? = null

    /**
     * These lateinit fields are set only in initializeAdComponents; reading them before that
     * throws, which is why callers check isActive first.
     */
    private lateinit var adViewHandler: AdViewHandler
    private lateinit var adScheduler: AdScheduler
    private lateinit var adLoader: AdLoader
    private lateinit var adPlayer: AdController
    /**
     * Once true it is never reset, so components are never rebuilt after dispose.
     */
    private var disposed = false

    /**
     * Handed to every AdInstance created here, turning its warnings into PlayerEvent.Warning
     * emissions.
     */
    private val warningListener = WarningCallback { code, logMessage ->
        eventEmitter.emit(PlayerEvent.Warning(code, logMessage))
    }

    /**
     * Filled through addObserver while components are built and emptied in releaseAdComponents.
     */
    override var observers: List<AdObserver> = listOf()

    /**
     * Passes a null ad item in the AdError event when no ad instance is given.
     */
    private val adEventListener = AdErrorListener { adInstance, code, message, config ->
        eventEmitter.emit(PlayerEvent.AdError(adInstance?.adItem, code, message, config))
    }

    /**
     * Runs scheduleConfiguredAds last, so a non-empty configured schedule builds the components
     * during construction.
     */
    init {
        adViewGroupHolder.onAdViewGroupChanged = this::notifyObservers
        eventEmitter.on(PlayerEvent.AdBreakStarted::class, this::onAdBreakStarted)
        eventEmitter.on(PlayerEvent.AdBreakFinished::class, this::onAdBreakFinished)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, this::onPlaybackFinished)
        scheduleConfiguredAds()
    }

    /**
     * Idempotent: it returns at once when disposed or already built. videoAdPlayer is assigned
     * only at the end, so isActive turns true only after every lateinit field is set.
     */
    private fun initializeAdComponents() {
        if (disposed || videoAdPlayer != null) {
            return
        }

        val videoAdPlayer = adComponentFactory.createAdPlayer(context)
        // Copies the current player volume and mute state so the ad player starts out matching the
        // content.
        videoAdPlayer.setVolume(store.playerState.volumeState.value.volume)
        if (store.playerState.volumeState.value.isMuted) {
            videoAdPlayer.mute()
        }
        val adViewHandler = adComponentFactory.createAdView(context, videoAdPlayer, adViewGroupHolder.adViewGroup)
        addObserver(adViewHandler)
        this.adViewHandler = adViewHandler

        // Both loaders share the same videoAdPlayer as the players built below.
        val adLoaderBySource = createAdLoaders(videoAdPlayer)

        adLoader = MultiSourceAdLoader(adLoaderBySource, eventEmitter).also {
            it.setAdErrorListener(adEventListener)
        }
        adPlayer = MultiSourceAdPlayer(createAdPlayers(videoAdPlayer), eventEmitter)

        // The scheduler gets the multi-source loader and player, so each scheduled instance is
        // routed by its source type.
        adScheduler = adComponentFactory.createAdScheduler(
            playbackStore = store,
            eventEmitter = eventEmitter,
            scopeProvider = scopeProvider,
            timeService = timeService,
            adLoader = adLoader,
            adPlayer = adPlayer,
            adContainer = adViewGroupHolder.adViewGroup,
        ).also { addObserver(it) }

        videoAdPlayer.setAdPlaybackEventSender(adPlaybackEventSender)

        eventEmitter.emit(PlayerEvent.Info("Initialize ad playback components"))
        this.videoAdPlayer = videoAdPlayer
    }

    /**
     * The isActive check also keeps the lateinit fields from being touched when they were never
     * built.
     */
    private fun releaseAdComponents() {
        if (!isActive) {
            return
        }

        adLoader.release()
        adScheduler.release()
        adPlayer.release()

        videoAdPlayer?.destroy()
        videoAdPlayer = null

        // Tells the view handler its group is gone (old group to null) before destroying it.
        adViewHandler.onAdViewGroupChanged(adViewGroupHolder.adViewGroup, null)
        adViewHandler.destroy()

        // Clearing the list means later notifyObservers calls reach no released component.
        observers = listOf()
    }

    /**
     * An empty schedule makes takeIf yield null, so nothing is built. With two configured items,
     * components are built once, and two instances are created and scheduled in config order.
     */
    private fun scheduleConfiguredAds() {
        configService.playerConfig.advertisingConfig.schedule
            .takeIf { it.isNotEmpty() }
            ?.also { initializeAdComponents() }
            ?.map {
                scheduledAdItemManager
                    .createAdInstance(it, warningListener)
            }
            ?.forEach {
                adScheduler.schedule(it)
            }
    }

    /**
     * disposed is set last because releaseAdComponents checks isActive, which needs disposed to
     * still be false; setting it first would skip the release.
     */
    override fun dispose() {
        adViewGroupHolder.onAdViewGroupChanged = null
        eventEmitter.off(this::onAdBreakStarted)
        eventEmitter.off(this::onAdBreakFinished)
        eventEmitter.off(this::onPlaybackFinished)
        releaseAdComponents()
        scheduledAdItemManager.dispose()
        disposed = true
    }

    /**
     * Falls back to 0.0 for time and -1.0 for duration while no ad player exists.
     */
    override val currentTime: Double
        get() = videoAdPlayer?.currentTime ?: 0.0

    override val duration: Double
        get() = videoAdPlayer?.duration ?: -1.0

    /**
     * Guarded because adPlayer is lateinit.
     */
    override val isAd: Boolean
        get() = if (isActive) adPlayer.isAd() else false

    override val isPaused: Boolean
        get() = videoAdPlayer?.isPaused() ?: false

    override val isPlaying: Boolean
        get() = videoAdPlayer?.isPlaying() ?: false

    override fun mute() {
        videoAdPlayer?.mute()
    }

    override fun pause() {
        if (!isActive) {
            return
        }
        adPlayer.pause()
    }

    override fun play() {
        if (!isActive) {
            return
        }
        adPlayer.play()
    }

    /**
     * Ignored after dispose; on the first call it builds the components before scheduling.
     */
    override fun scheduleAd(adItem: AdItem) {
        if (disposed) {
            return
        }
        initializeAdComponents()
        val adInstance = scheduledAdItemManager
            .createAdInstance(adItem, warningListener)
        adScheduler.schedule(adInstance)
    }

    override fun setVolume(volume: Int) {
        videoAdPlayer?.setVolume(volume)
    }

    override fun skipAd() {
        if (!isActive) {
            return
        }
        adPlayer.skip()
    }

    override fun unmute() {
        videoAdPlayer?.unmute()
    }

    /**
     * Both players share videoAdPlayer. Only the IMA player is registered as an observer, and only
     * the progressive one gets a main handler.
     */
    private fun createAdPlayers(videoAdPlayer: AdPlayer): Map<AdSourceType, AdController> {
        return mapOf(
            AdSourceType.Progressive to createProgressiveAdPlayer(
                videoAdPlayer = videoAdPlayer,
                store = store,
                eventEmitter = eventEmitter,
                timeService = timeService,
                playbackService = playbackService,
                scheduledAdItemManager = scheduledAdItemManager,
                mainHandler = adComponentFactory.createMainHandler(),
            ),
            AdSourceType.Ima to createImaAdPlayer(
                videoAdPlayer = videoAdPlayer,
                store = store,
                eventEmitter = eventEmitter,
                timeService = timeService,
                playbackService = playbackService,
                scheduledAdItemManager = scheduledAdItemManager,
            ).also { addObserver(it) },
        )
    }

    /**
     * Hands blockEvents a filter that separates Play, Playing, Paused and TimeChanged from other
     * events while the ad break runs.
     */
    private fun onAdBreakStarted(adBreakStarted: PlayerEvent.AdBreakStarted) {
        if (disposed) {
            return
        }
        eventEmitter.blockEvents(::filterOutPlaybackEvents)
    }

    /**
     * Unloads the ad player, then passes the same filter reference to unblockEvents.
     */
    private fun onAdBreakFinished(adBreakFinished: PlayerEvent.AdBreakFinished) {
        if (disposed) {
            return
        }

        videoAdPlayer?.unload()
        eventEmitter.unblockEvents(::filterOutPlaybackEvents)
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        if (disposed) {
            return
        }
        videoAdPlayer?.finishPlayback()
    }

    /**
     * Only the IMA loader needs context, config, the ad container and the ad player wrapped in
     * AdPlayerAdapter, and only it is registered as an observer.
     */
    private fun createAdLoaders(videoAdPlayer: AdPlayer): Map<AdSourceType, AdLoader> {
        return mapOf(
            AdSourceType.Progressive to createProgressiveAdLoader(),
            AdSourceType.Ima to createImaAdLoader(
                context = context,
                store = store,
                eventEmitter = eventEmitter,
                configService = configService,
                timeService = timeService,
                adPlayer = AdPlayerAdapter(videoAdPlayer),
                factory = adComponentFactory,
                adContainerViewGroup = adViewGroupHolder.adViewGroup,
            ).also { addObserver(it) },
        )
    }

    /**
     * False both before the first ad is scheduled and after dispose.
     */
    private val isActive: Boolean
        get() = !disposed && videoAdPlayer != null

    /**
     * Invoked by the holder via the callback set in init, with the old and new groups.
     */
    override fun notifyObservers(oldViewGroup: ViewGroup?, newViewGroup: ViewGroup?) {
        observers.forEach { it.onAdViewGroupChanged(oldViewGroup, newViewGroup) }
    }
}
