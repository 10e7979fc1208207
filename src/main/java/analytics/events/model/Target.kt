package analytics.events.model

/** Tracking value of EventContext; value is what the collectors receive. */
enum class Target(val value: String) {
    APP("app")
}
