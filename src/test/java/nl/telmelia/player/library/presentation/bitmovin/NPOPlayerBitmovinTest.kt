/*
 * Runs NPOPlayerBitmovin under Robolectric with a recording PlayerPageTracker and a PlayerListener
 * that turns callbacks into strings, so the order of events can be compared as one list. Playback
 * time advances only when the main looper is idled through ShadowLooper. The expected positions
 * are therefore idled seconds multiplied by the playback speed. JUnit builds a new instance for
 * each test, so each test gets its own player, listener state and tracker from the field
 * initialisers. Each test then attaches the listener or a lifecycle owner, loads an
 * OnDiskSourceConfig with autoPlay and idles the looper before checking state.
 */
package nl.telmelia.player.library.presentation.bitmovin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.data.offline.model.OnDiskSourceConfig
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource
import nl.telmelia.player.library.presentation.model.NPOPlayerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NPOPlayerBitmovinTest {
    /**
     * Events the player sends to the tracker. The first test only checks that a StartEvent is
     * among them.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * Keeps the initialised flag across initializeTracker and resetStreamTracker, so
     * isTrackerInitialized answers consistently with the calls the player has made.
     */
    private val tracker = object : PlayerPageTracker {
        private var initialized = false
        override fun initializeTracker(streamConfiguration: StreamConfiguration) { initialized = true }
        override fun logEvent(analyticsEvent: AnalyticsEvent) { tracked += analyticsEvent }
        override fun isTrackerInitialized() = initialized
        override fun resetStreamTracker() { initialized = false }
    }
    private val events = mutableListOf<String>()
    private var loadedSource: PlayerSource? = null
    /**
     * Overrides only the callbacks the tests compare. Times are cut to whole seconds, so a pause
     * at 10.3 s logs as "paused at 10".
     */
    private val listener = object : PlayerListener {
        override fun onSourceLoad(time: Double) { events += "load" }
        override fun onSourceLoaded(time: Double, playerSource: PlayerSource) { loadedSource = playerSource }
        override fun onReady(currentTime: Double) { events += "ready" }
        override fun onPlaying(currentTime: Double) { events += "playing" }
        override fun onPaused(currentTime: Double) { events += "paused at ${currentTime.toInt()}" }
        override fun onSeek(timeBefore: Double, timeAfter: Double) { events += "seek ${timeBefore.toInt()}->${timeAfter.toInt()}" }
    }
    private val player = NPOPlayerBitmovin(RuntimeEnvironment.getApplication(), tracker, NPOPlayerConfig())

    private fun seconds() = player.getCurrentTime(TimeUnit.SECONDS)

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task that falls
     * due in that span.
     */
    private fun idle(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    @Test
    fun onDemandSourcePlaysPausesSeeksAndChangesSpeed() {
        player.eventDispatcher.addListener(listener)
        player.load(OnDiskSourceConfig("episode-1", "https://cdn.streams.example/episode-1.mp3", avType = AVType.AUDIO, autoPlay = true))
        idle(10)

        assertEquals(listOf("load", "ready", "playing"), events)
        assertEquals(AVType.AUDIO, loadedSource?.avType)
        assertFalse(player.isLive)
        // The 0.6 s margin allows for the looper time spent on load and ready before playback
        // starts.
        assertEquals(10.0, seconds(), 0.6)

        player.pause()
        idle(5)
        // Five idled seconds while paused leave the position at 10.
        assertEquals(10.0, seconds(), 0.6)
        assertTrue(player.isPaused())

        player.seekTo(100.0)
        player.setPlaybackSpeed(2f)
        player.play()
        idle(10)
        // After the seek to 100 at speed 2, ten idled seconds give 100 + 10 × 2 = 120. The wider
        // margin allows for the doubled rate.
        assertEquals(120.0, seconds(), 1.1)
        // The seek reports the paused position as its start (10->100). The second "playing" comes
        // from play(), with no new "ready".
        assertEquals(listOf("load", "ready", "playing", "paused at 10", "seek 10->100", "playing"), events)
        assertTrue(tracked.any { it is AnalyticsEvent.PlaybackEvent.StartEvent })
    }

    @Test
    fun liveSourceSeeksAsTimeShiftUpToTheLiveEdge() {
        player.eventDispatcher.addListener(listener)
        player.load(OnDiskSourceConfig("radio-1", "https://live.streams.example/radio-1.m3u8", isLiveStream = true, autoPlay = true))
        idle(2)
        assertTrue(player.isLive)

        // On a live source, the current time a moment after loading is taken as the live edge.
        val liveEdge = seconds()
        player.seekTo(liveEdge - 60)
        // Time shift is the offset from the live edge, so a position 60 s before the edge reads
        // -60.
        assertEquals(-60.0, player.getTimeShift(TimeUnit.SECONDS), 0.1)
        // Asking for a time past the live edge lands on the edge.
        player.seekTo(liveEdge + 600)
        assertEquals(0.0, player.getTimeShift(TimeUnit.SECONDS), 0.1)
        // A live source is expected to report an infinite duration. The ?: 0.0 makes a missing
        // onSourceLoaded fail, because 0 is not infinity.
        assertEquals(Double.POSITIVE_INFINITY, loadedSource?.duration ?: 0.0, 0.0)
    }

    @Test
    fun destroyingTheOwnerStopsPlayback() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // The owner is already RESUMED, so on being added the player receives the create, start
        // and resume events in turn.
        owner.lifecycle.addObserver(player)
        player.load(OnDiskSourceConfig("episode-1", "https://cdn.streams.example/episode-1.mp3", avType = AVType.AUDIO, autoPlay = true))
        idle(2)
        assertTrue(player.isPlaying)

        // Moving to DESTROYED sends the pause, stop and destroy events to the player. The
        // following idle lets any work they post run.
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        idle(2)
        assertFalse(player.isPlaying)
    }
}
