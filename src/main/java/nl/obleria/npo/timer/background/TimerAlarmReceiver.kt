/*
 * Handles timer broadcasts and the stop button on the alarm notification. onReceive first injects
 * its fields from the AppComponent, then loads the timer named by the "timerId" extra and acts by
 * type: a sleep timer stops the player; an alarm wakes the screen, stops the player, starts the
 * alarm and posts a notification; a TOP_2000_ALERT plays the default notification sound and posts
 * the item it refers to. Every fired timer is then disabled, and TOP_2000_ALERT timers are also
 * removed. The alarm notification's stop button broadcasts back to this receiver with
 * ALARM_STOP_ACTION, which stops the alarm and cancels that notification.
 */
package nl.obleria.npo.timer.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import javax.inject.Inject
import nl.obleria.npo.AppComponent
import nl.obleria.npo.data.model.Top2000Item
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.luister.LuisterMainActivity
import nl.obleria.npo.luister.R
import nl.obleria.npo.repository.Top2000Repository
import nl.obleria.npo.timer.TimerEntry
import nl.obleria.npo.timer.TimerManager

class TimerAlarmReceiver : BroadcastReceiver() {

    /**
     * The lateinit fields are filled by appComponent.inject at the start of onReceive. Reading
     * them before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var timerRepository: TimerManager
    @Inject
    lateinit var channelService: ChannelRepository
    @Inject
    lateinit var top2000Repository: Top2000Repository


    companion object {
        const val ALARM_NOTIFICATION_CHANNEL = "ALARM_NOTIFICATION_CHANNEL"
        const val KEY_INTENT_TIMER_ID = "timerId"
        /**
         * The two notification ids differ, so an alarm and a Top 2000 notification can be shown
         * together. Posting again with the same id replaces the earlier notification.
         */
        const val TOP_2000_NOTIFICATION_ID = 133756354
        const val ALARM_NOTIFICATION_ID = 133756353
        const val ALARM_STOP_ACTION = "ALARM_STOP_ACTION"
        const val ALARM_STOP_ACTION_VALUE = "ALARM_STOP_ACTION_VALUE"
    }

    /**
     * Tapping the notification opens LuisterMainActivity in a cleared task. The stop action sends
     * a broadcast to this receiver, which onReceive recognises by the ALARM_STOP_ACTION extra.
     */
    private fun buildAlarmNotification(context: Context, notificationManager: NotificationManager): Notification {
        val notificationIntent = LuisterMainActivity.createIntent(context)

        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Only the extra is checked in onReceive, not the "STOP" action. This intent carries no
        // timerId, so the timer branch is skipped when it arrives.
        val stopIntent = Intent(context, TimerAlarmReceiver::class.java)
        stopIntent.action = "STOP"
        stopIntent.putExtra(ALARM_STOP_ACTION, ALARM_STOP_ACTION_VALUE)
        val actionIntent = PendingIntent.getBroadcast(
            context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, ALARM_NOTIFICATION_CHANNEL)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setSmallIcon(R.drawable.ic_sleep_timer)
        // The large icon is set only if the drawable decodes to a non-null bitmap.
        loadAlarmBitmap(context)?.let {
            builder.setLargeIcon(it)
        }
        builder.setColorized(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.color = ContextCompat.getColor(context, R.color.colorAccent)
        builder.setContentTitle(context.getString(R.string.luister_alarm_text))

        // Dismiss notification
        builder.setAutoCancel(true)

        //Adding action in notification
        builder.addAction(0, context.getString(R.string.timer_stop_alarm), actionIntent)

        //Intent that will be fired when the user taps the notification.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // The channel is created with the default alarm channel name before the notification is
        // built, because on API 26+ a notification needs an existing channel.
        createAlarmChannel(notificationManager, context)
        return builder.build()
    }

    /**
     * Uses the same channel id as the alarm notification but has no stop action. The text is the
     * formatted title and artist of the item.
     */
    private fun buildTop2000Notification(context: Context, notificationManager: NotificationManager, item : Top2000Item) : Notification {
        val notificationIntent = LuisterMainActivity.createIntent(context)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK

        val largeIcon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ic_top_2000_alert_logo_large
        )

        val builder = NotificationCompat.Builder(context, ALARM_NOTIFICATION_CHANNEL)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setColorized(true)
        builder.setSmallIcon(R.drawable.ic_top_2000_alert_logo)
        builder.setLargeIcon(largeIcon)
        builder.setSmallIcon(R.drawable.ic_top_2000_alert_logo)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setContentTitle(context.getString(R.string.app_name))
        if (!Build.MODEL.equals("Y560-L01", ignoreCase = true)) {
            // The big text style is skipped on the Y560-L01 model
            builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(
                        R.string.top_2000_alert_notification_title, item.title, item.artist
                    )
                )
            )
        }
        // The content text is set in every case, so the title and artist still show where the big
        // text style is skipped and in the collapsed view.
        builder.setContentText(context.getString(R.string.top_2000_alert_notification_title, item.title, item.artist))

        // Dismiss notification
        builder.setAutoCancel(true)

        //Intent that will be fired when the user taps the notification.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // Both builders register the same channel id, so the channel name shown in system settings
        // follows whichever notification was built most recently.
        createAlarmChannel(notificationManager, context, R.string.notification_channel_top_2000)
        return builder.build()
    }

    /**
     * On API levels below 26 this does nothing, because notification channels exist only from API
     * 26.
     */
    private fun createAlarmChannel(
        notificationManager: NotificationManager,
        context: Context,
        channelResourceId: Int = R.string.notification_channel_alarm
    ) {
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                ALARM_NOTIFICATION_CHANNEL,
                context.resources.getString(channelResourceId),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description =
                context.resources.getString(R.string.channel_description_alarm)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // The channel itself plays no sound
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun loadAlarmBitmap(context: Context): Bitmap? {
        return BitmapFactory.decodeResource(context.resources,
            R.drawable.channel_logo_npo_luister
        )
    }
    /**
     * Used both when a sleep timer fires and before an alarm starts, so that playback is stopped
     * before the alarm plays.
     */
    private fun stopPlayer() {
        val player = Player.holder.foregroundAndBackground
        player.stop.invoke()
    }

    private fun handleAlarm(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE keeps it lit briefly
        // after release.
        val wakeLock = pm.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP or
                    PowerManager.ON_AFTER_RELEASE,
            "npo:alarm"
        )
        // The 2000 ms timeout releases the lock automatically, so no explicit release is needed.
        wakeLock.acquire(2000)

        stopPlayer()
        timerRepository.playAlarm(context)

        // Show notification
        NotificationManagerCompat.from(context)
            .notify(ALARM_NOTIFICATION_ID, buildAlarmNotification(context, notificationManager))
    }

    private fun handleTop2000Alert(context: Context, timer: TimerEntry) {
        // The item number is the second dash-separated part of the timer id. For example, "abc-42"
        // and "abc-42-7" both give "42", and "abc" gives null, so nothing is shown. A non-numeric
        // part makes toInt throw NumberFormatException.
        val id = timer.id.split("-").getOrNull(1)
        id?.let {
            val item = top2000Repository.getItem(it.toInt())
            // Show notification
            item?.let {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Playback failures are caught, including a null ringtone, so the notification is
                // still posted even without sound.
                try {
                    val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val r = RingtoneManager.getRingtone(context, notification)
                    r.play()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NotificationManagerCompat.from(context)
                    .notify(
                        TOP_2000_NOTIFICATION_ID,
                        buildTop2000Notification(context, notificationManager, it)
                    )
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The AppComponent is looked up from the application context under its class name. The
        // cast throws if no object is returned for that name.
        val appComponent = context.applicationContext.getSystemService(AppComponent::class.java.name) as AppComponent
        appComponent.inject(this)

        // A missing extra or a timer that can't be loaded leaves timer null. Only the stop-action
        // check below then runs.
        val timer = intent.getStringExtra(KEY_INTENT_TIMER_ID)?.let {
            timerRepository.loadTimer(it)
        }

        timer?.let {
            // Any other timer type does nothing here, but it is still disabled below.
            when (it.type) {
                TimerEntry.TimerType.SLEEP_TIMER -> stopPlayer()
                TimerEntry.TimerType.ALARM -> {
                    handleAlarm(context)
                }
                TimerEntry.TimerType.TOP_2000_ALERT -> {
                    handleTop2000Alert(context, it)
                }
                else -> {}
            }

            // Every fired timer is disabled, whatever its type.
            timerRepository.updateEnabled(it, false)

            // If we have a top 2000 alert, we will remove the actual timer
            if (it.type == TimerEntry.TimerType.TOP_2000_ALERT) {
                timerRepository.removeTimer(it)
            }
        }

        // This check is independent of the timer handling above. It only matches broadcasts from
        // the alarm notification's stop button.
        val stopAlarm = intent.getStringExtra(ALARM_STOP_ACTION)
        if (stopAlarm != null && stopAlarm == ALARM_STOP_ACTION_VALUE) {
            timerRepository.stopAlarm()
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(ALARM_NOTIFICATION_ID)
        }
    }

}
