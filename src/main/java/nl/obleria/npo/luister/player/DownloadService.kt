/*
 * Builds the foreground notification for the Bitmovin download service by taking the superclass
 * notification and restyling it with recoverBuilder. While downloads are pending it shows a
 * downloading title and the joined content titles. With none left it shows a completed title,
 * clears the progress bar and lets a tap dismiss it.
 */
package nl.obleria.npo.luister.player

import android.app.Notification
import com.bitmovin.player.offline.service.BitmovinDownloadState
import nl.obleria.npo.luister.R
import com.bitmovin.player.offline.service.BitmovinDownloadService

class DownloadService : BitmovinDownloadService() {

    private fun joinTitles(downloadStates: Array<BitmovinDownloadState>): String {
        // joinToString uses ", " by default, so titles "A" and "B" become "A, B".
        return downloadStates.map { it.offlineContent.sourceConfig.title }.joinToString()
    }

    override fun getForegroundNotification(downloadStates: Array<BitmovinDownloadState>): Notification {
        val titles = joinTitles(downloadStates)

        return if (downloadStates.isEmpty()) {
            val notification =
                Notification.Builder.recoverBuilder(applicationContext, super.getForegroundNotification(downloadStates))
                    .setProgress(0, 0, false)
                    .setSmallIcon(R.drawable.exo_ic_play_circle_filled)
                    .setContentTitle(getString(R.string.notify_downloading_completed))
                    .build()

            // This assignment replaces the whole flag set with auto-cancel alone.
            notification.flags = Notification.FLAG_AUTO_CANCEL
            notification
        } else {
            Notification.Builder.recoverBuilder(applicationContext, super.getForegroundNotification(downloadStates))
                .setSmallIcon(R.drawable.exo_ic_play_circle_filled)
                .setContentTitle(getString(R.string.notify_downloading))
                .setStyle(
                    Notification.BigTextStyle().bigText(
                        titles
                    )
                )
                .build()
        }
    }
}
