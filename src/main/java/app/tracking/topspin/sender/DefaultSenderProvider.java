/*
 * Supplies the default EventSender: each create call returns a new HttpSender.
 */
package app.tracking.topspin.sender;

import app.tracking.topspin.EventSender;

public final class DefaultSenderProvider {
    private DefaultSenderProvider() {
    }

    public static EventSender create() {
        return new HttpSender();
    }
}
