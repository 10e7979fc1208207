/*
 * Static slot for one EventTracker: setInstance stores it, and getInstance returns it or throws a
 * RuntimeException while none has been set.
 */
package analytics.events;

public class TrackerHolder {

	private static EventTracker instance;

	public static EventTracker getInstance() {
		if ( instance == null ) {
			throw new RuntimeException( TrackerHolder.class.getSimpleName() + ".init not called" );
		}

		return instance;
	}

	public static void setInstance( EventTracker instance ) {
		TrackerHolder.instance = instance;
	}
}
