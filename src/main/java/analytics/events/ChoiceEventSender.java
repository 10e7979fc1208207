/*
 * Sends linked offer and choice events for destinations. Each event comes from the factory and
 * gets this sender's params merged into its properties. Then populate stamps the choice type,
 * panel, offer id, variant and destination list. Subclasses add fields by overriding populate and
 * change the event class through eventClass.
 */
package analytics.events;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class ChoiceEventSender {

	private static final String logTag = "k.a.a.a.g";

	final EventFactory factory;
	final Map<String, Object> params;
	final String eventType;
	final String offerId;
	String variant;
	String panel;

	protected ChoiceEventSender( EventFactory factory, String eventType ) {
		this.factory = factory;
		params = new HashMap<String, Object>();
		panel = "default";
		this.eventType = eventType;
		// The offer id is generated once per sender, so every offer and choice sent through one
		// instance carries the same id and can be matched.
		offerId = InfoScreen.newId();
	}

	public void choose( final Destination destination ) {
		Objects.requireNonNull( destination, "destination" );
		Log.d( logTag, "Choice: " + destination.id + " for " + destination );
		List<Destination> list = new ArrayList<Destination>();
		list.add( destination );
		// The event type here is always "choice", while choiceType keeps the sender's own type,
		// such as "algorithm".
		Event event = buildEvent( "choice", list );
		factory.dispatch( event );
	}

	protected Event buildEvent( String eventType, List<Destination> destinations ) {
		ChoiceEvent event = factory.createEvent( eventType, eventClass() );
		MapUtils.copyAll( event.properties, params );
		populate( event, destinations );
		return event;
	}

	protected void populate( ChoiceEvent choiceEvent, List<Destination> destinations ) {
		choiceEvent.choiceType = eventType;
		choiceEvent.panel = panel;
		choiceEvent.offerId = offerId;
		choiceEvent.variant = variant;
		choiceEvent.destinations = destinations;
	}

	/**
	 * Hook for subclasses; the tracker instantiates the returned class reflectively, so it needs a
	 * no-argument constructor.
	 */
	protected Class<? extends ChoiceEvent> eventClass() {
		return ChoiceEvent.class;
	}

	public void offer( List<Destination> offers ) {
		Objects.requireNonNull( offers, "destinations" );
		Log.d( logTag, "Offer: " + offers.size() + " offers" );
		Event event = buildEvent( "offer", offers );
		factory.dispatch( event );
	}

	public void setPanel( String panel ) {
		// Null is rejected with a NullPointerException, so panel is never null; it starts as
		// "default".
		Objects.requireNonNull( panel, "panel" );
		this.panel = panel;
	}
}
