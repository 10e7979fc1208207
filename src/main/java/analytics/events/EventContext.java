/*
 * Mutable descriptive fields that events reference directly. copy produces a separate instance, so
 * an EventFactory can change its own context without touching the tracker's.
 */
package analytics.events;

import analytics.events.model.Mode;
import analytics.events.model.Panel;
import analytics.events.model.Target;
import analytics.events.model.Timing;

public class EventContext {
	public String name;
	public String type;
	public String clientId;
	public String source;
	public String channel;
	public Integer priority;
	public Panel reason;
	public Target destination;
	public String title;
	public String section;
	public String brand;
	public String mode;
	public Mode kind;
	public Timing timing;

	public String campaign;
	public String medium;
	public String content;
	public String term;
	public String language;

	public EventContext() {
	}

	public EventContext copy() {
		// Shallow copy of every field: the Panel, Target, Timing and Mode references point to the
		// same objects as in the source.
		EventContext that = new EventContext();
		that.name = name;
		that.type = type;
		that.clientId = clientId;
		that.source = source;
		that.channel = channel;
		that.priority = priority;
		that.destination = destination;
		that.brand = brand;
		that.title = title;
		that.section = section;
		that.reason = reason;
		that.mode = mode;
		that.timing = timing;
		that.kind = kind;

		that.campaign = campaign;
		that.medium = medium;
		that.term = term;
		that.content = content;
		that.language = language;
		return that;
	}

	public void reset() {
	}
}
