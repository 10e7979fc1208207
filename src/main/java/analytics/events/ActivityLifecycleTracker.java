/*
 * Turns activity start and stop callbacks into app-level events by counting started activities.
 * The first start sends appStart to the EventTracker, and the stop that brings the count back to
 * zero sends appStop.
 */
package analytics.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	private int startedActivityCount;
	private EventTracker tracker;

	private ActivityLifecycleTracker( EventTracker tracker ) {
		this.tracker = tracker;
	}

	public static ActivityLifecycleTracker attach( EventTracker eventTracker, Application application ) {
		ActivityLifecycleTracker tracker = new ActivityLifecycleTracker( eventTracker );
		tracker.register( application );

		return tracker;
	}

	public void register( Application application ) {
		application.registerActivityLifecycleCallbacks( this );
	}

	@Override
	public void onActivityCreated( Activity activity, Bundle savedInstanceState ) {
	}

	@Override
	public void onActivityDestroyed( Activity activity ) {
	}

	@Override
	public void onActivityPaused( Activity activity ) {
	}

	@Override
	public void onActivityResumed( Activity activity ) {
	}

	@Override
	public void onActivitySaveInstanceState( Activity activity, Bundle outState ) {
	}

	@Override
	public void onActivityStarted( Activity activity ) {
		// Post-increment compares the old value, so only the 0 to 1 step fires; e.g. A starts (0
		// to 1, appStart), then B starts (1 to 2, nothing).
		if ( startedActivityCount++ == 0 ) {
			tracker.notifyAppStart();
		}
	}

	@Override
	public void onActivityStopped( Activity activity ) {
		// Pre-decrement compares the new value; e.g. A stops (2 to 1, nothing), then B stops (1 to
		// 0, appStop).
		if ( --startedActivityCount == 0 ) {
			tracker.notifyAppStop();
		}
	}
}
