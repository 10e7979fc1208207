/*
 * Picks the drawable resource to show for each download state, with running and paused sharing one
 * icon.
 */
package nl.obleria.npo.base

import com.dratarel.esap.download.Download
import io.reactivex.functions.Function
import nl.obleria.npo.luister.R

object DownloadIconMapper : Function<Download.State, Int> {
    override fun apply(it: Download.State): Int =
        when (it) {
            is Download.State.StateNone -> R.drawable.ic_luister_download
            is Download.State.StateFailed -> R.drawable.ic_error
            is Download.State.StateSuccessful -> R.drawable.ic_luister_downloaded_episode
            is Download.State.StatePending -> R.drawable.ic_download_loading
            is Download.State.StateRunning -> R.drawable.ic_download_running
            is Download.State.StatePaused -> R.drawable.ic_download_running
        }
}
