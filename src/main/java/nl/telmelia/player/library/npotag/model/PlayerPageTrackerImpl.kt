/*
 * Adapts the player's analytics events to a stream tracker built from a page tracker. Nothing is
 * recorded until initializeTracker succeeds, which builds the stream tracker from the stream
 * configuration and the player info and stores it. logEvent then routes each playback or click
 * event to the matching tracker call with the event's position. resetStreamTracker discards the
 * tracker, so later events are ignored until the next successful initialization.
 */
package nl.telmelia.player.library.npotag.model

import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.player.model.PlayerInfo
import nl.telmelia.tag.sdk.tracker.PageTracker
import nl.telmelia.tag.sdk.tracker.StreamTracker

class PlayerPageTrackerImpl(
    private val pageTracker: PageTracker,
    private val playerInfo: PlayerInfo,

) : PlayerPageTracker {

    /**
     * Null before a successful initializeTracker and after resetStreamTracker; every logging path
     * calls through ?., so events that arrive in that state are dropped without an error.
     */
    private var streamTracker: StreamTracker? = null

    override fun initializeTracker(streamConfiguration: StreamConfiguration) {
        // This early return and the two below it leave streamTracker as it was, so a tracker built
        // earlier stays active when the new configuration is incomplete.
        val liveStream: Boolean = streamConfiguration.isLiveStream ?: return

        val streamLength: Double = when (liveStream) {
            // Live streams have no fixed length and report -1.0; a non-live configuration with a
            // null length aborts here, while a length of 1800.0 is passed through as it is.
            true -> -1.0
            false -> streamConfiguration.streamLengthInSeconds ?: return
        }
        // The type is sent as its toString text, and a null type aborts before any builder call is
        // made.
        val avType: String = streamConfiguration.avType?.toString() ?: return

        this.streamTracker = pageTracker
            .streamTrackerBuilder()
            .withStreamLength(streamLength)
            .withStreamId(streamConfiguration.streamId)
            .withPlayerId(playerInfo.subscriber)
            .withAVType(avType = avType)
            .withPlayerVersion(playerInfo.playerVersion)
            .withSkoPlayerVersion(playerInfo.playerConfigVersion)
            .withLiveStream(liveStream)
            .build()
    }

    override fun logEvent(analyticsEvent: AnalyticsEvent) {
        when (analyticsEvent) {
            is AnalyticsEvent.PlaybackEvent -> {
                logPlaybackEvent(analyticsEvent)
            }

            is AnalyticsEvent.ClickEvent -> {
                logClickEvent(analyticsEvent)
            }
        }
    }

    private fun logClickEvent(analyticsEvent: AnalyticsEvent.ClickEvent) {
        when (analyticsEvent) {
            is AnalyticsEvent.ClickEvent.FullscreenEvent -> {
                streamTracker?.fullscreen(analyticsEvent.position)
            }

            is AnalyticsEvent.ClickEvent.WindowedEvent -> {
                streamTracker?.windowed(analyticsEvent.position)
            }
        }
    }

    private fun logPlaybackEvent(analyticsEvent: AnalyticsEvent.PlaybackEvent) {
        when (analyticsEvent) {
            is AnalyticsEvent.PlaybackEvent.SeekingEvent -> {
                // The tracker receives the event's seekFrom as the origin and its position as the
                // end point of the seek.
                streamTracker?.seek(
                    seekFrom = analyticsEvent.seekFrom,
                    seekUntil = analyticsEvent.position,
                )
            }

            is AnalyticsEvent.PlaybackEvent.TimeEvent -> {
                streamTracker?.time(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.BufferingCompleteEvent -> {
                streamTracker?.bufferingComplete(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.BufferingEvent -> {
                streamTracker?.buffering(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.CompleteEvent -> {
                streamTracker?.complete(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.LoadCompleteEvent -> {
                streamTracker?.loadComplete(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.LoadEvent -> {
                streamTracker?.load(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.PauseEvent -> {
                streamTracker?.pause(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.ResumeEvent -> {
                streamTracker?.resume(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.StartEvent -> {
                streamTracker?.start(analyticsEvent.position)
            }

            is AnalyticsEvent.PlaybackEvent.StopEvent -> {
                streamTracker?.stop(analyticsEvent.position)
            }
        }
    }

    override fun isTrackerInitialized(): Boolean {
        return streamTracker != null
    }

    /**
     * After this call logEvent does nothing until initializeTracker builds a new tracker.
     */
    override fun resetStreamTracker() {
        streamTracker = null
    }
}
