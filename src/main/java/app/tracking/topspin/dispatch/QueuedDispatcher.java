package app.tracking.topspin.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.events.Event;
import app.tracking.topspin.EventDispatcher;
import app.tracking.topspin.EventSender;
import app.tracking.topspin.PayloadEncoder;
import app.tracking.topspin.SendCallback;

/**
 * Sends one event at a time, in order, on a background thread, so network calls never block the
 * caller.
 */
public class QueuedDispatcher implements EventDispatcher {
    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    @Override
    public void dispatch(final Event event, final PayloadEncoder encoder, final EventSender sender, final SendCallback sc) {
        queue.execute(() -> sender.send(event, encoder, sc));
    }
}
