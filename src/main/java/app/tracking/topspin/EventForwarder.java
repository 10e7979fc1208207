/*
 * Forwards every handled event to a dispatcher along with the encoder, sender and callback fixed
 * at build time. The Builder fills each setting left null with a default: the event endpoint, a
 * sender from DefaultSenderProvider, a queued dispatcher for HTTP senders or a direct dispatcher
 * otherwise, a JSON encoder for the chosen environment, and a callback that does nothing. The
 * endpoint is pushed into the sender before the forwarder is constructed, so the sender is set up
 * before the first event arrives.
 */
package app.tracking.topspin;

import analytics.events.Event;
import app.tracking.EventHandler;
import app.tracking.topspin.dispatch.DirectDispatcher;
import app.tracking.topspin.dispatch.QueuedDispatcher;
import app.tracking.topspin.sender.DefaultSenderProvider;
import app.tracking.topspin.sender.HttpSender;

public class EventForwarder implements EventHandler {

    private EventDispatcher dispatcher;
    private EventSender sender;
    private SendCallback callback;
    private PayloadEncoder encoder;

    @Override
    public void handle(Event event) {
        dispatcher.dispatch(event, encoder, sender, callback);
    }

    private EventForwarder(EventSender sender, PayloadEncoder encoder, EventDispatcher dispatcher, SendCallback callback) {
        this.callback = callback;
        this.encoder = encoder;
        this.sender = sender;
        this.dispatcher = dispatcher;
    }

    public static class Builder {
        private String endpoint;
        private EventSender sender;
        private PayloadEncoder encoder;
        private SendCallback callback;
        private EventDispatcher dispatcher;
        private Environment2 environment;

        public Builder(Environment2 environment) {
            this.environment = environment;
        }

        /**
         * The dispatcher is chosen after the sender, because the choice depends on the sender's
         * type.
         */
        public EventForwarder build() {
            if (endpoint == null)
                endpoint = "https://events.broadcaster.example/divolte/tt/mob-event";
            if (sender == null)
                sender = DefaultSenderProvider.create();
            if (dispatcher == null)
                dispatcher = sender instanceof HttpSender ? new QueuedDispatcher() :
                        new DirectDispatcher();
            if (encoder == null)
                encoder = new JsonPayloadEncoder(environment);
            if (callback == null)
                callback = SendCallback.NO_OP;

            // Applied even when the default endpoint is used, so the sender is never left without
            // one.
            sender.setEndpoint(endpoint);

            return new EventForwarder(sender, encoder, dispatcher, callback);
        }
    }
}
