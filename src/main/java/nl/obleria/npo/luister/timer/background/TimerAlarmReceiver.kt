/*
 * Handles a fired timer alarm: it looks up the timer named by the intent's "timerId" extra, acts
 * on its type and then retires it. A chart alert fetches the subscribed chart item in a coroutine,
 * plays the default notification sound, posts a high-priority notification that opens the main
 * activity, and unsubscribes from the item. An unload timer hands an unbind event to the timer
 * repository. Both repositories are lateinit fields, so they must be set before onReceive reads
 * them, and all coroutine work shares one main-thread scope.
 */
package nl.obleria.npo.luister.timer.background

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import javax.inject.Inject

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import logging.AppLogger

import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.ChartItem
import nl.obleria.npo.luister.data.repository.ChartRepository
import nl.obleria.npo.luister.timer.TimerEntry
import nl.obleria.npo.luister.timer.TimerRepository

import receivers.BaseTimerAlarmReceiver

class TimerAlarmReceiver : BaseTimerAlarmReceiver() {

    @Inject
    lateinit var timerRepository: TimerRepository

    @Inject
    lateinit var chartRepository: ChartRepository

    /**
     * Main-thread scope shared by both coroutine paths; the name only labels its coroutines for
     * debugging.
     */
    private val scope = MainScope() + CoroutineName("TimerAlarmReceiver")

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val timerId = intent.getStringExtra("timerId")
        // A missing extra or an id the repository cannot resolve gives null, and the broadcast is
        // then ignored.
        val timer = timerId?.let {timerRepository.loadTimer(timerId)}
        if(timer!=null) {
            when(timer.type) {
                TimerEntry.TimerType.CHART_ALERT -> {
                    showNotificationForChartItem(context, timer)
                }
                TimerEntry.TimerType.UNLOAD_PLAYER -> {
                    unbindPlayerService()
                }
                else -> {

                }
            }
            // Runs for every type, including those with no action. It also runs right after launch
            // returns, so a chart alert is disabled and removed before its coroutine fetches the
            // chart item; the coroutine reads only the id of the captured entry.
            timerRepository.setEnabled(timer, false)
            // Only chart alerts are removed as one-shot; other types stay stored but disabled.
            if(timer.type == TimerEntry.TimerType.CHART_ALERT) {
                timerRepository.removeTimer(timer)

            }
        }
    }

    private fun showNotificationForChartItem(context: Context, timer: TimerEntry) {
        // Runs in a coroutine, so onReceive returns before the chart item is fetched; goAsync keeps
        // the broadcast, and with it the process, alive until the coroutine ends.
        val pendingResult = goAsync()
        scope.launch {
            // The timer id carries the subscription key after a fixed prefix, e.g.
            // "subscribed_chart_item-42" gives "42", and an id without the prefix passes
            // unchanged. When no subscribed item matches, nothing is played, posted or
            // unsubscribed.
            val chartItem = chartRepository.findSubscribedChartItem(timer.id.removePrefix("subscribed_chart_item-"))
            if(chartItem!=null) {
                val manager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                try {
                    // The sound is played here because the channel is created with no sound. A
                    // failure to get or play the ringtone is only logged and does not stop the
                    // notification.
                    val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val r = RingtoneManager.getRingtone(context, notification)
                    r.play()
                } catch (e: Exception) {
                    AppLogger.d(e.toString())
                }
                // Without the notification permission the sound still plays and the subscription
                // is still dropped, but no notification appears. The id is fixed, so a newer chart
                // alert replaces one still shown.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                    // Notify the notification with the notification id
                    NotificationManagerCompat.from(context)
                        .notify(133756354, buildChartNotification(context, manager, chartItem))

                }
                //unsubscribe from this notification
                chartRepository.unsubscribeFromChartItem(timer.id.removePrefix("subscribed_chart_item-"))
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }

    /**
     * Hands the unbind request to the timer repository as an event; this receiver holds no player
     * reference itself.
     */
    private fun unbindPlayerService() {
        scope.launch {
            timerRepository.emitEvent(TimerRepository.TimerEvent.UNBIND_PLAYER_SERVICE)
        }
    }

    private fun buildChartNotification(context: Context, manager: NotificationManager, chartItem: ChartItem): Notification {
        // Targets the main activity by class name in a fresh task, clearing any existing one, so
        // tapping the alert opens a new main screen.
        val intent = Intent().setClassName(context, "nl.obleria.npo.luister.MainActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val builder = NotificationCompat.Builder(context, ALARM_NOTIFICATION_CHANNEL)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setSmallIcon(R.drawable.logo)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.logo))
        // Priority decides heads-up display only before Android 8; from then on the
        // high-importance channel does.
        builder.priority = Notification.PRIORITY_MAX
        builder.setContentTitle(context.getString(R.string.app_name))

        // The expanded text style is not applied on this device model
        if (!Build.MODEL.equals("Y560-L01", ignoreCase = true)) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(context.getString(R.string.chart_alert_notification_title, chartItem.title, chartItem.artist))
            builder.setStyle(bigTextStyle)
        }
        // The same formatted title and artist text is the collapsed content and, where the style
        // applies, the expanded text.
        builder.setContentText(context.getString(R.string.chart_alert_notification_title, chartItem.title, chartItem.artist))
        builder.setAutoCancel(true)
        // Immutable pending intent, as required when targeting Android 12 and later.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        // Created before build so the channel exists when the notification is posted on Android 8
        // and later; creating it again with the same id does not duplicate it.
        createAlarmChannel(manager, context, R.string.notification_channel_chart)
        return builder.build()
    }

    private fun createAlarmChannel(
        manager: NotificationManager,
        context: Context,
        channelResourceId: Int
    ) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                ALARM_NOTIFICATION_CHANNEL,
                context.resources.getString(channelResourceId),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = context.resources.getString(R.string.channel_description_alarm)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC;
            channel.setSound(null, null).run{}
            manager.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * Shared by the builder and the channel creation; both must match for the notification to
         * show on Android 8 and later.
         */
        private const val ALARM_NOTIFICATION_CHANNEL = "ALARM_NOTIFICATION_CHANNEL"
    }
}
