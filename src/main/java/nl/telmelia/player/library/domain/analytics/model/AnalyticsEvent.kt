/*
 * The event types the player library sends to a PlayerPageTracker. They are split into playback
 * events and click events, and each event carries the position at which it happened.
 */
package nl.telmelia.player.library.domain.analytics.model

/**
 * Player analytics events; positions are in seconds.
 */
sealed class AnalyticsEvent {
    /**
     * A subclass only passes its position up and does not override it.
     */
    sealed class PlaybackEvent(open val position: Double) : AnalyticsEvent() {
        class StartEvent(position: Double) : PlaybackEvent(position)
        class PauseEvent(position: Double) : PlaybackEvent(position)
        class ResumeEvent(position: Double) : PlaybackEvent(position)
        class StopEvent(position: Double) : PlaybackEvent(position)
        class CompleteEvent(position: Double) : PlaybackEvent(position)
        class LoadEvent(position: Double) : PlaybackEvent(position)
        class LoadCompleteEvent(position: Double) : PlaybackEvent(position)
        class BufferingEvent(position: Double) : PlaybackEvent(position)
        class BufferingCompleteEvent(position: Double) : PlaybackEvent(position)
        /**
         * TimeEvent carries only a position.
         */
        class TimeEvent(position: Double) : PlaybackEvent(position)

        /** A seek from [seekFrom] to [position]. */
        class SeekingEvent(val seekFrom: Double, position: Double) : PlaybackEvent(position)
    }

    /**
     * Fullscreen and windowed changes, each with the position at which the change happened.
     */
    sealed class ClickEvent(open val position: Double) : AnalyticsEvent() {
        class FullscreenEvent(position: Double) : ClickEvent(position)
        class WindowedEvent(position: Double) : ClickEvent(position)
    }
}
