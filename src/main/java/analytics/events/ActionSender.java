/*
 * Builds and dispatches one ActionEvent: the factory creates it with its shared context and
 * params, then this sender layers its own params over the properties and sets the action type.
 */
package analytics.events;

import java.util.HashMap;
import java.util.Map;

public class ActionSender {

	EventFactory factory;
	String eventType;
	Map<String, Object> params;
	ActionType actionType;

	ActionSender( EventFactory factory, String eventType, ActionType actionType ) {
		this.factory = factory;
		this.eventType = eventType;
		this.params = new HashMap<String, Object>();
		this.actionType = actionType;
	}

	public void send() {
		ActionEvent event = factory.createEvent( eventType, ActionEvent.class );
		// This runs after the factory's copy, so on a key present in both, this sender's value
		// wins.
		MapUtils.copyAll( event.properties, params );
		event.actionType = actionType;
		factory.dispatch( event );
	}
}
