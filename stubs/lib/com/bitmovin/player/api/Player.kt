// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.api.Player, which no registry serves.
// A plain player: it keeps the source, state, position and speed, moves the position while playing
// (timed by SystemClock and ticking on the main Looper, so Robolectric's clock drives it) and sends
// the events the project subscribes to. It decodes no media and checks no licence.
package com.bitmovin.player.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlin.reflect.KClass

class Player private constructor(val config: PlayerConfig) {

    private enum class State { IDLE, LOADING, READY, PLAYING, PAUSED, FINISHED }

    private class Subscription(val type: KClass<out Event>, val action: (Event) -> Unit, val once: Boolean)

    private val handler = Handler(Looper.getMainLooper())
    private val subscriptions = mutableListOf<Subscription>()
    private var state = State.IDLE
    private var playRequested = false
    private val scheduledAds = mutableListOf<AdItem>()

    // On demand: seconds from the start. Live: the time shift, seconds behind the live edge (<= 0).
    private var offset = 0.0
    private var liveEdgeAtLoad = 0.0
    private var loadedAt = 0L
    private var updatedAt = 0L

    var source: Source? = null
        private set

    var playbackSpeed: Float = 1f
        set(value) {
            advance()
            field = value
        }

    val isPlaying: Boolean get() = state == State.PLAYING
    val isPaused: Boolean get() = state == State.PAUSED
    val isLive: Boolean get() = source?.isLive == true

    /** Seconds from the start; for a live stream the playhead as a UNIX time in seconds. */
    val currentTime: Double
        get() {
            advance()
            return if (isLive) liveEdge() + offset else offset
        }

    val duration: Double get() = source?.duration ?: 0.0

    val timeShift: Double
        get() {
            advance()
            return if (isLive) offset else 0.0
        }

    val maxTimeShift: Double get() = if (isLive) -LIVE_WINDOW else 0.0

    fun load(source: Source) {
        if (this.source != null) unload()
        if (source.config.url.isBlank()) {
            emit(SourceEvent.Error(SourceErrorCode.General, "The source has no URL"))
            return
        }
        this.source = source
        state = State.LOADING
        emit(SourceEvent.Load(source))
        handler.post {
            if (this.source !== source) return@post
            val options = source.config.options
            val start = options.startOffset ?: 0.0
            liveEdgeAtLoad = System.currentTimeMillis() / 1000.0
            loadedAt = SystemClock.elapsedRealtime()
            updatedAt = loadedAt
            offset = when {
                source.isLive -> (-kotlin.math.abs(start)).coerceAtLeast(-LIVE_WINDOW)
                options.startOffsetTimelineReference == TimelineReferencePoint.End -> source.duration - start
                else -> start
            }.let { if (source.isLive) it else it.coerceIn(0.0, source.duration) }
            state = State.READY
            emit(SourceEvent.Loaded(source))
            emit(PlayerEvent.Ready())
            if (playRequested || config.playbackConfig.isAutoplayEnabled) play()
        }
    }

    fun destroy() = unload()

    fun unload() {
        if (source == null) return
        handler.removeCallbacks(ticker)
        source = null
        state = State.IDLE
        playRequested = false
        scheduledAds.clear()
        offset = 0.0
        emit(PlayerEvent.Inactive())
    }

    fun play() {
        when (state) {
            State.IDLE, State.PLAYING -> return
            State.LOADING -> playRequested = true
            else -> {
                if (state == State.FINISHED) offset = 0.0
                advance()
                playRequested = false
                state = State.PLAYING
                emit(PlayerEvent.Play(currentTime))
                handler.post { if (isPlaying) emit(PlayerEvent.Playing(currentTime)) }
                handler.removeCallbacks(ticker)
                handler.postDelayed(ticker, TICK_MS)
            }
        }
    }

    fun pause() {
        playRequested = false
        if (!isPlaying) return
        advance()
        state = State.PAUSED
        handler.removeCallbacks(ticker)
        emit(PlayerEvent.Paused(currentTime))
    }

    /** On demand only: [time] in seconds from the start, kept within the stream. */
    fun seek(time: Double) {
        val source = source ?: return
        if (isLive || state == State.LOADING) return
        advance()
        val target = time.coerceIn(0.0, source.duration)
        emit(PlayerEvent.Seek(SeekPosition(source, offset), SeekPosition(source, target)))
        offset = target
        if (state == State.FINISHED && target < source.duration) state = State.PAUSED
        emit(PlayerEvent.TimeChanged(offset))
    }

    /**
     * Live only. A value of 0 or less is the shift from the live edge; a positive value is a UNIX
     * time in seconds. The result is kept within the live window.
     */
    fun timeShift(value: Double) {
        if (!isLive || state == State.LOADING) return
        advance()
        val target = (if (value > 0) value - liveEdge() else value).coerceIn(-LIVE_WINDOW, 0.0)
        emit(PlayerEvent.TimeShift(offset, target))
        offset = target
        emit(PlayerEvent.TimeChanged(currentTime))
    }

    /** The stand-in keeps scheduled ads but plays none. */
    fun scheduleAd(adItem: AdItem) {
        scheduledAds += adItem
    }

    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) = subscribe(eventClass, action, false)

    fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) = subscribe(eventClass, action, true)

    fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) {
        subscriptions.removeAll { it.type == eventClass && it.action === action }
    }

    fun off(action: (Event) -> Unit) {
        subscriptions.removeAll { it.action === action }
    }

    fun onStart() = Unit
    fun onResume() = Unit
    fun onPause() = Unit
    fun onStop() = Unit

    @Suppress("UNCHECKED_CAST")
    private fun <E : Event> subscribe(eventClass: KClass<E>, action: (E) -> Unit, once: Boolean) {
        subscriptions += Subscription(eventClass, action as (Event) -> Unit, once)
    }

    /** Sends [event] to its subscribers, in the order they subscribed. */
    internal fun emit(event: Event) {
        val matching = subscriptions.filter { it.type.isInstance(event) }
        subscriptions.removeAll { it.once && it in matching }
        matching.forEach { it.action(event) }
    }

    private fun liveEdge(): Double = liveEdgeAtLoad + (SystemClock.elapsedRealtime() - loadedAt) / 1000.0

    /** Brings the position up to the clock: it moves at [playbackSpeed] while playing and stands still otherwise. */
    private fun advance() {
        val now = SystemClock.elapsedRealtime()
        val seconds = (now - updatedAt) / 1000.0
        updatedAt = now
        val source = source ?: return
        if (state != State.PLAYING && state != State.PAUSED && state != State.FINISHED) return
        if (source.isLive) {
            // The live edge moves on with the clock: a paused stream falls behind it, a faster one catches up.
            val moved = if (state == State.PLAYING) seconds * playbackSpeed else 0.0
            offset = (offset + moved - seconds).coerceIn(-LIVE_WINDOW, 0.0)
        } else if (state == State.PLAYING) {
            offset = (offset + seconds * playbackSpeed).coerceAtMost(source.duration)
        }
    }

    private val ticker: Runnable = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            val time = currentTime
            emit(PlayerEvent.TimeChanged(time))
            val source = source ?: return
            if (!source.isLive && time >= source.duration) {
                state = State.FINISHED
                emit(PlayerEvent.PlaybackFinished())
            } else {
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    companion object {
        /** How far back (seconds) a live stream can be shifted. */
        const val LIVE_WINDOW = 7200.0
        private const val TICK_MS = 500L

        fun create(context: Context, playerConfig: PlayerConfig = PlayerConfig()): Player = Player(playerConfig)
    }
}
