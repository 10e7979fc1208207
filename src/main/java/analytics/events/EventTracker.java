/*
 * Central tracker that owns the party id, the current session, a DeviceInfo snapshot and the
 * plugins that receive events. Builder resolves the party id and calls startTracking, which takes
 * the first device snapshot and registers a receiver that refreshes it on configuration, date,
 * time and timezone changes. EventFactory calls createEvent to stamp new events with identity,
 * session and device data. It calls dispatch to pass finished events to each plugin in list order.
 */
package analytics.events;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.tracking.EventHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventTracker {

	private static final String logTag = "k";
	private final Context context;
	private final String partyId;
	/**
	 * True when the party id was newly generated during build rather than read back from
	 * preferences.
	 */
	private final boolean partyIdGenerated;
	private String sessionId;
	private EventContext eventContext;
	private DeviceInfo deviceInfo;

	private final List<EventHandler> plugins;
	private final Marker lock = new Marker() {
	};

	private final BroadcastReceiver configReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive( Context context, Intent intent ) {
			if ( Intent.ACTION_CONFIGURATION_CHANGED.equals( intent.getAction() ) ||
					Intent.ACTION_TIMEZONE_CHANGED.equals( intent.getAction() ) ||
					Intent.ACTION_DATE_CHANGED.equals( intent.getAction() ) ||
					Intent.ACTION_TIME_CHANGED.equals( intent.getAction() ) ) {
				// The receiver only posts a message; the snapshot is rebuilt in the handler on the
				// main looper.
				handler.sendEmptyMessage( 0xDDBF );
			}
		}
	};
	private final Handler handler = new Handler( Looper.getMainLooper() ) {
		@Override
		public void handleMessage( Message msg ) {
			switch ( msg.what ) {
				case 0xDDBF:
					// Replaces the snapshot; events created earlier keep the instance they were
					// given.
					deviceInfo = new DeviceInfo( context );
					break;
			}
		}
	};

	// session
	private boolean newSession;

	EventTracker( Context context, String partyId, boolean partyIdGenerated ) {
		this.context = checkNotNull( context, "context" );
		this.partyId = checkNotNull( partyId, "partyId" );
		this.partyIdGenerated = partyIdGenerated;
		this.eventContext = new EventContext();
		this.plugins = new ArrayList<EventHandler>();
	}

	private static <T> T checkNotNull( T value, String argName ) {
		if ( value == null ) {
			throw new IllegalArgumentException( argName + " is null" );
		}
		return value;
	}

	public static Builder builder( Context context ) {
		return new Builder( context );
	}

	private void sendLifecycleEvent( String eventType ) {
		// helper method for sending appStart/appStop
		EventFactory factory = createFactory();
		// A fresh factory holds its own context copy, so naming it after the event type leaves the
		// tracker's context unchanged.
		factory.getEventContext().name = eventType;
		factory.createAction( eventType, ActionType.Action ).send();
	}

	public void addPlugin( EventHandler plugin ) {
		// Uses the same list lock as dispatch, so a plugin added during a dispatch waits until
		// that event has reached every listed plugin.
		synchronized ( plugins ) {
			this.plugins.add( plugin );
		}
	}

	public void notifyAppStart() {
		sendLifecycleEvent( "appStart" );
	}

	public void notifyAppStop() {
		sendLifecycleEvent( "appStop" );
	}

	public EventFactory createFactory() {
		return new EventFactory( this );
	}

	public EventContext getEventContext() {
		return this.eventContext;
	}

	public String getPartyId() {
		return partyId;
	}

	public String getSessionId() {
		return sessionId;
	}

	protected <T extends Event> T createEvent( String eventType, Class<T> eventClazz ) {
		checkNotNull( eventType, "eventType" );

		// The first event starts a session on demand if newSession was never called.
		if ( sessionId == null ) {
			newSession();
		}

		// Fails until startTracking has taken the first device snapshot.
		if ( deviceInfo == null ) {
			throw new IllegalStateException( "Invoke start() before use." );
		}

		Event event;
		try {
			// Reflection needs a no-argument constructor reachable from this package; any failure
			// is rethrown as a RuntimeException naming the class.
			event = eventClazz.newInstance();
		} catch ( Exception x ) {
			throw new RuntimeException( "Could not instantiate " + eventClazz.getName() );
		}

		event.eventType = eventType;
		event.partyId = partyId;
		event.partyIdGenerated = partyIdGenerated;
		event.sessionId = sessionId;
		event.newSession = newSession;
		event.deviceInfo = deviceInfo;
		event.timestamp = new Date();

		// only the first event of a session is marked as new
		newSession = false;

		return (T)event;
	}

	public void newSession() {
		// Each call starts a new session id; the next event created is flagged newSession, and the
		// ones after it are not.
		sessionId = InfoScreen.newId();
		newSession = true;
	}

	public void trackLifecycle( Application application ) {
		ActivityLifecycleTracker.attach( this, application );
	}

	EventTracker startTracking() {
		deviceInfo = new DeviceInfo( context );

		IntentFilter filter = new IntentFilter();
		filter.addAction( Intent.ACTION_CONFIGURATION_CHANGED );
		filter.addAction( Intent.ACTION_DATE_CHANGED );
		filter.addAction( Intent.ACTION_TIME_CHANGED );
		filter.addAction( Intent.ACTION_TIMEZONE_CHANGED );
		context.registerReceiver( configReceiver, filter );

		return this;
	}

	/**
	 * Dispatch given {@link Event} to all plugins.
	 */
	public void dispatch( Event event ) {
		checkNotNull( event, "event" );
		event.context.reset();
		synchronized ( this.plugins ) {
			for ( EventHandler plugin : this.plugins ) {
				// Each plugin call is isolated: an exception is logged and the remaining plugins
				// still get the event.
				try {
					plugin.handle( event );
				} catch ( Exception x ) {
					Log.w( logTag, "Could not send event using plugin " + plugin.getClass().getName(), x );
				}
			}
		}
	}

	public static class Builder {

		private Context context;
		private String preferencesName;
		private String partyId;
		private boolean generatedPartyId;
		private EventHandler[] plugins;

		Builder( Context context ) {
			this.context = context;
		}

		public Builder setPlugins( EventHandler... plugins ) {
			this.plugins = plugins;
			return this;
		}

		public EventTracker build() {
			// Without plugins the tracker still works, but dispatch reaches no one.
			if ( plugins == null ) {
				Log.w( logTag, "No plugins configured! Topspin will not send out events." );
				plugins = new EventHandler[0]; // default to empty plugins array
			}
			if ( partyId == null ) {
				if ( preferencesName == null ) {
					preferencesName = "npo_divolte";
				}
				// This preferences name turns off persistence: each build generates a new party id
				// and flags it as generated.
				if ( "__preferences_disabled__".equals( preferencesName ) ) {
					partyId = InfoScreen.newId();
					generatedPartyId = true;

				} else {
					SharedPreferences p = context.getSharedPreferences( preferencesName, Context.MODE_PRIVATE );
					// Otherwise the id stored under key partyId is reused; only when it is absent
					// is one generated, flagged and saved asynchronously with apply.
					partyId = p.getString( "partyId", null );
					generatedPartyId = false;
					if ( partyId == null ) {
						partyId = InfoScreen.newId();
						generatedPartyId = true;
						p.edit().putString( "partyId", partyId ).apply();
					}
				}
			}

			// startTracking takes the device snapshot and registers the receiver before any plugin
			// is attached.
			EventTracker tracker = new EventTracker( context, partyId, generatedPartyId ).startTracking();

			for ( EventHandler plugin : plugins ) {
				tracker.addPlugin( plugin );
			}
			return tracker;
		}
	}
}
