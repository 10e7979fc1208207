/*
 * Turns incoming push messages into a single system notification. The user's settings are read
 * synchronously first, and a message is shown only when it passes them and carries an action_url
 * or new-episode key. The tap intent opens the splash screen by class name, carrying those keys as
 * extras. The intent's flags depend on a foreground flag kept in shared preferences.
 */
package nl.obleria.npo.luister.data.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.luister.R

class FirebasePushNotificationService : HiltPushNotificationService() {

    /**
     * Read in onMessageReceived. It must be injected before the first message arrives, or the
     * lateinit access throws.
     */
    @Inject
    lateinit var dataStoreManager: DataStoreManager

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The app notification setting must be on, and the new-episode setting too for a new-episode message.
        val enabled = runBlocking {
            (dataStoreManager.isPushNotificationsForNewEpisodesOn().first() || !remoteMessage.data.containsKey("luister_new_episodes_key")) &&
                    dataStoreManager.isNotificationsAllowed().first()
        }
        val data = remoteMessage.data
        // A message without either key shows nothing.
        if (!enabled || !(data.containsKey("action_url") || data.containsKey("luister_new_episodes_key"))) {
            return
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel(notificationManager)
        // The splash routes the message's action_url on to the main screen.
        val intent = Intent().setClassName(this, "nl.obleria.npo.luister.SplashActivity")
        data["action_url"]?.let { intent.putExtra("action_url", it) }
        // Only the exact text "true" adds the boolean extra. Any other value leaves it out.
        if (data["luister_new_episodes_key"] == "true") {
            intent.putExtra("luister_new_episodes_key", true)
        }
        // Reads false when the preference was never written, so the intent then starts a new task.
        intent.addFlags(if (isAppInForeground()) Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT else Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(remoteMessage.notification?.title ?: getString(R.string.app_name))
            .setContentText(remoteMessage.notification?.body ?: "")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setColor(ContextCompat.getColor(this, R.color.colorNotification))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        // The fixed id 100 makes each new message replace the notification shown before it.
        notificationManager.notify(100, notification)
    }

    private fun createNotificationChannel(notificationManager: NotificationManager) {
        // Channels exist only from Android O on. Creating one again with the same id keeps a
        // single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = getString(R.string.channel_description)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun isAppInForeground() =
        getSharedPreferences("app_state", Context.MODE_PRIVATE).getBoolean("is.app.in.foreground", false)

    companion object {
        // Used for both the channel and the builder, so the two stay matched.
        private const val CHANNEL_ID = "bookmark-notifications"

        /**
         * Called when the main screen starts. FCM starts by itself, so nothing needs setting up.
         */
        fun initialize() {}
    }
}
