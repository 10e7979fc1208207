/*
 * Exposes the download manager's downloads as LiveData for the list screen. isEmpty is true
 * whenever the latest list is empty, and each value comes from its own conversion of the same
 * source.
 */
package nl.obleria.npo.luister.download.ui

import androidx.lifecycle.LiveData
import com.dratarel.esap.download.DownloadManager
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.download.DownloadItem
import nl.obleria.npo.util.extensions.observableToLiveData

class DownloadListViewModel constructor(
    private val downloadManager: DownloadManager<DownloadItem>
) : DisposableViewModel() {

    val downloads = downloadManager.downloads.observableToLiveData()

    val isEmpty: LiveData<Boolean> = downloadManager.downloads.map { it.isEmpty() }.observableToLiveData()
}
