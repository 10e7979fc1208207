/*
 * Stream tracking for one stream on one page. Each StreamTracker call maps to one EventType and
 * becomes a StreamEvent inside a PageEvent, sent through the PageEventDispatcher.
 * StreamTrackerImpl keeps no state between calls, so it forwards whatever order the player
 * reports, for example a pause before any start.
 */
package nl.telmelia.tag.sdk.tracker

import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageContext
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.StreamContext
import nl.telmelia.tag.sdk.model.StreamEvent

/**
 * Stream events of one stream on one page; positions in seconds.
 */
interface StreamTracker {
    fun load(position: Double)
    fun loadComplete(position: Double)
    fun start(position: Double)
    fun pause(position: Double)
    fun resume(position: Double)
    fun buffering(position: Double)
    fun bufferingComplete(position: Double)
    /**
     * Both values are seconds; the event's position is seekUntil, the point playback jumped to.
     */
    fun seek(seekFrom: Double, seekUntil: Double)

    /**
     * Regular heartbeat while playing; plugins throttle these waypoints.
     */
    fun time(position: Double)
    fun fullscreen(position: Double)
    fun windowed(position: Double)
    fun stop(position: Double)
    fun complete(position: Double)
}

/**
 * Page and stream contexts are fixed at construction, so a different stream needs a new tracker
 * instance.
 */
internal class StreamTrackerImpl(
    private val pageContext: PageContext,
    private val streamContext: StreamContext,
    private val pageEventDispatcher: PageEventDispatcher,
) : StreamTracker {

    /**
     * For live streams the position is the offset from the live edge, so it is kept as such too.
     */
    private fun dispatch(eventType: EventType, position: Double, seekFrom: Double? = null) {
        val live = streamContext.isLive
        // For on-demand streams liveOffset and liveOffsetFrom stay null; for live ones they copy
        // position and seekFrom, e.g. a live seek from 120.0 to 30.0 gives liveOffset 30.0 and
        // liveOffsetFrom 120.0.
        val streamEvent = StreamEvent(
            streamContext = streamContext,
            streamPosition = position,
            seekFrom = seekFrom,
            liveOffset = position.takeIf { live },
            liveOffsetFrom = seekFrom?.takeIf { live },
        )
        // Each call builds a fresh PageEvent with only the stream part set.
        pageEventDispatcher.dispatch(eventType, PageEvent(pageContext, streamEvent = streamEvent))
    }

    override fun load(position: Double) = dispatch(EventType.STREAM_LOAD, position)
    override fun loadComplete(position: Double) = dispatch(EventType.STREAM_LOAD_COMPLETE, position)
    override fun start(position: Double) = dispatch(EventType.STREAM_START, position)
    override fun pause(position: Double) = dispatch(EventType.STREAM_PAUSE, position)
    override fun resume(position: Double) = dispatch(EventType.STREAM_RESUME, position)
    override fun buffering(position: Double) = dispatch(EventType.STREAM_BUFFERING, position)
    override fun bufferingComplete(position: Double) = dispatch(EventType.STREAM_BUFFERING_COMPLETE, position)
    /**
     * The argument order flips here: seek(30.0, 90.0) sends STREAM_SEEK at position 90.0 with
     * seekFrom 30.0.
     */
    override fun seek(seekFrom: Double, seekUntil: Double) = dispatch(EventType.STREAM_SEEK, seekUntil, seekFrom)
    /**
     * Every heartbeat is forwarded; this class does no throttling of its own.
     */
    override fun time(position: Double) = dispatch(EventType.STREAM_WAYPOINT, position)
    override fun fullscreen(position: Double) = dispatch(EventType.STREAM_FULLSCREEN, position)
    override fun windowed(position: Double) = dispatch(EventType.STREAM_WINDOWED, position)
    override fun stop(position: Double) = dispatch(EventType.STREAM_STOP, position)
    override fun complete(position: Double) = dispatch(EventType.STREAM_COMPLETE, position)
}
