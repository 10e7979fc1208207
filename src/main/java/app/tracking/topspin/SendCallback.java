/*
 * Receives the outcome of each send attempt, success or failure with its cause, for a specific
 * event.
 */
package app.tracking.topspin;

import analytics.events.Event;

public interface SendCallback {
    void onSuccess(Event event);

    void onFailure(Event event, Throwable reason);

    /**
     * Default used by the forwarder's builder when no callback is given; it ignores both outcomes.
     */
    SendCallback NO_OP = new SendCallback() {
        public void onSuccess(Event event) {
        }

        public void onFailure(Event event, Throwable reason) {
        }
    };
}
