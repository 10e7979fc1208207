package analytics.events.model;

/**
 * Properties of the signed-in user that an event can carry; none are set in this app.
 */
public class EventProperties {
}
