// Stand-in for the Piano Analytics SDK (io.piano.analytics.avinsights.Media, AV Insights), which no
// registry serves: only the members the app calls. Each call sends one "av.*" event with the given
// properties and the cursor position in milliseconds.
package io.piano.analytics.avinsights

import io.piano.analytics.Event
import io.piano.analytics.PianoAnalytics

/**
 * Sends exactly one event per call and schedules nothing. AV Insights instead runs its own
 * heartbeat timers once playback starts and adds a session id to each event.
 */
class Media(private val pianoAnalytics: PianoAnalytics) {
    private fun send(name: String, extraProps: Map<String, Any?>, vararg props: Pair<String, Any?>) =
        pianoAnalytics.sendEvent(Event(name, extraProps + props))

    fun heartbeat(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.heartbeat", extraProps, "av_position" to cursorPosition)
    fun seek(oldCursorPosition: Int, newCursorPosition: Int, extraProps: Map<String, Any?>) = send(
        if (newCursorPosition < oldCursorPosition) "av.backward" else "av.forward", extraProps,
        "av_previous_position" to oldCursorPosition, "av_position" to newCursorPosition,
    )
    fun playbackStart(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.start", extraProps, "av_position" to cursorPosition)
    fun playbackPaused(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.pause", extraProps, "av_position" to cursorPosition)
    fun playbackResumed(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.resume", extraProps, "av_position" to cursorPosition)
    fun playbackStopped(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.stop", extraProps, "av_position" to cursorPosition)
    fun bufferStart(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.buffer.start", extraProps, "av_position" to cursorPosition)
    fun bufferHeartbeat(extraProps: Map<String, Any?>) = send("av.buffer.heartbeat", extraProps)
    fun rebufferHeartbeat(extraProps: Map<String, Any?>) = send("av.rebuffer.heartbeat", extraProps)
    fun fullscreenOn(extraProps: Map<String, Any?>) = send("av.fullscreen.on", extraProps)
    fun fullscreenOff(extraProps: Map<String, Any?>) = send("av.fullscreen.off", extraProps)
}
