/*
 * Adds Context shortcuts: a one-shot player service connection, app-state preference reads, typed
 * system service lookups, resource-based layout flags, theme colour lookup and short toasts. None
 * of them keeps state of its own.
 */
package extensions

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.IBinder
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.player.PlayerService

/**
 * The caller passes the result to bindService; the binder is cast to
 * PlayerService.BackgroundBinder, so it only fits a binding to that service.
 */
fun Context.createServiceConnection(block: (service: PlayerService) -> Unit): ServiceConnection {
    return object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as PlayerService.BackgroundBinder
            block(binder.getService())
            // Unbinding right after the block runs makes each connection deliver the service once.
            unbindService(this)
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }
}

/**
 * Reads false when the flag was never written to app_state.
 */
fun Context.isAppInForeground() = getAppStatePreferences().getBoolean("is.app.in.foreground", false)

fun Context.getAppStatePreferences(): SharedPreferences {
    return getSharedPreferences("app_state", Context.MODE_PRIVATE)
}

fun Context.getAudioManager() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

fun Context.getConnectivityManager() =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

fun Context.getBottomNavigationHeight() = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height)

fun Context.getNotificationManager(): NotificationManager {
    return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

fun Context.getNotificationManagerCompat(): NotificationManagerCompat {
    return NotificationManagerCompat.from(this)
}

fun Context.getColorFromAttribute(attributeId: Int): Int {
    // A missing colour reads as 0, and recycle hands the TypedArray back once the value is read.
    val typedArray = obtainStyledAttributes(intArrayOf(attributeId))
    val color = typedArray.getColor(0, 0)
    typedArray.recycle()
    return color
}

fun Context.isLandscapeTablet() = resources.getBoolean(R.bool.is_landscape_tablet)
fun Context.isTablet() = resources.getBoolean(nl.obleria.npo.luister.R.bool.is_tablet)

fun Context.showToast(@StringRes messageId: Int) =
    Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
