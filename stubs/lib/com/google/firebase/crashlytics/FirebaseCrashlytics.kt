// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry here
// serves: keeps the log lines and exceptions it is given, while collection is enabled, and writes them
// to logcat; it sends nothing.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private var collectionEnabled = false
    private val logs = mutableListOf<String>()
    private val exceptions = mutableListOf<Throwable>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun log(message: String) {
        if (collectionEnabled) synchronized(logs) { logs += message }
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) synchronized(exceptions) { exceptions += throwable }
        Log.w(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
