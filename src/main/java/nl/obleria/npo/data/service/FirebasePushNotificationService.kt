/*
 * Receives Firebase Cloud Messaging messages and turns some of them into one system notification.
 * Dependencies are injected in onCreate, so preferenceService is ready before any message is
 * handled. A message must pass the new-episode and app-wide notification settings. It then becomes
 * a notification only when its data carries action_url or luister_new_episodes_key, which decide
 * the intent it opens. The launch flag on that intent depends on a foreground flag read from
 * shared preferences.
 */
package nl.obleria.npo.data.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dratarel.esap.player.metadata.MetadataRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.appComponent

class FirebasePushNotificationService : FirebaseMessagingService() {

  @Inject
  lateinit var bookmarkModel: MetadataRepository

  @Inject
  lateinit var preferenceService: PreferenceService

  override fun onCreate() {
    super.onCreate()
    appComponent.inject(this)
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    // The new-episode setting holds back new-episode messages only; the app setting below holds back
    // every message.
    if (!preferenceService.isPodcastNewEpisodeNotificationsEnabled && remoteMessage.data.containsKey("luister_new_episodes_key")) {
      return
    }
    // Must match the id created in createNotificationChannel so the notification is posted to that
    // channel.
    val notificationChannelId = "bookmark-notifications"
    if (preferenceService.isAppNotificationsEnabled) {
      val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // Runs for every message; creating a channel with an id that already exists does not add a
      // second channel.
      createNotificationChannel(notificationManager)
      // Falls back to the app name when the message has no notification payload or no title; a
      // missing body becomes an empty string further down.
      val title = remoteMessage.notification?.title ?: getString(R.string.app_name)
      val text = remoteMessage.notification?.body
      val notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
          .setContentTitle(title)
          .setContentText(text ?: "")
          .setPriority(NotificationCompat.PRIORITY_DEFAULT)
          .setSmallIcon(R.drawable.ic_notification_small)
          .setColor(ContextCompat.getColor(this, R.color.colorNotification))

      // Stays null for a message with neither data key, and then no notification is shown at all.
      var pendingIntent: Intent? = null
      if (remoteMessage.data.containsKey("action_url")) {
        pendingIntent = Intent().setClassName(this, "nl.obleria.npo.luister.SplashActivity")
        pendingIntent.putExtra("action_url", remoteMessage.data.getValue("action_url"))
      }
      // Checked after action_url, so when both keys are present this intent replaces the first one
      // and the action_url extra is not carried.
      if (remoteMessage.data.containsKey("luister_new_episodes_key")) {
        pendingIntent = Intent().setClassName(this, "nl.obleria.npo.luister.SplashActivity")
        // Only the exact string "true" adds the extra; any other value still opens the splash
        // activity.
        val isNewEpisodes = remoteMessage.data.getValue("luister_new_episodes_key") == "true"
        if(isNewEpisodes) {
          pendingIntent.putExtra("luister_new_episodes_key", true)
        }
      }

      // The fixed notification id 100 means each new notification replaces the one shown before
      // it.
      val showNotification = {
        val flag = if (isAppInForeground()){
          Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        }else{
          Intent.FLAG_ACTIVITY_NEW_TASK
        }
        pendingIntent?.addFlags(flag)
        notificationBuilder.apply {
          setAutoCancel(true)
          // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
          // extras. FLAG_ONE_SHOT lets it fire only once, and FLAG_IMMUTABLE stops the receiving
          // side from changing the intent.
          setContentIntent(PendingIntent.getActivity(this@FirebasePushNotificationService, 0, pendingIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        notificationManager.notify(100, notificationBuilder.build())
      }

      pendingIntent?.let {
        if (preferenceService.isPodcastNewEpisodeNotificationsEnabled || !remoteMessage.data.containsKey("luister_new_episodes_key")) {
          showNotification()
        }
      }
    }
  }

  private fun createNotificationChannel(notificationManager: NotificationManager) {
    // Notification channels exist only from Android 8.0 (API 26) on; older versions post without
    // one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val name = getString(R.string.notification_channel_name)
      val descriptionText = getString(R.string.channel_description)
      val channel = NotificationChannel("bookmark-notifications", name, NotificationManager.IMPORTANCE_DEFAULT).apply {
        description = descriptionText
      }
      notificationManager.createNotificationChannel(channel)
    }
  }

  companion object

  /**
   * When is.app.in.foreground is absent the default false counts as background, so the intent gets
   * FLAG_ACTIVITY_NEW_TASK.
   */
  private fun isAppInForeground(): Boolean {
    val sp: SharedPreferences = baseContext.getSharedPreferences(
        "app_state", Context.MODE_PRIVATE)
    return sp.getBoolean("is.app.in.foreground", false)
  }

}
