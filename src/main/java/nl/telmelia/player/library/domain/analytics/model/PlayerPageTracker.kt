package nl.telmelia.player.library.domain.analytics.model

/**
 * Receives the analytics of one player on one page.
 */
interface PlayerPageTracker {
    fun initializeTracker(streamConfiguration: StreamConfiguration)
    fun logEvent(analyticsEvent: AnalyticsEvent)
    fun isTrackerInitialized(): Boolean
    fun resetStreamTracker()
}
