/*
 * Runs the player service under Robolectric with a test graph supplying its parts, and drives the
 * sleep-timer view model on the main looper's fake clock. The graph is assigned to the test
 * application before the service is created, and the service's binder is registered so binding to
 * it yields this same instance. The first test starts playback, sets a ten-minute timer and
 * advances the clock: after nine minutes playback goes on with one minute shown, and 61 seconds
 * later the player is paused and the repository's active flag is false. The second test checks
 * that cancel then set, the sheet's order, shows the full countdown.
 */
package nl.obleria.npo.luister.sleeptimer

import android.content.ComponentName
import android.content.Intent
import java.util.concurrent.TimeUnit
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.player.PlayerGraph
import nl.obleria.npo.luister.player.PlayerService
import nl.obleria.npo.luister.player.PlayerServiceTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = PlayerServiceTestApp::class)
class SleepTimerTest {
    private val graph = PlayerGraph()

    @Test
    fun sleepTimerStopsPlaybackWhenItRunsOut() {
        (graph.context as PlayerServiceTestApp).graph = graph
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        val intent = Intent(graph.context, PlayerService::class.java)
        val binder = service.onBind(intent) as PlayerService.BackgroundBinder
        // Any bindService for this component now receives this binder, so the service the view
        // model reaches is the one created above.
        shadowOf(graph.context).setComponentNameAndServiceForBindService(ComponentName(graph.context, PlayerService::class.java), binder)
        val player = binder.getPlayer()!!
        val playerViewModel = graph.playerViewModel()
        playerViewModel.attachPlayer(player)
        // Waits until the attached player has a source configured and then until it plays, so the
        // timer starts against running playback.
        graph.idleUntil { player.currentSourceConfig != null }
        playerViewModel.togglePlayPause()
        graph.idleUntil { player.isPlaying }

        // Ten minutes from the sleep-timer sheet's menu.
        val sleepTimer = SleepTimerViewModel(graph.sleepTimerRepository, graph.analyticsService)
        sleepTimer.setTimer(10 * 60000L)
        // Nine of the ten minutes pass: 600000 minus 540000 ms leaves 60 s, shown as 00:01:00.
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES)
        assertTrue(player.isPlaying)
        assertEquals("00:01:00", sleepTimer.countDownText.value)
        assertTrue(graph.sleepTimerRepository.sleepActiveState.value!!)

        // 61 seconds rather than 60 goes past the deadline, so the expiry's work has run before
        // the checks.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertFalse(player.isPlaying)
        assertEquals(PlayerState.PAUSED, playerViewModel.playerState.value)
        assertFalse(graph.sleepTimerRepository.sleepActiveState.value!!)
    }

    @Test
    fun aValuePickedFromTheSheetShowsItsCountdown() {
        (graph.context as PlayerServiceTestApp).graph = graph
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        val binder = service.onBind(Intent(graph.context, PlayerService::class.java))
        shadowOf(graph.context).setComponentNameAndServiceForBindService(ComponentName(graph.context, PlayerService::class.java), binder)

        // The sheet cancels the running timer, then sets the picked value.
        val sleepTimer = SleepTimerViewModel(graph.sleepTimerRepository, graph.analyticsService)
        // No timer is running here, so cancel must do no harm before set; one idle then lets the
        // countdown publish its first value, the full 00:10:00.
        sleepTimer.cancelTimer()
        sleepTimer.setTimer(10 * 60000L)
        ShadowLooper.idleMainLooper()
        assertEquals("00:10:00", sleepTimer.countDownText.value)
    }
}
