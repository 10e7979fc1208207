/*
 * Feeds EventThrottlerImpl a scripted stream session at chosen clock seconds and records which
 * events its callback lets through. The fake clock is set before each event, so the throttler's
 * time, the event's timestamp and its stream position all agree. The expected list has start,
 * pause, resume and stop passing every time. Waypoints are thinned by playing time rather than
 * wall time, with a shorter step early in playback and a longer one later.
 */
package nl.telmelia.tag.sdk.throttler

import kotlin.time.Duration.Companion.seconds
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageContext
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.StreamContext
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class EventThrottlerImplTest {
    private val clock = object : TimeProvider {
        // Mutable fake time, set by at() before each event.
        override var currentTimeMillis = 0L
    }
    private val passed = mutableListOf<Pair<EventType, Long>>()

    // The AT Internet plugin's setting: every 10 s of playing time in the first minute, then every 60 s.
    private val throttler = EventThrottlerImpl(clock, ThrottlerConfig(60.seconds, 10.seconds, 60.seconds))

    /**
     * Sends one event of the given type at a clock time of seconds × 1000 ms, with its stream
     * position equal to the same seconds in a 600 s stream.
     */
    private fun at(seconds: Long, type: EventType) {
        clock.currentTimeMillis = seconds * 1000
        val stream = StreamEvent(StreamContext(600.0, "stream", "AUDIO", "player", "1", "sko", false), seconds.toDouble())
        val event = TagEvent(
            type,
            InferredContext("id", null, "party", false, "session", false, clock.currentTimeMillis),
            PlatformContext(1, 1, 1f, ScreenOrientation.PORTRAIT, "agent", "2.0.0"),
            TagContext("brand", 1, "app", "1", null, false),
            PageEvent(PageContext("page"), streamEvent = stream),
        )
        // The callback runs only for events the throttler lets through, so passed holds exactly
        // those, with the second they were sent.
        throttler.throttleIfNecessary(event) { passed += it.eventType to seconds }
    }

    @Test
    fun waypointsFollowPlayingTimeNotWallTime() {
        at(0, EventType.STREAM_START)
        (1L..30L).forEach { at(it, EventType.STREAM_WAYPOINT) }
        at(30, EventType.STREAM_PAUSE)
        // Paused for five minutes: no playing time passes.
        at(330, EventType.STREAM_RESUME)
        (331L..500L).forEach { at(it, EventType.STREAM_WAYPOINT) }
        at(500, EventType.STREAM_STOP)

        // The 300 s pause adds no playing time, so wall second 331 is only about half a minute
        // into playback. Waypoints keep the 10 s step up to 371 and then need 60 s (431, 491). The
        // first waypoint passes at 11, not 10.
        assertEquals(
            listOf(
                EventType.STREAM_START to 0L,
                EventType.STREAM_WAYPOINT to 11L,
                EventType.STREAM_WAYPOINT to 21L,
                EventType.STREAM_PAUSE to 30L,
                EventType.STREAM_RESUME to 330L,
                EventType.STREAM_WAYPOINT to 331L,
                EventType.STREAM_WAYPOINT to 341L,
                EventType.STREAM_WAYPOINT to 351L,
                // The tier follows the playing time at the last waypoint: 60 s still counts as the first minute.
                EventType.STREAM_WAYPOINT to 361L,
                EventType.STREAM_WAYPOINT to 371L,
                EventType.STREAM_WAYPOINT to 431L,
                EventType.STREAM_WAYPOINT to 491L,
                EventType.STREAM_STOP to 500L,
            ),
            passed,
        )
    }
}
