/*
 * Exposes the download manager's list of downloads as LiveData, plus a flag that is true while
 * that list is empty. Each property converts the same downloads stream separately.
 */
package nl.obleria.npo.queue.downloadlist

import androidx.lifecycle.LiveData
import com.dratarel.esap.download.Download
import com.dratarel.esap.download.DownloadManager
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.download.DownloadItem
import nl.obleria.npo.util.extensions.observableToLiveData

class DownloadsViewModel(private val downloadManager: DownloadManager<DownloadItem>) :
    DisposableViewModel() {

    val downloads: LiveData<List<Download<DownloadItem>>> = downloadManager.downloads.observableToLiveData()

    val emptyState: LiveData<Boolean> = downloadManager.downloads.map { it.isEmpty() }.observableToLiveData()
    private val nonEmptyState: LiveData<Boolean> = downloadManager.downloads.map { it.isNotEmpty() }.observableToLiveData()
}
