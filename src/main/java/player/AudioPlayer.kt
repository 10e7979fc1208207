package player

import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.domain.player.enums.CastMediaType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import playback.PlayerEventDispatcher

/**
 * The player as the app sees it. Times are in seconds unless a TimeUnit is given.
 */
interface AudioPlayer {
    val isPlaying: Boolean
    val isLive: Boolean
    val currentSourceConfig: NPOSourceConfig?
    val playbackSpeed: Float
    val eventDispatcher: PlayerEventDispatcher

    fun load(npoSourceConfig: NPOSourceConfig)
    fun unload()
    fun play()
    fun pause()
    fun isPaused(): Boolean
    fun seekTo(seconds: Double)
    fun timeShift(ms: Double)
    fun setPlaybackSpeed(speed: Float)
    fun getCurrentTime(timeUnit: TimeUnit): Double
    fun getDuration(timeUnit: TimeUnit): Double
    fun getTimeShift(timeUnit: TimeUnit): Double
    fun getMaxTimeShift(timeUnit: TimeUnit): Double

    /**
     * Starts playback and runs [callback] once playback has actually started.
     */
    fun addPlayingCallback(callback: () -> Unit)
    fun isCastConnected(): Boolean
    fun setCastMediaTypeResolver(resolver: ((NPOSourceConfig) -> CastMediaType?)?)
}
