/*
 * Creates DownloadViewModel through DownloadViewModelFactory with a lifecycle owner the test
 * drives by hand, and checks where a requested episode ends up. It must appear as a pending
 * download in the view model and as an entry in downloads.json in the app's files directory. It
 * must also appear as a request to the Robolectric shadow of the system DownloadManager, carrying
 * the episode's URL and title.
 */
package nl.obleria.npo.download

import android.app.DownloadManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dratarel.esap.download.Download
import com.dratarel.esap.download.DownloadFileStorage
import java.io.File
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadViewModelFactoryTest {
    @Test
    fun anEpisodeGoesToTheSystemDownloadManagerAndIsKeptInDownloadsJson() {
        val context = RuntimeEnvironment.getApplication()
        val owner = ResumedOwner()
        val viewModel = DownloadViewModelFactory(context, owner).create(DownloadViewModel::class.java)
        val url = "https://podcast.example/file/f1/e1/e1.mp3"
        val item = NpoPlayerItem(url, 1_880_000L, NpoPlayerMetaData("De eerste muur"), NpoPlayerItem.PlaybackSource.ONLINE, null)

        viewModel.downloadPlayerItem(item)

        assertEquals(Download.State.StatePending, viewModel.getPlayerItemDownload(item)!!.state.blockingFirst())
        // A fresh DownloadFileStorage reads the file, so the entry must have been written to disk
        // and not only held in memory.
        val stored = DownloadFileStorage(File(context.filesDir, "downloads.json"), DownloadItem.serializer()).load().single()
        assertEquals(url to "De eerste muur", stored.item.downloadUrl to stored.item.episodeTitle)
        // The stored downloadId is the id the DownloadManager returned, and it finds the enqueued
        // request.
        val request = shadowOf(shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(stored.downloadId!!))
        assertEquals(url to "De eerste muur", request.uri.toString() to request.title.toString())
    }

    @Test
    fun anEpisodeQueuedWhileTheScreenIsPausedIsStillKeptAfterItResumes() {
        val context = RuntimeEnvironment.getApplication()
        val owner = ResumedOwner()
        val viewModel = DownloadViewModelFactory(context, owner).create(DownloadViewModel::class.java)
        // Drops the owner to STARTED, as when the screen pauses, before queuing the episode, then
        // resumes it.
        owner.registry.currentState = Lifecycle.State.STARTED
        val url = "https://podcast.example/file/f1/e2/e2.mp3"
        viewModel.downloadPlayerItem(NpoPlayerItem(url, 1_880_000L, NpoPlayerMetaData("De tweede muur"), NpoPlayerItem.PlaybackSource.ONLINE, null))
        owner.registry.currentState = Lifecycle.State.RESUMED

        // The entry must be in the file exactly once and still be pending after the resume.
        val stored = DownloadFileStorage(File(context.filesDir, "downloads.json"), DownloadItem.serializer()).load()
        assertEquals(listOf(url to Download.State.StatePending), stored.map { it.item.downloadUrl to it.state })
    }

    private class ResumedOwner : LifecycleOwner {
        /**
         * Starts RESUMED, so the view model sees an active screen from creation.
         */
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }
}
