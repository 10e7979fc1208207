package helpers

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications, which the player service's media notification needs to
 * keep playing in the background.
 */
fun Context.isBackgroundNotificationGranted(): Boolean =
    NotificationManagerCompat.from(this).areNotificationsEnabled()
