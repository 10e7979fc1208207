/*
 * Pairs the callbacks for a posted notification, with its id, and for a cancelled id.
 */
package nl.telmelia.player.library.presentation.notifications

import android.app.Notification

data class NPONotificationListener(
    val onNotificationStarted: (notificationId: Int, notification: Notification) -> Unit,
    val onNotificationCancelled: (notificationId: Int) -> Unit,
)
