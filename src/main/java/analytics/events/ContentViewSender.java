/*
 * Creates "contentView" events with this sender's params merged over the factory's, and dispatches
 * them.
 */
package analytics.events;

import java.util.HashMap;
import java.util.Map;

public class ContentViewSender {

	EventFactory factory;
	Map<String, Object> params;

	ContentViewSender( EventFactory factory ) {
		this.factory = factory;
		params = new HashMap<String, Object>();
	}

	/**
	 * Usable on its own to get the finished event without dispatching it.
	 */
	public Event build() {
		Event event = factory.createEvent( "contentView", Event.class );
		MapUtils.copyAll( event.properties, params );
		return event;
	}

	public void send() {
		factory.dispatch( build() );
	}
}
