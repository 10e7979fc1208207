/*
 * Creates the download-related view models for ViewModelProvider, and every model it creates
 * shares one DownloadManager. That manager is built lazily, is tied to the given lifecycle, and
 * keeps its items as JSON in downloads.json inside the app's files directory. Any other requested
 * class is rejected with an IllegalArgumentException.
 */
package nl.obleria.npo.download

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratarel.esap.download.DownloadFileStorage
import com.dratarel.esap.download.DownloadManager
import nl.obleria.npo.luister.download.ui.DownloadListViewModel
import nl.obleria.npo.queue.downloadlist.DownloadsViewModel
import java.io.File

class DownloadViewModelFactory(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : ViewModelProvider.Factory {

    /**
     * Lazy, so the manager is only built when the first view model is created. After that, this
     * factory hands every model the same instance, which keeps their views of the download state
     * consistent.
     */
    private val downloadManager by lazy {
        DownloadManager(
            context = context,
            lifecycle = lifecycleOwner.lifecycle,
            adapter = DownloadRequestFactory(context),
            storage = DownloadFileStorage(
                file = File(context.filesDir, "downloads.json"),
                itemSerializer = DownloadItem.Factory.serializer(),
            )
        )
    }

    /**
     * The cast is unchecked, but each branch builds the class it just matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Branches are tested in order and the first one that is assignable wins. A request for a
        // common supertype would therefore get a DownloadViewModel.
        modelClass.isAssignableFrom(DownloadViewModel::class.java) -> {
            DownloadViewModel(downloadManager)
        }
        modelClass.isAssignableFrom(DownloadsViewModel::class.java) -> {
            DownloadsViewModel(downloadManager)
        }
        modelClass.isAssignableFrom(DownloadListViewModel::class.java) -> {
            DownloadListViewModel(downloadManager)
        }
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T
}
