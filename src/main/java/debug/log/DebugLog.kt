package debug.log

import android.util.Log

/**
 * Debug log of the ad library (what the tracking client would send while sending is off).
 */
object DebugLog {
    fun log(message: String) {
        Log.d("DebugLog", message)
    }
}
