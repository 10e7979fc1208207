/*
 * Records in the private "is_foreground" preferences file whether the app is in the foreground:
 * each ON_START writes true and each ON_STOP writes false.
 */
package nl.obleria.npo

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ApplicationLifecycleObserver(
	context: Context
) : LifecycleObserver {

	/**
	 * Nothing is written before the first event, so until then readers get their own default.
	 */
	private val preferences = context.getSharedPreferences("is_foreground", Context.MODE_PRIVATE)

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onMoveToBackground() {
		preferences.edit().putBoolean("is.app.in.foreground", false).apply()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onMoveToForeground() {
		preferences.edit().putBoolean("is.app.in.foreground", true).apply()
	}
}
