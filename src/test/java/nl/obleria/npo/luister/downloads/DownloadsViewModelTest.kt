/*
 * Drives one episode download from start to finish through PlayerGraph. An episode is played,
 * downloads over mobile data are switched on, and the player view model's download action starts
 * the download. The test then watches DownloadsViewModel's list until the episode appears. It
 * samples that item's download state on each idle pass until the state is Idle again, and requires
 * at least one Downloading state between 10 and 90 percent. Afterwards the last service start is
 * replayed in a Robolectric-built DownloadService to check the completed notification. Finally a
 * fresh player view model plays the listed item, which must resolve to an offline source.
 */
package nl.obleria.npo.luister.downloads

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import app.model.Downloading
import app.player.setup.PlayerInitializer
import app.model.Idle
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.player.DownloadService
import nl.obleria.npo.luister.player.PlayerGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsViewModelTest {
    private val graph = PlayerGraph()

    @Test
    fun downloadedEpisodeIsListedWithItsStateAndPlaysFromTheDownload() {
        val player = graph.player()
        val playerViewModel = graph.playerViewModel()
        playerViewModel.attachPlayer(player)
        val episode = runBlocking { graph.podcastRepository.getEpisodeById("e2") }.single()
        playerViewModel.playEpisode(episode)
        // downloadCurrentItem acts on the current item, so the test first waits until the view
        // model reports the episode as current.
        graph.idleUntil { playerViewModel.currentItem.value == episode }
        graph.dataStoreManager.setDownloadEpisodesOverMobileData(true)
        // Waits until the setting reads back as true from the data store, so the download is not
        // requested before the setting can be seen.
        graph.idleUntil { runBlocking { graph.dataStoreManager.canDownloadEpisodesOverMobileData().first() } }

        // Set before the download action, so the service start that action records can target
        // DownloadService.
        PlayerInitializer.OfflineProvider.setDownloadServiceClass(DownloadService::class.java)
        // The player sheet's download button.
        playerViewModel.downloadCurrentItem(graph.context)
        val downloads = DownloadsViewModel(graph.offlineManager, graph.progressRepository, graph.analyticsService)
        // LiveData only keeps its value up to date while something observes it; the empty observer
        // provides that.
        downloads.downloads.observeForever { }
        graph.idleUntil { downloads.downloads.value?.singleOrNull()?.title == episode.title }
        val states = mutableListOf<Any>()
        val item = downloads.downloads.value!!.single()
        graph.idleUntil {
            // Each pass moves the main looper on by 500 ms and records one state, so the list ends
            // with the first Idle seen after the download began.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            states += item.offlineContentHelper.downloadState.value
            states.last() is Idle
        }
        // The sampled sequence is the failure message; the 10..90 window proves a mid-way step was
        // seen, not only the start and the end.
        assertTrue(states.toString(), states.any { it is Downloading && it.progress in 10f..90f })
        // The download service, started at the end, posts the completed notification.
        val started = generateSequence { shadowOf(graph.context).nextStartedService }.last()
        // Flags 0 and start id 1 deliver the recorded intent once to a freshly created service.
        Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1)
        // single() fails if no notification or more than one was posted.
        val notification = shadowOf(graph.context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(graph.context.getString(R.string.notify_downloading_completed), notification.extras.getString(Notification.EXTRA_TITLE))

        // Later, the item is played from the downloads list.
        val next = graph.playerViewModel()
        val nextPlayer = graph.player()
        next.attachPlayer(nextPlayer)
        // Waits until the new player has some source, so the wait after startPlayback can only
        // pass on the offline one.
        graph.idleUntil { nextPlayer.currentSourceConfig != null }
        next.startPlayback(item)
        graph.idleUntil { nextPlayer.currentSourceConfig?.isOfflineSource == true }
        assertEquals(episode.title, nextPlayer.currentSourceConfig?.title)
    }
}
