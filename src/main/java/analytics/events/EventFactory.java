/*
 * Event builder tied to one EventTracker. It copies the tracker's context once and gives that same
 * copy and its params to every event it creates. It also hands out senders that fill in details
 * and return finished events through dispatch to the tracker.
 */
package analytics.events;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EventFactory {

	EventContext eventContext;
	EventTracker tracker;
	Map<String, Object> params;

	EventFactory( EventTracker tracker ) {
		this.tracker = tracker;
		// Because the copy is made once here, later tracker context changes do not reach this
		// factory, and edits through getEventContext stay local to it.
		this.eventContext = tracker.getEventContext().copy();
		params = new HashMap<String, Object>();
	}

	public ContentViewSender createContentView() {
		return new ContentViewSender( this );
	}

	@SuppressWarnings( "unchecked" )
	<T extends Event> T createEvent( String eventType, Class<T> eventClass ) {
		Event event = tracker.createEvent( eventType, eventClass );
		// Every event from this factory shares this one object, so editing the context after
		// creating an event also changes that event.
		event.context = eventContext;
		// copy params to properties:
		MapUtils.copyAll( event.properties, params );
		return (T)event;
	}

	public ActionSender createAction( String eventType, ActionType actionType ) {
		return new ActionSender( this, eventType, actionType );
	}

	public EventContext getEventContext() {
		return eventContext;
	}

	public AlgorithmChoiceSender createAlgorithmChoice() {
		return new AlgorithmChoiceSender( this );
	}

	void dispatch( Event event ) {
		Log.d( "Topspin", event.eventType + ": " + event.context.name );
		tracker.dispatch( event );
	}

	public StreamEventSender createStreamSender( String streamId ) {
		return new StreamEventSender( this, streamId );
	}
}
