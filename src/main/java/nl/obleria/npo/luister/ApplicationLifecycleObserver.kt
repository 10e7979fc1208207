/*
 * Stores whether the observed lifecycle owner is started in the app-state preferences: true on
 * start, false on stop, so other code can read the flag instead of observing the lifecycle itself.
 */
package nl.obleria.npo.luister

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import extensions.getAppStatePreferences

class ApplicationLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        context.getAppStatePreferences().edit().putBoolean(IS_APP_IN_FOREGROUND, true).apply()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        context.getAppStatePreferences().edit().putBoolean(IS_APP_IN_FOREGROUND, false).apply()
    }

    companion object {
        /**
         * Preference key for that Boolean flag.
         */
        const val IS_APP_IN_FOREGROUND = "is.app.in.foreground"
    }
}
