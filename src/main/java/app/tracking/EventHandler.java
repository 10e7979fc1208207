/*
 * Single callback through which each analytics event is passed for processing.
 */
package app.tracking;

import analytics.events.Event;

public interface EventHandler {
    void handle(Event event);
}
