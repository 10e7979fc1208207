package player.analytics

import playback.PlayerEventDispatcher
import java.util.Timer
import java.util.TimerTask
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource

/**
 * PlayerListener that logs the playback related analytics via a PlayerPageTracker
 *
 * @property pageTracker PlayerPageTracker that we log the analytics event to
 * @property playerEventEmitter PlayerEventEmitter that we fetch our time data and attach ourselves to
 * @property streamConfiguration StreamConfiguration of our stream, updated when a source is loaded
 * @property started Whether the stream has started
 */
class PlayerAnalyticsListener(
	private val pageTracker: PlayerPageTracker,
	private val playerEventEmitter: PlayerEventDispatcher,
	private var streamConfiguration: StreamConfiguration,
	private var started: Boolean,
	shouldStartHeartbeat: Boolean,
) : PlayerListener {

	private var heartbeatTimer: Timer? = null

	init {
		// Reset before initializing so a new listener begins with a fresh stream tracker.
		pageTracker.resetStreamTracker()
		ensureTrackerInitialized()
		playerEventEmitter.addListener(this)
		if (shouldStartHeartbeat) {
			startHeartbeat()
		}
	}

	/**
	 * Each read of this getter cancels the timer and clears the field. The let block runs even
	 * when no timer exists, so the field always ends up null.
	 */
	private val cancelHeartbeat: Unit get() = heartbeatTimer?.cancel().let { heartbeatTimer = null }

	private fun ensureTrackerInitialized() {
		if (!pageTracker.isTrackerInitialized()) {
			pageTracker.initializeTracker(streamConfiguration)
		}
	}

	private fun startHeartbeat() {
		// Cancel any previous timer before replacing it. Otherwise repeated onPlaying calls would
		// leave several timers sending duplicate TimeEvents.
		heartbeatTimer?.cancel()
		val timerTask = object : TimerTask() {
			override fun run() {
				pageTracker.logEvent(
					AnalyticsEvent.PlaybackEvent.TimeEvent(
						position = playerEventEmitter.currentPosition,
					),
				)
			}
		}
		heartbeatTimer = Timer()
		// The first TimeEvent fires after 1 s, then one every 1 s, on the Timer's own thread.
		heartbeatTimer?.scheduleAtFixedRate(timerTask, 1000L, 1000L)
	}

	/**
	 * If we started logging this stream, make sure to stop by sending a StopEvent
	 * Set [started] to false so no more StopEvents can get sent for this stream
	 */
	fun logStopEvent() {
		if (started) {
			pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StopEvent(position = playerEventEmitter.currentPosition))
			started = false
		}
	}

	/**
	 * Prepare this class for removal, cancel the heartbeat timer and detach from the PlayerEventEmitter
	 */
	fun detach() {
		cancelHeartbeat
		playerEventEmitter.removeListener(this)
	}

	override fun onDestroy(position: Double) {
		detach()
		// logStopEvent sends at most one StopEvent per start, because it resets started.
		logStopEvent()
	}

	override fun onInactive(position: Double) {
		cancelHeartbeat
		// This StopEvent is logged whenever onInactive is called and resets started, so
		// the next onPlaying logs StartEvent.
		pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StopEvent(position = position))
		started = false
	}

	override fun onPaused(position: Double) {
		cancelHeartbeat
		pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.PauseEvent(position = position))
	}

	override fun onPlaybackFinished(position: Double) {
		cancelHeartbeat
		pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.CompleteEvent(position = position))
	}

	override fun onPlaying(position: Double) {
		startHeartbeat()
		// Only the first onPlaying while not started logs StartEvent. Later ones log ResumeEvent.
		if (started) {
			pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.ResumeEvent(position = position))
		} else {
			started = true
			pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StartEvent(position = position))
		}
	}

	override fun onPlay(position: Double) {
		// No-op
	}

	override fun onReady(position: Double) {
		pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.LoadCompleteEvent(position = position))
	}

	override fun onSourceLoaded(position: Double, playerSource: PlayerSource) {
		// Values already in the configuration take precedence over the source's, except isLive,
		// which always comes from the source. For length, a duration of 3600.0 is used as is,
		// while POSITIVE_INFINITY is skipped in favour of fallBackDuration.
		streamConfiguration = streamConfiguration.copy(
			isLiveStream = playerSource.isLive,
			avType = streamConfiguration.avType ?: playerSource.avType,
			streamLengthInSeconds = streamConfiguration.streamLengthInSeconds
				?: playerSource.duration.takeIf { it != Double.POSITIVE_INFINITY }
				?: StreamConfiguration.fallBackDuration(playerSource.isLive),
		)
		// This only initializes when the tracker isn't initialized yet. If init already did so,
		// the updated configuration is not passed on.
		ensureTrackerInitialized()
	}

	override fun onSourceLoad(position: Double) {
		pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.LoadEvent(position = position))
	}

	override fun onTimeChanged(position: Double) {
		// No-op
	}

	override fun onCastTimeUpdated(time: Long) {
		// No-op
	}

	override fun onCastStarted() {
		// No-op
	}

	override fun onCastStopped() {
		// No-op
	}

	override fun onSeek(from: Double, to: Double) {
		pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.SeekingEvent(from, to))
	}

	override fun onFullScreenEntered(position: Double) {
		pageTracker.logEvent(AnalyticsEvent.ClickEvent.FullscreenEvent(position = position))
	}

	override fun onFullScreenExited(position: Double) {
		pageTracker.logEvent(AnalyticsEvent.ClickEvent.WindowedEvent(position = position))
	}

	override fun onSourceError(position: Double) {
		// No-op
	}

	override fun onStallStarted(position: Double) {
		pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.BufferingEvent(position = position))
	}

	override fun onStallEnded(position: Double) {
		pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.BufferingCompleteEvent(position = position))
	}
}
