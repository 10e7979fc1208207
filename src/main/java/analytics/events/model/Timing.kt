package analytics.events.model

/** Tracking value of EventContext; value is what the collectors receive. */
enum class Timing(val value: String) {
    INDEX("index"),
    ARTICLE("article")
}
