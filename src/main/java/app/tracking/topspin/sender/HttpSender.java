/*
 * Delivers one tracking event by HTTP POST, blocks until the response code arrives, then reports
 * through the callback. send encodes the event and writes the bytes with the encoder's content
 * type to the endpoint stored by setEndpoint. It disconnects before either callback runs.
 */
package app.tracking.topspin.sender;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import analytics.events.Event;
import app.tracking.topspin.EventSender;
import app.tracking.topspin.PayloadEncoder;
import app.tracking.topspin.SendCallback;

/**
 * POSTs the encoded event to the endpoint; blocks until the collector answers.
 */
public class HttpSender implements EventSender {
    private String endpoint;

    @Override
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void send(Event event, PayloadEncoder encoder, SendCallback sc) {
        try {
            byte[] payload = encoder.encode(event);
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", encoder.getContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
                int status = connection.getResponseCode();
                // Integer division keeps only the status class: 204 gives 2 and succeeds, while
                // 404 gives 4 and is turned into an IOException that ends in onFailure.
                if (status / 100 != 2) {
                    throw new IOException("Collector answered " + status);
                }
            } finally {
                connection.disconnect();
            }
            // A RuntimeException thrown by onSuccess is caught below as well, so onFailure can
            // then run for the same event.
            sc.onSuccess(event);
        } catch (IOException | RuntimeException e) {
            sc.onFailure(event, e);
        }
    }
}
