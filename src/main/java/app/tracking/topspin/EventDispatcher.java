/*
 * Strategy deciding when an event gets encoded and sent through a sender.
 */
package app.tracking.topspin;

import analytics.events.Event;

public interface EventDispatcher {
    void dispatch(Event event, PayloadEncoder encoder, EventSender sender, SendCallback sc);
}
