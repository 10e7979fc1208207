package analytics.events.model

/** Tracking value of EventContext; value is what the collectors receive. */
enum class Mode(val value: String) {
    GENERAL("general"),
    RADIOSTREAM("radiostream")
}
