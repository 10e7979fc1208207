package nl.obleria.npo.base

import com.dratarel.esap.download.Download
import io.reactivex.functions.Function

/**
 * Only running reports progress, and paused maps to 0. A missing totalBytes divides by 1.
 */
object DownloadPercentMapper : Function<Download.State, Float> {
    override fun apply(it: Download.State): Float =
        when (it) {
            is Download.State.StateRunning -> (((it.bytesDownloaded ?: 0).toFloat() / (it.totalBytes
                ?: 1).toFloat()) * 100)
            else -> 0f
        }
}
