/*
 * Serializes an event into a UTF-8 JSON request body. encode() writes the top-level event fields,
 * then a "parameters" object holding a "topspin" block, optional stream and recommendation blocks,
 * the event's metadata and properties entries, optional custom labels and device details. The
 * private helpers write nested maps, lists, dates and recommendation destinations into the same
 * JSONStringer, so each one must open and close what it starts to keep the output balanced. Dates
 * go through one UTC ISO-8601 formatter shared by all instances, and JSON errors are rethrown as
 * IllegalArgumentException.
 */
package app.tracking.topspin;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import analytics.events.ChoiceEvent;
import analytics.events.Destination;
import analytics.events.DeviceInfo;
import analytics.events.Event;
import analytics.events.EventContext;
import analytics.events.PanelChoiceEvent;
import analytics.events.StreamEvent;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONStringer;

public class JsonPayloadEncoder implements PayloadEncoder {
    private Environment2 environment;
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Static, so one formatter instance serves the event timestamp and every Date value nested in
     * maps or lists.
     */
    private static SimpleDateFormat isoDateFormat = createDateFormat();

    private static SimpleDateFormat createDateFormat() {
        // Milliseconds are included and the trailing Z is literal text; it is correct only because
        // the zone is forced to UTC on the next line.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df;
    }

    public JsonPayloadEncoder(Environment2 environment) {
        this.environment = environment;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    /**
     * Top-level keys come first, then "parameters", which stays open until the device blocks are
     * written and is closed just before the root object.
     */
    @Override
    public byte[] encode(Event event) {
        try {
            JSONStringer json = new JSONStringer();
            json.object();
            json.key("event_type").value(event.eventType);
            json.key("client_timestamp_iso").value(isoDateFormat.format(event.timestamp));
            json.key("session_id").value(event.sessionId);
            json.key("event_id").value(event.eventId);
            json.key("is_new_party").value(event.partyIdGenerated);
            json.key("is_new_session").value(event.newSession);

            json.key("parameters").object();

            EventContext ctx = event.context;

            json.key("topspin").object();
            {
                json.key("pageName").value(ctx.name);

                json.key("environment").value(environment.getValue());

                json.key("brand").value(ctx.channel);
                // reason and destination must be non-null, since getValue() is called on them
                // directly.
                json.key("brandType").value(ctx.reason.getValue());
                json.key("platformType").value(ctx.destination.getValue());

                // Optional context strings are left out entirely when null instead of being
                // written as JSON null.
                writeOptionalString(json, ctx.section, "program");
                writeOptionalString(json, ctx.title, "broadcaster");
                writeOptionalString(json, ctx.brand, "platformVersion");


                json.key("chapters").object();
                {
                    writeOptionalString(json, ctx.type, "chapter1");
                    writeOptionalString(json, ctx.clientId, "chapter2");
                    writeOptionalString(json, ctx.source, "chapter3");
                }
                json.endObject();
            }
            json.endObject();


            // Stream parameters are written as a nested object by the same recursive helpers used
            // for metadata.
            if (event instanceof StreamEvent) {
                StreamEvent se = (StreamEvent) event;
                json.key("stream");
                writeObject(json, se.params);
            }

            if (event instanceof ChoiceEvent) {
                json.key("recommendation");
                writeRecommendation(json, (ChoiceEvent) event);
            }

            // Metadata and properties entries go straight into "parameters", next to "topspin" and
            // the other blocks, not into an object of their own.
            writeEntries(json, event.metadata);
            writeEntries(json, event.properties);


            // custom labels (label1 - label5)
            {
                Map<String, Object> os = new HashMap<>();


                // Only non-null fields get a label, so labels are sparse; for example, with only
                // campaign and language set, the result holds label1 and label5.
                if (ctx.campaign != null) os.put("label1", ctx.campaign);

                if (ctx.medium != null) os.put("label2", ctx.medium);

                if (ctx.term != null) os.put("label3", ctx.term);

                if (ctx.content != null) os.put("label4", ctx.content);

                if (ctx.language != null) os.put("label5", ctx.language);

                // With no labels set, the "customLabels" key is left out completely.
                if (!os.isEmpty()) {
                    json.key("customLabels").object();
                    writeEntries(json, os);
                    json.endObject();
                }
            }

            // device / android information
            if (event.eventProperties == null) {
                DeviceInfo deviceInfo = event.deviceInfo;
                json.key("android").object();
                {
                    json.key("sdkInt").value(deviceInfo.sdkVersion);
                    json.key("appId").value(deviceInfo.packageName);
                    json.key("appVersionCode").value(deviceInfo.appVersionCode);
                    json.key("appVersionName").value(deviceInfo.appVersionName);
                    json.key("fontScale").value(deviceInfo.fontScale);
                    json.key("densityDpi").value(deviceInfo.screenDensityDpi);
                    json.key("deviceType").value(deviceInfo.deviceType);
                }
                json.endObject();

                // device information
                json.key("device").object();
                {
                    json.key("os").value("Android");
                    json.key("osVersion").value(deviceInfo.osVersion);
                    json.key("manufacturer").value(deviceInfo.manufacturer);
                    json.key("model").value(deviceInfo.model);
                    json.key("locale").value(deviceInfo.locale);
                    json.key("tzOffsetMinutes").value(deviceInfo.timezoneOffsetMinutes);
                }
                json.endObject();

                // device / screen information
                json.key("screen").object();
                {
                    json.key("orientation").value(deviceInfo.orientation);
                    json.key("height").value(deviceInfo.heightDp);
                    json.key("width").value(deviceInfo.widthDp);
                    json.key("pixelRatio").value(deviceInfo.screenDensity);
                }
                json.endObject();

                // Closes "parameters".
                json.endObject();


                // Closes the root object, so the string is complete before it is turned into
                // bytes.
                json.endObject();

                return json.toString().getBytes(utf8Charset);
            }

            json.key("npo").object();
            json.key("userId");
            throw new NullPointerException();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Writes one destination as a flat object; the caller's array supplies the surrounding
     * structure.
     */
    private void writeDestination(JSONStringer json, Destination d) throws JSONException {
        json.object();
        json.key("contentId").value(d.contentId());
        json.key("index").value(d.index());
        json.key("numberDisplayed").value(d.numberDisplayed());
        json.key("recommender").value(d.recommender());
        json.endObject();
    }

    @SneakyThrows
    private void writeOptionalString(JSONStringer json, String value, String key) {
        if (value != null) json.key(key).value(value);
    }

    @SneakyThrows
    private void writeRecommendation(JSONStringer json, ChoiceEvent e) {
        json.object();
        json.key("type").value(e.choiceType);
        json.key("panel").value(e.panel);
        json.key("offerId").value(e.offerId);

        writeOptionalString(json, e.variant, "profile");
        writeOptionalString(json, e.algorithm, "sourceContentId");

        if (e instanceof PanelChoiceEvent) {
            PanelChoiceEvent pce = (PanelChoiceEvent) e;
            json.key("query").value(pce.detail);
        }

        json.key("destinations").array();
        {
            for (Destination destination : e.destinations) {
                writeDestination(json, destination);
            }
        }
        json.endArray();
        json.endObject();
    }

    @SneakyThrows
    private void writeObject(JSONStringer json, Map<String, Object> map) {
        json.object();
        writeEntries(json, map);
        json.endObject();
    }

    @SneakyThrows
    private void writeEntries(JSONStringer json, Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            json.key(entry.getKey());
            writeValue(json, entry.getValue());
        }
    }

    /**
     * Recursion covers maps, lists and dates; for example, {"a": [1, {"b": date}]} becomes an
     * object whose array holds 1 and an object with b as an ISO string. Other values are passed to
     * JSONStringer unchanged, and map keys are assumed to be strings.
     */
    private void writeValue(JSONStringer json, Object value) throws JSONException {
        if (value instanceof Map) {
            writeObject(json, (Map<String, Object>) value);
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            json.array();
            for (Object o : list) {
                writeValue(json, o);
            }
            json.endArray();
        } else if (value instanceof Date) {
            json.value(isoDateFormat.format((Date) value));
        } else {
            json.value(value);
        }
    }
}
