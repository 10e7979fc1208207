/*
 * Throttles stream waypoint events while passing other events through, with one StreamTimer per
 * stream id measuring playback time. Start, resume and buffering-complete events restart that
 * timer, pause and buffering events stop it, and complete or stop events reset it, so paused time
 * never counts toward waypoint spacing. The first waypoint after creation or reset only starts the
 * timer and is swallowed. Later waypoints reach the action only once enough running time has
 * passed since the last forwarded one.
 */
package nl.telmelia.tag.sdk.throttler

import kotlin.time.Duration.Companion.seconds
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.model.EventType.STREAM_BUFFERING
import nl.telmelia.tag.sdk.model.EventType.STREAM_BUFFERING_COMPLETE
import nl.telmelia.tag.sdk.model.EventType.STREAM_COMPLETE
import nl.telmelia.tag.sdk.model.EventType.STREAM_PAUSE
import nl.telmelia.tag.sdk.model.EventType.STREAM_RESUME
import nl.telmelia.tag.sdk.model.EventType.STREAM_START
import nl.telmelia.tag.sdk.model.EventType.STREAM_STOP
import nl.telmelia.tag.sdk.model.EventType.STREAM_WAYPOINT
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.requireStreamEvent
import nl.telmelia.tag.sdk.throttler.utils.StreamTimer

internal class EventThrottlerImpl(
    private val timeProvider: TimeProvider,
    private val config: ThrottlerConfig,
) : EventThrottler {

    /**
     * Keyed by stream id; entries are created on first lookup and stay in the map after reset.
     */
    private val streamTimers = mutableMapOf<String, StreamTimer>()

    private fun getStreamTimerFor(tagEvent: TagEvent) = tagEvent.requireStreamEvent()
        .streamContext
        .streamId
        .let {
            streamTimers[it] ?: StreamTimer(timeProvider).apply {
                streamTimers[it] = this
            }
        }

    override fun throttleIfNecessary(event: TagEvent, action: (TagEvent) -> Unit) {
        when (event.eventType) {
            STREAM_WAYPOINT -> {
                val timer = getStreamTimerFor(event)
                val lastEventRunningTime = timer.lastEventRunningTime
                // The interval tier is picked from the running time at the last registered event,
                // falling back to the current running time when there is none.
                val tierRunningTime = lastEventRunningTime ?: timer.runningTime

                val requiredInterval = when {
                    tierRunningTime <= config.firstPeriod -> config.firstPeriodInterval
                    else -> config.defaultEventInterval
                }

                when {
                    // Registers the event without calling the action, so the first waypoint only
                    // anchors the spacing of later ones.
                    isFirstWaypoint(event) -> {
                        timer.start()
                        timer.registerEvent()
                        return
                    }

                    // Example with the defaults: a last event at 30s running time selects the 60s
                    // interval, so a waypoint at 75s is dropped and one at 90s is forwarded.
                    timer.elapsedSinceLastEvent >= requiredInterval -> {
                        timer.registerEvent()
                        action(event)
                    }
                    // else ignore this event, too soon...
                }
            }

            STREAM_START, STREAM_BUFFERING_COMPLETE, STREAM_RESUME -> {
                val timer = getStreamTimerFor(event)

                if (timer.runningTime > 0.seconds) {
                    // only start the timer when we are not at the start of the stream
                    timer.start()
                }

                action(event)
            }

            // handle stopping the timer
            STREAM_PAUSE, STREAM_BUFFERING -> {
                val timer = getStreamTimerFor(event)

                timer.stop()
                action(event)
            }

            // handle resets
            STREAM_COMPLETE,
            STREAM_STOP,
            -> {
                getStreamTimerFor(event).reset()
                action(event)
            }

            else -> action(event)
        }
    }

    private fun isFirstWaypoint(tagEvent: TagEvent) = getStreamTimerFor(tagEvent)
        .timeSinceLastEvent == null
}
