/*
 * Tests the player view model against the players, repositories and context that one PlayerGraph
 * builds. Most tests attach a player from the graph and call the view model. They then wait with
 * graph.idleUntil, or move the main looper's clock with idle, until the player's source, the
 * state, the progress or a stored row matches what is expected. Progress and queue are read back
 * through the graph's progressRepository and queueManager. A second view model or player built
 * from the same graph therefore finds what the first one stored.
 */
package nl.obleria.npo.luister.player

import android.content.ComponentName
import android.content.Intent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.LiveRadio
import nl.obleria.npo.luister.data.model.PlayerState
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
import org.robolectric.shadows.ShadowToast
import playback.LivePlaybackPosition
import playback.OnDemandPlaybackPosition
import player.toNPOSourceConfig
import player.toPlayerItem

@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own graph, player and
     * view model.
     */
    private val graph = PlayerGraph()
    private val player = graph.player()
    private val viewModel = graph.playerViewModel()

    /**
     * Advances the main looper's clock by the given seconds and runs what falls due. After
     * idle(10) at normal speed, the progress checks expect the position to be about 10 s further.
     */
    private fun idle(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    @Test
    fun liveChannelPlaysTheStreamLinkOfItsToken() {
        // Attaching the service's player loads the last station without starting it.
        viewModel.attachPlayer(player)
        // Attaching loads the station's source asynchronously, so the test waits until the player
        // has a source config before it reads the stream URL.
        graph.idleUntil { player.currentSourceConfig != null }
        assertEquals("https://prod.streams.example/live/LI_R1/dash/index.mpd", player.currentSourceConfig?.streamUrl)
        assertFalse(player.isPlaying)
        assertEquals("NPO Radio 1", (viewModel.currentItem.value as LiveRadio).name)
        assertEquals("npo-radio-1", graph.channelService.getSelectedChannelSlug())

        viewModel.playChannel("npo-radio-2")
        // The waited-for stream is picked out by its token substring, LI_R2 for npo-radio-2.
        graph.idleUntil { player.currentSourceConfig?.streamUrl?.contains("LI_R2") == true }
        // Five seconds of looper time let playback start before isPlaying and the playing state
        // are checked.
        idle(5)
        assertTrue(player.isPlaying)
        assertEquals(PlayerState.PLAYING, viewModel.playerState.value)
        assertEquals("NPO Radio 2", viewModel.currentItem.value?.title)
        // A live stream reports its progress as a LivePlaybackPosition, and its live flag is
        // expected to be set.
        assertTrue((viewModel.progress.value as LivePlaybackPosition).isLive)

        // The mini player's title: what is on the channel now (the media session's artwork is the service's, not running here).
        shadowOf(graph.context).declareComponentUnbindable(ComponentName(graph.context, PlayerService::class.java))
        // The service is made unbindable just above, so fetchNowPlaying runs without the media
        // session.
        viewModel.fetchNowPlaying()
        graph.idleUntil { viewModel.nowPlaying.value != null }
        // The view model's scope is cancelled once a value has arrived, so the value asserted next
        // is the one that arrived.
        viewModel.cancelScope()
        // Either of two programme titles passes. The failure message carries nowPlaying and
        // currentProgram, so a wrong title shows what was received.
        assertTrue(viewModel.nowPlaying.value.toString() + viewModel.currentProgram.value, viewModel.nowPlaying.value?.title in setOf("Goedemorgen Twee", "Avond Twee"))

        // From PLAYING, the toggle gives PAUSED at once, without idling the looper.
        viewModel.togglePlayPause()
        assertEquals(PlayerState.PAUSED, viewModel.playerState.value)
    }

    @Test
    fun channelWithoutAPlayerTokenShowsTheForbiddenMessageAndKeepsThePlayingStation() {
        viewModel.attachPlayer(player)
        graph.idleUntil { viewModel.currentItem.value != null }
        val station = viewModel.currentItem.value

        // The slug npo-unknown has no player token, so the expected outcome is the forbidden toast
        // and no change of station.
        viewModel.playChannel("npo-unknown")
        graph.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(graph.context.getString(R.string.player_error_forbidden), ShadowToast.getTextOfLatestToast())
        // The current item stays the station that was loaded on attach, and the player keeps the
        // LI_R1 stream.
        assertEquals(station, viewModel.currentItem.value)
        assertTrue(player.currentSourceConfig!!.streamUrl.contains("LI_R1"))
    }

    @Test
    fun episodePlaysSeeksChangesSpeedAndResumesWhereItWasPaused() {
        viewModel.attachPlayer(player)
        graph.idleUntil { player.currentSourceConfig != null }
        // The lookup's result is a collection, and single() fails unless it holds exactly one
        // episode.
        val episode = runBlocking { graph.podcastRepository.getEpisodeById("e1") }.single()
        val stream = episode.audioUrl!!

        viewModel.playEpisode(episode)
        graph.idleUntil { player.currentSourceConfig?.streamUrl == stream }
        idle(10)
        assertTrue(player.isPlaying)
        // After 10 s at speed 1 the on-demand position is 10, within 1 s either way.
        assertEquals(10.0, (viewModel.progress.value as OnDemandPlaybackPosition).position, 1.0)

        viewModel.seekTo(600.0)
        viewModel.setPlaybackSpeed(2f)
        idle(10)
        // Seeking to 600 and then playing 10 s at double speed gives 600 + 10 × 2 = 620.
        assertEquals(620.0, viewModel.progress.value!!.position, 1.0)
        assertEquals(2f, viewModel.playbackSpeedLive.value)

        viewModel.pause()
        // The pause stores the progress. The wait ends once the stored row for the episode's
        // stream URL is past 600 s.
        graph.idleUntil { runBlocking { graph.progressRepository.loadPlayerItem(episode.streamUrl) }?.progressInSeconds?.let { it > 600 } == true }

        // A new session offers the stored progress: playing the episode again starts there.
        val next = graph.playerViewModel()
        val nextPlayer = graph.player()
        next.attachPlayer(nextPlayer)
        graph.idleUntil { nextPlayer.currentSourceConfig != null }
        next.playEpisode(episode)
        graph.idleUntil { nextPlayer.currentSourceConfig?.streamUrl == stream }
        idle(1)
        assertEquals(620.0, nextPlayer.getCurrentTime(TimeUnit.SECONDS), 2.0)
    }

    @Test
    @Config(application = PlayerServiceTestApp::class)
    fun episodePausedMidwayInTheServiceKeepsItsPosition() {
        (graph.context as PlayerServiceTestApp).graph = graph
        // The graph is handed to the test application on the line above, before Robolectric
        // creates the service.
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        // Binding returns the service's BackgroundBinder, and the test drives the player it
        // exposes directly.
        val servicePlayer = (service.onBind(Intent(graph.context, PlayerService::class.java)) as PlayerService.BackgroundBinder).getPlayer()!!
        val episode = runBlocking { graph.podcastRepository.getEpisodeById("e1") }.single()
        servicePlayer.load(episode.toNPOSourceConfig())
        servicePlayer.play()
        graph.idleUntil { servicePlayer.isPlaying }
        servicePlayer.seekTo(1800.0)
        servicePlayer.pause()
        // Seeking to 1800 and pausing is expected to store a row at 1800 s that is not marked
        // fully played.
        graph.idleUntil { runBlocking { graph.progressRepository.loadPlayerItem(episode.streamUrl) } != null }
        val row = runBlocking { graph.progressRepository.loadPlayerItem(episode.streamUrl) }!!
        assertFalse(row.fullyPlayed)
        assertEquals(1800.0, row.progressInSeconds, 1.0)
    }

    @Test
    fun episodeReadBackFromItsSourceKeepsItsDurationInSeconds() {
        val episode = Episode(id = "e1", durationInSeconds = java.time.Duration.ofSeconds(1880))
        // The round trip through the source config and back to a player item must keep 1880 as
        // seconds.
        assertEquals(1880L, episode.toNPOSourceConfig().toPlayerItem()!!.duration)
    }

    @Test
    fun episodeHeardToTheEndAfterAPauseMidwayCountsAsPlayed() {
        val episode = Episode(id = "e1", durationInSeconds = java.time.Duration.ofSeconds(1880))
        // The stored row is looked up by the same string as the episode id.
        fun row() = runBlocking { graph.progressRepository.loadPlayerItem("e1") }
        graph.progressRepository.savePlayerItemProgress(episode, 1800.0)
        // The first save at 1800 s must be stored before the second save, so the second one
        // updates an existing row.
        graph.idleUntil { row() != null }
        // 1870 s of the 1880 s episode: heard to the end
        graph.progressRepository.savePlayerItemProgress(episode, 1870.0)
        // The wait ends on either the played flag or progress past 1850 s, so a row that is
        // updated without the flag fails the assertion below rather than timing out.
        graph.idleUntil { row()!!.let { it.fullyPlayed || it.progressInSeconds > 1850 } }
        assertTrue(row()!!.fullyPlayed)
    }

    @Test
    fun queueReorderAndRemovalsStayForTheNextSession() {
        viewModel.attachPlayer(player)
        graph.idleUntil { viewModel.currentItem.value != null }
        val episodes = runBlocking { listOf("e2", "e3", "e4", "e5").map { graph.podcastRepository.getEpisodeById(it).single() } }
        // Reads the stored queue's stream URLs on Dispatchers.IO rather than on the test thread.
        fun stored() = runBlocking(Dispatchers.IO) { graph.queueManager.getAll() }.map { it.streamUrl }

        // Each toggle is awaited before the next one, so the stored order is e2, e3, e4, e5.
        episodes.forEach { episode ->
            viewModel.toggleQueueItem(episode)
            graph.idleUntil { episode.streamUrl in stored() }
        }
        // Moving index 3 to index 0 turns e2, e3, e4, e5 into e5, e2, e3, e4.
        viewModel.moveQueueItem(3, 0)
        graph.idleUntil { stored() == listOf("e5", "e2", "e3", "e4") }
        // Removing index 1 drops e2 and leaves e5, e3, e4.
        viewModel.removeQueueItemAt(1)
        graph.idleUntil { stored() == listOf("e5", "e3", "e4") }
        // Edit mode: the selected rows are deleted.
        viewModel.enqueueItems(setOf(episodes[1]))
        graph.idleUntil { stored() == listOf("e5", "e4") }
        assertEquals(listOf("e5", "e4"), viewModel.queue.value!!.map { it.streamUrl })

        val next = graph.playerViewModel()
        // A new view model from the same graph rebuilds its queue from storage. The titles are
        // those of e5 and then e4.
        next.setupQueuedPositions()
        graph.idleUntil { next.queue.value!!.isNotEmpty() }
        assertEquals(listOf("Het geheugen van water", "Slapen planten ook?"), next.queue.value!!.map { it.title })
    }
}
