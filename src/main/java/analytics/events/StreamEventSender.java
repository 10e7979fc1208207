/*
 * Reports media playback of one stream as StreamEvents. Each callback builds an event whose params
 * carry the player id, the stream id, the position and, once set, the length. Positions arrive in
 * milliseconds and are sent as seconds. Playback callbacks move lastWaypoint, which throttles
 * periodic waypoint events. The ad callbacks track elapsed ad time across pauses.
 */
package analytics.events;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StreamEventSender {

	private static final String logTag = "k.a.a.a.j";

	EventFactory factory;
	Map<String, Object> params;
	String streamId;
	String playerId;
	long length;
	long lastWaypoint;
	long adStartTime;
	long pauseTime;

	StreamEventSender( EventFactory factory, String streamId ) {
		this.factory = factory;
		params = new HashMap<String, Object>();
		this.streamId = streamId;
		// One new player id per sender ties together all events of this playback.
		playerId = InfoScreen.newId();
	}

	private StreamEvent createEvent( String eventType, long position ) {
		StreamEvent event = factory.createEvent( eventType, StreamEvent.class );
		// Sender params go into properties, while stream details go into the separate params map.
		MapUtils.copyAll( event.properties, params );
		event.params.put( "playerId", playerId );
		event.params.put( "id", streamId );
		event.params.put( "position", toSeconds( position ) );
		// Length is left out while it is zero, that is until setLength gives a nonzero value.
		if ( length != 0 ) {
			event.params.put( "length", toSeconds( length ) );
		}
		return event;
	}

	private StreamEvent createTimedEvent( String eventType, long position ) {
		StreamEvent event = createEvent( eventType, position );
		// Timed events reset the waypoint baseline, so a waypoint is sent only 30 s after the last
		// start, pause, resume, seek, completion or waypoint.
		lastWaypoint = position;
		return event;
	}

	public void onAdComplete( long position ) {
		// Gives playing time without pauses thanks to onAdResume; e.g. start at 1000, pause at
		// 5000 and resume at 9000 move the start to 5000, so completing at 12000 gives 7000 ms,
		// sent as 7.0.
		long adLength = System.currentTimeMillis() - adStartTime;
		Log.d( logTag, "Ad complete, length = " + adLength );
		StreamEvent event = createEvent( "streamAdComplete", position );
		event.params.put( "adLength", toSeconds( adLength ) );
		factory.dispatch( event );
		adStartTime = 0;
	}

	public void onAdPause( long position ) {
		pauseTime = System.currentTimeMillis();
		Log.d( logTag, "Ad pause at " + position );
		StreamEvent event = createEvent( "streamAdPause", position );
		factory.dispatch( event );
	}

	public void onAdResume( long position ) {
		// Adjust ad start time for pause duration.
		adStartTime = System.currentTimeMillis() - ( pauseTime - adStartTime );
		pauseTime = 0;
		Log.d( logTag, "Ad resume at " + position );
		StreamEvent event = createEvent( "streamAdResume", position );
		factory.dispatch( event );
	}

	public void onAdStart( long position ) {
		adStartTime = System.currentTimeMillis();
		Log.d( logTag, "Ad start at " + position );
		StreamEvent event = createEvent( "streamAdStart", position );
		factory.dispatch( event );
	}

	public void onStreamComplete( long position ) {
		Log.d( logTag, "Stream complete at " + position );
		StreamEvent event = createTimedEvent( "streamComplete", position );
		factory.dispatch( event );
	}

	public void onFullscreen( long position ) {
		Log.d( logTag, "Fullscreen" );
		StreamEvent event = createEvent( "streamFullscreen", position );
		factory.dispatch( event );
	}

	public void onStreamLoad() {
		Log.d( logTag, "Stream load " + streamId );
		// Built directly from the factory, so it has no position or length and this sender's
		// params are not copied into properties.
		StreamEvent event = factory.createEvent( "streamLoad", StreamEvent.class );
		event.params.put( "id", streamId );
		event.params.put( "playerId", playerId );
		factory.dispatch( event );
	}

	public void onStreamPause( long position ) {
		Log.d( logTag, "Stream pause at " + position );
		StreamEvent event = createTimedEvent( "streamPause", position );
		factory.dispatch( event );
	}

	public void onStreamResume( long position ) {
		Log.d( logTag, "Stream resume at " + position );
		StreamEvent event = createTimedEvent( "streamResume", position );
		factory.dispatch( event );
	}

	public void onStreamSeek( long from, long to ) {
		Log.d( logTag, "Stream seek from " + from + " to " + to );
		// The target becomes both the event position and the new waypoint baseline; the origin
		// goes in seekFrom.
		StreamEvent event = createTimedEvent( "streamSeek", to );
		event.params.put( "seekFrom", toSeconds( from ) );
		factory.dispatch( event );
	}

	public void setLength( long length ) {
		this.length = length;
	}

	public void onStreamStart( long position ) {
		Log.d( logTag, "Stream start at " + position );
		StreamEvent event = createTimedEvent( "streamStart", position );
		factory.dispatch( event );
	}

	public void onWaypoint( long position ) {
		// Throttle; e.g. with a baseline of 60000, a call at 85000 is dropped (25000 < 30000),
		// while one at 95000 is sent and becomes the new baseline.
		if ( position - lastWaypoint < 30000L ) {
			return;
		}
		Log.d( logTag, "Set progress: " + position / 1000L + " of " + length / 1000L + " sec" );
		StreamEvent event = createTimedEvent( "streamWaypoint", position );
		factory.dispatch( event );
	}

	public void onWindowed( long position ) {
		Log.d( logTag, "Windowed" );
		StreamEvent event = createEvent( "streamWindowed", position );
		factory.dispatch( event );
	}

	private float toSeconds( long ms ) {
		// Float seconds; e.g. 45500 ms gives 45.5.
		return ms / 1000f;
	}
}
