package nl.obleria.npo.luister.timer.background

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.apollographql.apollo3.ApolloClient
import com.squareup.moshi.Moshi
import dagger.hilt.internal.GeneratedComponentManager
import dao.ChartItemDao
import java.time.ZonedDateTime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.ChartItem
import nl.obleria.npo.luister.data.repository.ChannelRepository
import nl.obleria.npo.luister.data.repository.ChartRepository
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.timer.TimerEntry
import nl.obleria.npo.luister.timer.TimerRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import receivers.TimerAlarmReceiver_GeneratedInjector
import receivers.TimerAppUpdatedReceiver_GeneratedInjector
import receivers.TimerBootReceiver_GeneratedInjector
import timer.TimerAlarmReceiverInjector
import timer.TimerAppUpdatedReceiverInjector
import timer.TimerBootReceiverInjector

/** Stands in for the Hilt application: its component sets the receivers' fields as the injectors do. */
class ReceiverTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Assigned in the test class's init block, before any test runs; reading it earlier would
     * throw, as it is lateinit.
     */
    lateinit var component: Any
    override fun generatedComponent() = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ReceiverTestApp::class)
class TimerReceiversTest {
    private val app = RuntimeEnvironment.getApplication() as ReceiverTestApp
    private val timers = TimerRepository(app)
    /**
     * JUnit makes a new instance for each test, so the recorded deletions and the fetched deferred
     * start fresh every time.
     */
    private val deleted = mutableListOf<String?>()
    /**
     * Starts completed, so lookups return at once; a test swaps in an uncompleted deferred to keep
     * findByTrackId suspended.
     */
    private var fetched = CompletableDeferred(Unit)
    private val dao = object : ChartItemDao {
        override fun observeAll() = flowOf(emptyList<ChartItem>())
        // Awaits whichever deferred fetched holds at call time, then returns a chart item only for
        // "42" and null for any other id, null included.
        override suspend fun findByTrackId(trackId: String?) = fetched.await().let {
            if (trackId == "42") ChartItem(trackId = "42", title = "Song", artist = "Band") else null
        }
        override suspend fun deleteByTrackId(trackId: String?) { deleted += trackId }
    }
    private val apollo = ApolloClient.Builder().serverUrl("http://localhost/graphql").build()
    /**
     * One Apollo client feeds both the channel repository and the chart repository; Unconfined
     * runs the repository's coroutine work on the calling thread until its first suspension.
     */
    private val charts = ChartRepository(apollo, ChannelService(app, ChannelRepository(apollo)), dao, kotlinx.coroutines.Dispatchers.Unconfined)

    init {
        // One object serves all three injector interfaces; each overload sets only what that
        // receiver type takes, and only the alarm receiver also gets the chart repository.
        app.component = object : TimerAlarmReceiver_GeneratedInjector, TimerBootReceiver_GeneratedInjector,
            TimerAppUpdatedReceiver_GeneratedInjector {
            override fun inject(receiver: TimerAlarmReceiver) {
                TimerAlarmReceiverInjector.setTimerRepository(receiver, timers)
                TimerAlarmReceiverInjector.setChartRepository(receiver, charts)
            }
            override fun inject(receiver: TimerBootReceiver) = TimerBootReceiverInjector.setTimerRepository(receiver, timers)
            override fun inject(receiver: TimerAppUpdatedReceiver) = TimerAppUpdatedReceiverInjector.setTimerRepository(receiver, timers)
        }
    }

    @Test
    fun chartAlertPostsNotificationAndRemovesTimer() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The id ends in the track id 42, which the assertions below expect the receiver to look
        // up and delete.
        val timer = TimerEntry("subscribed_chart_item-42", TimerEntry.TimerType.CHART_ALERT, ZonedDateTime.now(), true)
        timers.saveTimer(timer)
        // Delivered as the alarm manager does, so the receiver has the pending result that goAsync takes.
        app.sendBroadcast(Intent(app, TimerAlarmReceiver::class.java).putExtra("timerId", timer.id))
        // Idling runs the broadcast's onReceive and the main-thread work it posts.
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(133756354)
        // The notification text is built from the chart item's title and artist.
        assertEquals("Song van Band komt eraan", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // Exactly one deletion, for 42, and the timer record is gone afterwards.
        assertEquals(listOf<String?>("42"), deleted)
        assertNull(timers.loadTimer(timer.id))
    }

    @Test
    fun chartAlertKeepsItsBroadcastPendingUntilTheNotificationIsPosted() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val timer = TimerEntry("subscribed_chart_item-42", TimerEntry.TimerType.CHART_ALERT, ZonedDateTime.now(), true)
        timers.saveTimer(timer)
        fetched = CompletableDeferred()
        val intent = Intent(app, TimerAlarmReceiver::class.java).putExtra("timerId", timer.id)
        // single() fails unless exactly one registered receiver is a TimerAlarmReceiver; its
        // shadow reports goAsync and the pending result it took.
        val receiver = shadowOf(shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<TimerAlarmReceiver>().single())
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()

        // While the chart item is still being fetched, the broadcast is not finished, so the process is kept.
        assertTrue(receiver.wentAsync())
        // The future completes only when the receiver finishes the pending result that goAsync
        // handed it.
        val pending = shadowOf(receiver.originalPendingResult).future
        assertFalse(pending.isDone)
        // Completing the deferred resumes the held lookup; the next idle lets the notification be
        // posted and the broadcast be finished.
        fetched.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pending.isDone)
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(133756354))
    }

    @Test
    fun unloadTimerAsksToUnbindPlayerAndStaysStoredDisabled() {
        val events = mutableListOf<TimerRepository.TimerEvent>()
        // Collection starts on the main scope and is idled once, so the collector is subscribed
        // before the receiver runs.
        val collecting = kotlinx.coroutines.MainScope().launch { timers.events.collect { events += it } }
        shadowOf(Looper.getMainLooper()).idle()
        timers.saveTimer(TimerEntry("UNLOAD_PLAYER", TimerEntry.TimerType.UNLOAD_PLAYER, ZonedDateTime.now(), true))
        // Called directly rather than through sendBroadcast, so onReceive runs with no pending
        // result behind it.
        TimerAlarmReceiver().onReceive(app, Intent().putExtra("timerId", "UNLOAD_PLAYER"))
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling stops the collector so it does not run on after the test.
        collecting.cancel()

        assertEquals(listOf(TimerRepository.TimerEvent.UNBIND_PLAYER_SERVICE), events)
        assertEquals(false, timers.loadTimer("UNLOAD_PLAYER")!!.enabled)
    }

    @Test
    fun bootAndAppUpdateRescheduleStoredAlarm() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The trigger is today at 07:15 whatever the current time; only hour and minute are
        // checked below, so moving a passed 07:15 to the next day would still match.
        timers.saveTimer(TimerEntry("ALARM", TimerEntry.TimerType.ALARM, ZonedDateTime.now().withHour(7).withMinute(15), true))
        TimerBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = java.time.Instant.ofEpochMilli(alarm.triggerAtMs).atZone(java.time.ZoneId.systemDefault())
        assertEquals(listOf(7, 15), listOf(at.hour, at.minute))
        // The alarm's pending intent carries the timer id under the same timerId extra the alarm
        // receiver reads.
        assertEquals(timers.loadTimer("ALARM")!!.id, alarm.operation.let { shadowOf(it).savedIntent.getStringExtra("timerId") })

        // Clearing the list lets the update receiver's scheduling be counted alone: one stored
        // timer, one alarm.
        alarms.scheduledAlarms.clear()
        TimerAppUpdatedReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun bootReschedulesStoredChartAlert() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val timer = TimerEntry("subscribed_chart_item-42", TimerEntry.TimerType.CHART_ALERT, ZonedDateTime.now().plusHours(1), true)
        timers.saveTimer(timer)
        TimerBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // A chart alert an hour ahead is scheduled at its exact instant, to the millisecond.
        assertEquals(timer.triggerTime.toInstant().toEpochMilli(), alarm.triggerAtMs)
        assertEquals(timer.id, shadowOf(alarm.operation).savedIntent.getStringExtra("timerId"))
    }

    @Test
    fun olderSleepTimerWhoseTimeHasPassedIsSetForTheNextDayNotFiredAtOnce() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // This case uses the timer manager from the other package with threeten types, its time
        // set 30 minutes in the past.
        val passed = org.threeten.bp.ZonedDateTime.now().minusMinutes(30)
        nl.obleria.npo.timer.TimerManager(app, Moshi.Builder().build()).scheduleTimer(
            nl.obleria.npo.timer.TimerEntry("SLEEP_TIMER", nl.obleria.npo.timer.TimerEntry.TimerType.SLEEP_TIMER, passed, true)
        )
        // The passed time cut to whole seconds plus one day: a time of 08:14:37.5 today becomes
        // 08:14:37 tomorrow.
        val expected = passed.truncatedTo(org.threeten.bp.temporal.ChronoUnit.SECONDS).plusDays(1)
        assertEquals(expected.toInstant().toEpochMilli(), alarms.peekNextScheduledAlarm()!!.triggerAtMs)
    }

    @Test
    fun olderAlarmThatFiresTwiceIsSilencedByOneStop() {
        val players = mutableListOf<MediaPlayer>()
        // The create listener collects each media player made, so the players from both playAlarm
        // calls can be checked.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // Registers the default alarm ringtone as a 60-second media item so the shadow can prepare
        // and play it.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
            ShadowMediaPlayer.MediaInfo(60000, 0)
        )
        val manager = nl.obleria.npo.timer.TimerManager(app, Moshi.Builder().build())
        manager.playAlarm(app)
        manager.playAlarm(app)
        manager.stopAlarm()

        // Two calls made two players, and after a single stop neither is really playing.
        assertEquals(2, players.size)
        assertEquals(listOf(false, false), players.map { shadowOf(it).isReallyPlaying })
    }
}
