/*
 * Routes each TagEvent by its EventType to Piano analytics. Page views and clicks become Piano
 * events via the mapper's toPianoEvent and go out through sendEvent. Stream events call the
 * matching Media tracker method with a cursor position and the property map from
 * toPianoProperties. Positions are converted per stream kind: live streams pass the raw value
 * through toInt, other streams through secondsToMilliseconds. Missing required data raises
 * NpoTagException instead of a partial send, and recommendation events and clicks of type Other
 * are dropped.
 */
package nl.telmelia.tag.sdk.atinternet

import io.piano.analytics.PianoAnalytics
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.requireStreamEvent
import io.piano.analytics.avinsights.Media

/**
 * Dispatcher of events to AtInternet Piano analytics service
 */
internal class EventDispatcher(private val pianoAnalytics: PianoAnalytics,
                               private val pianoMediaTracker: Media,
                               private val eventMapper: EventMapper,
                               private val logger: Logger,
) {


    fun dispatch(event: TagEvent) {

        // with(eventMapper) brings the mapper's TagEvent extensions into scope. Every EventType
        // has a branch here, and the two recommendation types share an empty one.
        with(eventMapper) {
            when (event.eventType) {
                EventType.PAGE_VIEW -> {
                    // page event
                    pianoAnalytics.sendEvent(event.toPianoEvent())
                }
                EventType.CLICK -> {
                    // A CLICK without a clickEvent throws before anything is sent. With one, Other
                    // types are only logged, since the mapper's click names cover only Action,
                    // Download, Exit and Navigation; all other types are sent as click.<type>
                    // events.
                    val clickType = event.pageEvent.clickEvent?.type
                        ?: throw NpoTagException("ClickEvent can't be null if eventType is ${EventType.CLICK.name}")

                    when (clickType) {
                        is ClickType.Other -> logger.i("ClickEvent of type ${clickType.name} is not supported by ATInternet")
                        else -> pianoAnalytics.sendEvent(event.toPianoEvent())
                    }
                }
                EventType.STREAM_WAYPOINT -> {
                    // uses mediaTracker
                    // requires position and properties
                    pianoMediaTracker.heartbeat(event.requireStreamEvent().getCursorPosition(), event.toPianoProperties())
                }
                EventType.STREAM_SEEK -> {
                    // pianoMediaTracker.seek
                    // requires seekFrom, position and properties
                    val start = event.requireStreamEvent().getSeekFromPosition()
                        ?: throw NpoTagException("SeekFrom parameter it required for STREAM_SEEK event")
                    pianoMediaTracker.seek(start, event.requireStreamEvent().getCursorPosition(), event.toPianoProperties())
                }
                EventType.STREAM_PAUSE -> {
                    // pianoMediaTracker.playbackPaused
                    // requires position and properties
                    pianoMediaTracker.playbackPaused(event.requireStreamEvent().getCursorPosition(), event.toPianoProperties())
                }
                EventType.STREAM_RESUME -> {
                    // pianoMediaTracker.playbackResumed
                    // requires position and properties
                    pianoMediaTracker.playbackResumed(event.requireStreamEvent().getCursorPosition(), event.toPianoProperties())
                }
                // Buffering and loading both open with bufferStart. Their completion events
                // differ: BUFFERING_COMPLETE sends rebufferHeartbeat and LOAD_COMPLETE sends
                // bufferHeartbeat, each with properties only.
                EventType.STREAM_BUFFERING -> {
                    // pianoMediaTracker.bufferStart
                    // requires position and properties
                    pianoMediaTracker.bufferStart(event.requireStreamEvent().getCursorPosition(), event.toPianoProperties())
                }
                EventType.STREAM_BUFFERING_COMPLETE -> {
                    // pianoMediaTracker.rebufferHeartbeat
                    // requires properties
                    pianoMediaTracker.rebufferHeartbeat(event.toPianoProperties())
                }
                EventType.STREAM_LOAD -> {
                    // pianoMediaTracker.bufferStart
                    // requires position and properties
                    pianoMediaTracker.bufferStart(event.requireStreamEvent().getCursorPosition(), event.toPianoProperties())
                }
                EventType.STREAM_LOAD_COMPLETE -> {
                    // pianoMediaTracker.bufferHeartbeat
                    // requires properties
                    pianoMediaTracker.bufferHeartbeat(event.toPianoProperties())
                }
                EventType.STREAM_FULLSCREEN -> {
                    // pianoMediaTracker.fullscreenOn
                    // requires properties
                    pianoMediaTracker.fullscreenOn(event.toPianoProperties())
                }
                EventType.STREAM_WINDOWED -> {
                    // pianoMediaTracker.fullscreenOff
                    // requires properties
                    pianoMediaTracker.fullscreenOff(event.toPianoProperties())
                }
                EventType.STREAM_START -> {
                    // pianoMediaTracker.playbackStart
                    // requires position & properties
                    pianoMediaTracker.playbackStart(event.requireStreamEvent().getCursorPosition(), event.toPianoProperties())
                }
                // Stop and complete look the same to the tracker: both end playback through
                // playbackStopped at the current position.
                EventType.STREAM_STOP, EventType.STREAM_COMPLETE -> {
                    // pianoMediaTracker.playbackStopped
                    // requires position & properties
                    pianoMediaTracker.playbackStopped(event.requireStreamEvent().getCursorPosition(), event.toPianoProperties())
                }
                EventType.RECOMMENDATION_OFFER,
                EventType.RECOMMENDATION_CHOICE -> {
                    // not supported by AtInternet
                }
            }
        }
    }

    /**
     * Chooses the unit by stream kind. A live stream's position goes through toInt(), so a value
     * of 42 stays 42, while a clip's position goes through secondsToMilliseconds.
     */
    private fun StreamEvent.getCursorPosition(): Int = if (streamContext.isLive) {
        this.streamPosition.toInt()
    } else {
        this.streamPosition.secondsToMilliseconds()
    }

    /**
     * Mirrors getCursorPosition for the seek origin but keeps null, so an absent seekFrom reaches
     * the STREAM_SEEK branch as null and is rejected there.
     */
    private fun StreamEvent.getSeekFromPosition(): Int? = if (streamContext.isLive) {
        this.seekFrom?.toInt()
    } else {
        this.seekFrom?.secondsToMilliseconds()
    }
}
