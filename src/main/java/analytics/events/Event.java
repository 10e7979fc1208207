/*
 * Common base for tracked events: identity, session, timing, context and device data set by the
 * tracker, plus free-form property and metadata maps.
 */
package analytics.events;

import analytics.events.model.EventProperties;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Event {

	public String eventType;
	public String eventId;
	public String partyId;
	public String sessionId;
	public Date timestamp;
	public boolean partyIdGenerated;
	public boolean newSession;
	public EventProperties eventProperties;
	public EventContext context;
	public DeviceInfo deviceInfo;
	public final Map<String, Object> properties;
	public final Map<String, Object> metadata;

	protected Event() {
		properties = new HashMap<String, Object>();
		metadata = new HashMap<String, Object>();
		// Each instance gets a fresh id here; properties and metadata are final maps that senders
		// fill in place.
		eventId = InfoScreen.newId();
	}
}
