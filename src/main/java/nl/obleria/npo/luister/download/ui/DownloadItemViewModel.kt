/*
 * Turns one download into the values its list row shows: title, key, a subtitle chosen by source
 * type, a localized state label and a stream of failure states. The label and failure stream both
 * come from downloadItem.state and are converted to LiveData for data binding. The instance keeps
 * no other state, so it can be rebuilt whenever a row is bound.
 */
package nl.obleria.npo.luister.download.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dratarel.esap.download.Download
import nl.obleria.npo.base.downloadedPercent
import nl.obleria.npo.download.DownloadItem
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.observableToLiveData

class DownloadItemViewModel(context: Context, downloadItem: Download<DownloadItem>) : ViewModel() {
    /**
     * title takes the item's thumbUrl, and itemKey takes its episodeTitle with null turned into an
     * empty string.
     */
    val title = downloadItem.item.thumbUrl
    val itemKey = downloadItem.item.episodeTitle ?: ""
    /**
     * FRAGMENT items show the series title and other types show the description. Null becomes an
     * empty string.
     */
    val subtitle: String =
        when (downloadItem.item.type) {
            DownloadItem.SourceType.FRAGMENT -> downloadItem.item.seriesTitle
            else -> downloadItem.item.description
        } ?: ""
    val stateLabel: LiveData<String> = downloadItem.state.map {
        // Running and paused show the same string, filled with the percentage from bytesDownloaded
        // and totalBytes. The when has no else branch, so it compiles only while every State
        // subtype has a branch here.
        when (it) {
            is Download.State.StateNone -> context.getString(R.string.download_episode)
            is Download.State.StatePending -> context.getString(R.string.download_connecting)
            is Download.State.StateRunning -> context.getString(
                R.string.download_state_downloading_option_menu,
                downloadedPercent(it.bytesDownloaded, it.totalBytes)
            )
            is Download.State.StatePaused -> context.getString(
                R.string.download_state_downloading_option_menu,
                downloadedPercent(it.bytesDownloaded, it.totalBytes)
            )
            is Download.State.StateSuccessful -> context.getString(R.string.download_state_done)
            is Download.State.StateFailed -> context.getString(R.string.download_failed)
        }
    }.observableToLiveData()

    val failedState: LiveData<Download.State.StateFailed> =
        downloadItem.state.filter {
            // Only StateFailed passes this filter, so the cast in the next step cannot fail.
            it is Download.State.StateFailed
        }.map {
            it as Download.State.StateFailed
        }.observableToLiveData()
}
