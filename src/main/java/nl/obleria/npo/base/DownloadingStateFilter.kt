/*
 * Reports whether a download is in progress, meaning it is running or paused.
 */
package nl.obleria.npo.base

import com.dratarel.esap.download.Download
import io.reactivex.functions.Function

object DownloadingStateFilter : Function<Download.State, Boolean> {
    override fun apply(it: Download.State): Boolean =
        it is Download.State.StateRunning || it is Download.State.StatePaused
}
