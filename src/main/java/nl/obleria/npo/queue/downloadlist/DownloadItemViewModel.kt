/*
 * Turns one download into the texts a download row shows: a title, a subtitle and a status line
 * that follows the download's state. The status and the failures are derived from the download's
 * state stream. They are exposed as LiveData for the row's binding and for the adapter's failure
 * toast.
 */
package nl.obleria.npo.queue.downloadlist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dratarel.esap.download.Download
import nl.obleria.npo.base.downloadedPercent
import nl.obleria.npo.download.DownloadItem
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.observableToLiveData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DownloadItemViewModel(
    context: Context,
    downloadItem: Download<DownloadItem>
) : ViewModel() {

    val downloadId = downloadItem.item.thumbUrl

    val title = downloadItem.item.seriesTitle ?: ""

    val subtitle = when (downloadItem.item.type) {
        // Show episodes prefer the formatted date and fall back to the episode title when there is
        // no date; if both are null, the subtitle becomes an empty string.
        DownloadItem.SourceType.SHOW_EPISODE -> formatDate(downloadItem.item) ?: downloadItem.item.episodeTitle
        else -> downloadItem.item.episodeTitle
    } ?: ""

    val stateText: LiveData<String> = downloadItem.state.map {
        // Running and paused use the same text, with the downloaded percentage filled in.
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
    /**
     * Emits only failed states, cast to their type, so each observer gets one value per failure.
     */
    val failedState: LiveData<Download.State.StateFailed> = downloadItem.state.filter {
        it is Download.State.StateFailed
    }.map { it as Download.State.StateFailed }.observableToLiveData()

    fun formatDate(item: DownloadItem): String? {
        val timestamp = item.date ?: return null
        val formatter = java.text.SimpleDateFormat("EEEE d MMMM yyyy", Locale.getDefault())
        // The date is in seconds and Date takes milliseconds, so a date of 60 becomes Date(60000).
        // The pattern gives the full weekday and month names in the device language.
        return formatter.format(Date(timestamp * 1000))
    }
}
