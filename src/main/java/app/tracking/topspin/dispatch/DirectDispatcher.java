/*
 * Passes each event straight to sender.send on the calling thread, so dispatch returns only after
 * the send, including any blocking network call, has returned.
 */
package app.tracking.topspin.dispatch;

import analytics.events.Event;
import app.tracking.topspin.EventDispatcher;
import app.tracking.topspin.EventSender;
import app.tracking.topspin.PayloadEncoder;
import app.tracking.topspin.SendCallback;

/**
 * Sends on the calling thread.
 */
public class DirectDispatcher implements EventDispatcher {
    @Override
    public void dispatch(Event event, PayloadEncoder encoder, EventSender sender, SendCallback sc) {
        sender.send(event, encoder, sc);
    }
}
