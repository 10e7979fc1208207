/*
 * Wraps one Bitmovin Player as an AudioPlayer. The init block builds the player config (autoplay,
 * UI style, cast media info hook), then creates the player, an event dispatcher and a media
 * session bound to this wrapper. load replaces the analytics session and loads a new source,
 * scheduling an optional pre-roll ad. The time getters delegate to provider objects and turn
 * exceptions into fixed fallback values. Lifecycle events are forwarded to the player. ON_DESTROY
 * notifies the listeners, clears them, and releases the player and the media session.
 */
package nl.telmelia.player.library.presentation.bitmovin

import app.player2.PlayerContainer
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.casting.GoogleCastMediaInfoConfig
import com.bitmovin.player.api.casting.GoogleCastMediaType
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.casting.BitmovinCastManager
import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.analytics.extention.lookupProvider
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.player.enums.CastMediaType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.events.CurrentTimeProvider
import nl.telmelia.player.library.events.DurationProvider
import nl.telmelia.player.library.events.MaxTimeShiftProvider
import nl.telmelia.player.library.events.PlayingHandler
import nl.telmelia.player.library.events.TimeShiftProvider
import nl.telmelia.player.library.presentation.model.NPOPlayerConfig
import nl.telmelia.player.library.sources.BitmovinSourceConfig
import player.AudioPlayer
import playback.PlayerEventDispatcher
import app.media.bind
import app.media.TimeConverter
import app.media.toSourceConfig
import player.analytics.PlayerAnalyticsListener

class NPOPlayerBitmovin(
    val context: Context,
    private var pageTracker: PlayerPageTracker,
    npoPlayerConfig: NPOPlayerConfig
) : AudioPlayer, LifecycleEventObserver {
    /**
     * Analytics container. Its player module is detached and reattached around every load, and
     * detached again on destroy.
     */
    private val analyticsManager = PlayerContainer(context)
    /**
     * Analytics listener for the loaded stream. It is null until the first load and is replaced on
     * each later load.
     */
    internal var analyticsSession: PlayerAnalyticsListener? = null
    val player: Player
    private val eventHub: PlayerEventDispatcher
    /**
     * Optional hook that maps the current source to a cast media type. While it is null, casting
     * uses Generic.
     */
    private var castMediaTypeResolver: ((NPOSourceConfig) -> CastMediaType?)? = null
    private val mediaSession: MediaSessionCompat

    init {
        val uiEnabled: Boolean = npoPlayerConfig.isUiEnabled

        val playbackConfig = PlaybackConfig().apply {
            isAutoplayEnabled = npoPlayerConfig.autoPlayEnabled
        }

        val styleConfig = StyleConfig(
            uiEnabled
        )

        val playerConfig = PlayerConfig(
            styleConfig = styleConfig,
            playbackConfig = playbackConfig
        )

        // Must run before Player.create so that the remote control config is part of the config
        // the player is built with.
        configureRemoteControl(playerConfig)

        player = Player.create(
            context,
            playerConfig
        )

        // Created only after player is assigned, since the dispatcher is handed this wrapper.
        eventHub = PlayerEventDispatcher(this)

        mediaSession = MediaSessionCompat(context, "NPOPlayer MediaSession")
        // The session stays bound to this wrapper until it is released in ON_DESTROY.
        mediaSession.bind(this)
    }

    override fun setCastMediaTypeResolver(resolver: ((NPOSourceConfig) -> CastMediaType?)?) {
        castMediaTypeResolver = resolver
    }

    fun configureRemoteControl(playerConfig: PlayerConfig) {
        val remoteControlConfig = RemoteControlConfig()

        // The player calls this whenever it needs cast media info for a source config.
        remoteControlConfig.onConfigureMediaInfo = { sourceConfig ->
            mapCastMediaInfoConfig(sourceConfig)
        }

        playerConfig.remoteControlConfig = remoteControlConfig
    }

    private fun mapCastMediaInfoConfig(sourceConfig: SourceConfig): GoogleCastMediaInfoConfig {
        // Falls back to Generic when no resolver is set or when the resolver returns null.
        val type: CastMediaType = castMediaTypeResolver
            ?.let { resolver ->
                val avType = player.source?.let { source ->
                    // Falls back to the available video qualities when the metadata has no AV type
                    when (source.config.metadata?.get("Source AVType")) {
                        "audio" -> AVType.AUDIO
                        "video" -> AVType.VIDEO
                        else -> null
                    } ?: if (source.availableVideoQualities.isNotEmpty()) {
                        AVType.VIDEO
                    } else {
                        AVType.AUDIO
                    }
                }

                // getDuration returns -1.0 on failure, which becomes -1 here.
                val duration = getDuration(TimeUnit.MILLISECONDS).toLong()
                val castSourceConfig: NPOSourceConfig = BitmovinSourceConfig(
                    originalSourceConfig = sourceConfig,
                    sourceConfig = sourceConfig,
                    avType = avType,
                    durationInMillis = duration
                )

                // Offline configs are wrapped so the resolver receives the offline config as well.
                resolver(
                    if (sourceConfig is OfflineSourceConfig) {
                        NPOOfflineSourceConfig(castSourceConfig, sourceConfig)
                    } else {
                        castSourceConfig
                    }
                )
            }
            ?: CastMediaType.Generic

        val googleMediaType = when (type) {
            CastMediaType.Generic -> GoogleCastMediaType.Generic
            CastMediaType.Movie -> GoogleCastMediaType.Movie
            CastMediaType.TvShow -> GoogleCastMediaType.TvShow
            CastMediaType.MusicTrack -> GoogleCastMediaType.MusicTrack
        }

        return GoogleCastMediaInfoConfig(
            googleMediaType
        )
    }

    /**
     * Each time getter builds a new provider on every call. Any exception is logged and mapped to
     * 0.0.
     */
    override fun getMaxTimeShift(timeUnit: TimeUnit): Double =
        try {
            MaxTimeShiftProvider(this, timeUnit).invoke()
        } catch (e: Exception) {
            Log.e(NPOPlayerBitmovin::class.simpleName, "Bitmovin FATAL EXCEPTION")
            0.0
        }

    override fun getCurrentTime(timeUnit: TimeUnit): Double =
        try {
            CurrentTimeProvider(this, timeUnit).invoke()
        } catch (e: Exception) {
            Log.e(NPOPlayerBitmovin::class.simpleName, "Bitmovin FATAL EXCEPTION")
            0.0
        }

    override fun getTimeShift(timeUnit: TimeUnit): Double =
        try {
            TimeShiftProvider(this, timeUnit).invoke()
        } catch (e: Exception) {
            Log.e(NPOPlayerBitmovin::class.simpleName, "Bitmovin FATAL EXCEPTION")
            0.0
        }

    /**
     * Unlike the other getters, a failure here yields -1.0, and mapCastMediaInfoConfig passes that
     * value on as the duration.
     */
    override fun getDuration(timeUnit: TimeUnit): Double =
        try {
            DurationProvider(this, timeUnit).invoke()
        } catch (e: Exception) {
            Log.e(NPOPlayerBitmovin::class.simpleName, "Bitmovin FATAL EXCEPTION")
            -1.0
        }

    override val isPlaying: Boolean
        get() = player.isPlaying

    override val isLive: Boolean
        get() = player.isLive

    override val currentSourceConfig: NPOSourceConfig?
        get() {
            // Returns null when nothing is loaded. Otherwise the config is rebuilt from the
            // player's source on every read.
            val source = player.source ?: return null
            val sourceConfig = source.config

            // A "Source AVType" value other than audio or video falls back to a check of the video
            // qualities, so a source that has none counts as audio.
            val sourceAvType = when (source.config.metadata?.get("Source AVType")) {
                "audio" -> AVType.AUDIO
                "video" -> AVType.VIDEO
                else -> null
            }

            val mediaType = sourceAvType
                ?: if (source.availableVideoQualities.isNotEmpty()) {
                    AVType.VIDEO
                } else {
                    AVType.AUDIO
                }

            // source.duration is in seconds; e.g. 12.5 s becomes 12500 ms.
            val duration = TimeConverter.convert(source.duration, TimeUnit.SECONDS, TimeUnit.MILLISECONDS).toLong()
            val bitmovinBaseConfig = BitmovinSourceConfig(
                originalSourceConfig = sourceConfig,
                sourceConfig = sourceConfig,
                avType = mediaType,
                durationInMillis = duration
            )

            // Offline sources come back wrapped in NPOOfflineSourceConfig; all other sources come
            // back as the base config.
            return when (sourceConfig) {
                is OfflineSourceConfig -> NPOOfflineSourceConfig(
                    bitmovinBaseConfig,
                    sourceConfig
                )

                else -> bitmovinBaseConfig
            }
        }

    override val playbackSpeed: Float
        get() = player.playbackSpeed

    override fun timeShift(ms: Double) {
        player.timeShift(ms)
    }

    override val eventDispatcher: PlayerEventDispatcher
        get() = eventHub

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun isPaused(): Boolean {
        return player.isPaused
    }

    override fun unload() {
        player.unload()
    }

    override fun setPlaybackSpeed(speed: Float) {
        player.playbackSpeed = speed
    }

    override fun load(npoSourceConfig: NPOSourceConfig) {
        // The media module fields are updated while the player is detached from analytics, and the
        // player is reattached afterwards.
        analyticsManager.player.value.detachPlayer()

        analyticsManager.mediaModule.value.apply {
            videoId = npoSourceConfig.uniqueId
            cdnProvider = npoSourceConfig.streamUrl.lookupProvider()
            title = npoSourceConfig.title
        }
        analyticsManager.player.value.attachPlayer(player)

        // Null when the config has no duration; e.g. 90000 ms gives 90.0 s.
        val durationInSeconds = npoSourceConfig.durationInMillis?.let { millis ->
            TimeConverter.convert(millis.toDouble(), TimeUnit.MILLISECONDS, TimeUnit.SECONDS)
        }

        val streamConfig = StreamConfiguration(
            npoSourceConfig.uniqueId,
            durationInSeconds,
            npoSourceConfig.avType,
            npoSourceConfig.isLiveStream
        )

        // The previous session logs a stop and detaches before the new one is created, so only one
        // session listens to eventHub.
        analyticsSession?.run {
            logStopEvent()
            detach()
        }

        // shouldStartHeartbeat reflects whether the player was playing before the new source is
        // loaded.
        analyticsSession = PlayerAnalyticsListener(
            pageTracker = pageTracker,
            playerEventEmitter = eventHub,
            streamConfiguration = streamConfig,
            started = false,
            shouldStartHeartbeat = player.isPlaying
        )

        val source = Source.create(npoSourceConfig.toSourceConfig())
        player.load(source)

        // The pre-roll ad is scheduled after the load, and only when a URL is given, at the "pre"
        // position.
        npoSourceConfig.preRollAdUrl?.let { preRollAdUrl ->
            val adItem = AdItem(
                "pre",
                AdSource(
                    AdSourceType.Ima,
                    preRollAdUrl
                )
            )

            player.scheduleAd(adItem)
        }

        // This play call depends only on the source config's flag and is separate from the
        // player-level autoplay setting.
        if (npoSourceConfig.autoPlay) {
            player.play()
        }
    }

    override fun seekTo(seconds: Double) {
        when {
            // For live streams the target is capped at currentTime minus timeShift; e.g.
            // currentTime 1000 and timeShift -30 give 1030, so a request for 1100 becomes
            // timeShift(1030).
            player.isLive -> {
                val current = player.currentTime
                val liveEdge = current - player.timeShift
                player.timeShift(seconds.coerceAtMost(liveEdge))
            }

            else -> {
                // For on-demand streams the seek is capped at the duration; e.g. 500 with a
                // duration of 300 seeks to 300.
                player.seek(seconds.coerceAtMost(player.duration))
            }
        }
    }

    override fun addPlayingCallback(callback: () -> Unit) {
        // PlayingHandler is registered for the next Playing event, and play() is then called to
        // trigger that event.
        player.next(PlayerEvent.Playing::class, PlayingHandler(callback))
        player.play()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Start, resume, pause and stop go to the player's matching callbacks. Other events are
        // ignored.
        when (event) {
            Lifecycle.Event.ON_START -> player.onStart()
            Lifecycle.Event.ON_RESUME -> player.onResume()
            Lifecycle.Event.ON_PAUSE -> player.onPause()
            Lifecycle.Event.ON_STOP -> {
                player.onStop()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Teardown order: stop observing, detach analytics, notify the listeners with the
                // last position, clear them so nothing more is delivered, then destroy the player
                // and release the media session.
                source.lifecycle.removeObserver(this)
                analyticsManager.player.value.detachPlayer()

                eventHub.let { dispatcher ->
                    if (dispatcher is PlayerEventDispatcher) {
                        dispatcher.listeners.forEach { listener ->
                            listener.onDestroy(dispatcher.currentPosition)
                        }

                        dispatcher.listeners.clear()
                    }
                }

                player.destroy()
                mediaSession.release()
            }

            else -> Unit
        }
    }

    override fun isCastConnected(): Boolean {
        // Reads the connection state from the shared cast manager instance.
        return BitmovinCastManager.getInstance().isConnected
    }

}
