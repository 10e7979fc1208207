package analytics.events.model

/** Tracking value of EventContext; value is what the collectors receive. */
enum class Panel(val value: String) {
    PORTAL("portal")
}
