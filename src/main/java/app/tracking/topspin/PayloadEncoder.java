/*
 * Turns an event into request bytes and names the content type matching them.
 */
package app.tracking.topspin;

import analytics.events.Event;

public interface PayloadEncoder {
    String getContentType();

    byte[] encode(Event event);
}
