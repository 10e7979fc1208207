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

/**
 * The progress text's percentage: bytesDownloaded / totalBytes * 100, truncated (300 of 1000 bytes
 * gives 30), and 0 while totalBytes is unknown or 0.
 */
fun downloadedPercent(bytesDownloaded: Int?, totalBytes: Int?): Int =
    if ((totalBytes ?: 0) > 0) ((bytesDownloaded ?: 0).toFloat() / (totalBytes ?: 0).toFloat() * 100).toInt() else 0
