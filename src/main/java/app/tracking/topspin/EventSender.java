/*
 * Sends one encoded event to a configured endpoint and reports the result through a callback.
 */
package app.tracking.topspin;

import analytics.events.Event;

public interface EventSender {
    void setEndpoint(String endpoint);

    void send(Event event, PayloadEncoder encoder, SendCallback sc);
}
