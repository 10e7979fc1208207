/*
 * Forwards every Timber log to Crashlytics, ignoring priority and tag. A throwable is recorded as
 * an exception without the message; otherwise the message is added to the log.
 */
package nl.obleria.npo.util.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsLogTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        } else {
            FirebaseCrashlytics.getInstance().log(message)
        }
    }

}
