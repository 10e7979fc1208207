/*
 * Builds Android notifications for offline downloads with NotificationCompat: a progress
 * notification that sums up an array of download states, plus fixed failed and completed
 * notifications. All three go through newNotificationBuilder, which sets the small icon and
 * channel and adds a title, content intent and big-text message only when each is present. The
 * progress variant first folds the states into counters, then uses them to pick a title and decide
 * whether to show a progress bar, and marks the result ongoing.
 */
package com.bitmovin.player.core.offline

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.R
import com.bitmovin.player.offline.service.BitmovinDownloadState

/** A helper for displaying notifications required for offline playback. */
internal object NotificationHelper {
    /**
     * Marks that there is no title, and newNotificationBuilder skips setContentTitle when it sees
     * it; Android never assigns 0 as a resource id, so this cannot collide with a real string.
     */
    private val noTitleId = 0

    /** Creates a notification that shows current download progress. */
    @JvmStatic
    fun createDownloadNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        downloadStates: Array<BitmovinDownloadState>,
        bias: Int
    ): Notification {
        var totalDownloadPercentage = 0.0f
        var hasDownloadPercentage = false
        var hasDownloads = false
        var hasRemovingDownloads = false
        var hasRestartingDownloads = false
        var totalDownloads = 0

        for (state in downloadStates) {
            // Finished and failed entries add nothing to the counters, so they neither raise nor
            // lower the averaged progress.
            if (state.state == OfflineOptionEntryState.Downloaded ||
                state.state == OfflineOptionEntryState.Failed
            ) {
                continue
            }

            // Entries being deleted only set the removing flag and are left out of both
            // totalDownloads and the percentage sum.
            if (state.state == OfflineOptionEntryState.Deleting) {
                hasRemovingDownloads = true
                continue
            }

            // -1 marks an unknown percentage. Such an entry still counts in totalDownloads, so it
            // pulls the average down as if it stood at 0 percent.
            if (state.downloadedPercentage != -1.0f) {
                totalDownloadPercentage += state.downloadedPercentage
                hasDownloadPercentage = true
            }
            // Set by any counted entry that already has bytes on disk; used below to show an
            // indeterminate bar when no entry reports a percentage.
            hasRestartingDownloads = hasRestartingDownloads or (state.downloadedBytes > 0)
            totalDownloads++
            hasDownloads = true
        }

        // True only when every state is Suspended, and also for an empty array, because none() on
        // an empty array is true. In that case the title reads paused and no progress bar is set.
        val isUnderWork = downloadStates.none {
            it.state != OfflineOptionEntryState.Suspended
        }

        // The first matching case wins, so paused beats downloading, and downloading beats
        // removing.
        val titleStringId = when {
            isUnderWork -> R.string.exo_download_paused
            hasDownloads -> R.string.exo_download_downloading
            hasRemovingDownloads -> R.string.exo_download_removing
            else -> noTitleId
        }

        val builder = newNotificationBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            titleStringId
        )

        if (isUnderWork.not()) {
            val currentProgress: Int
            val indeterminate: Boolean
            if (hasDownloads) {
                // bias adds that many extra downloads at 100 percent. For example, two downloads
                // at 40 and 60 with bias 1 give (100 + 100) / 3 = 66.67, which toInt truncates to
                // 66.
                currentProgress = ((totalDownloadPercentage + bias * 100F)/(totalDownloads + bias)).toInt()
                indeterminate = !hasDownloadPercentage && hasRestartingDownloads
            } else {
                // Reached when every entry is Downloaded, Failed or Deleting and at least one is
                // not Suspended; the bar then shows no value.
                currentProgress = 0
                indeterminate = true
            }

            builder.setProgress(
                /* max= */ 100,
                /* progress= */ currentProgress,
                /* indeterminate= */ indeterminate
            )
        }

        // An ongoing notification cannot be swiped away by the user, and setShowWhen(false) hides
        // its timestamp.
        builder.setOngoing(true)
        builder.setShowWhen(false)
        return builder.build()
    }

    /** Creates a notification that notifies the user a download of a media has failed. */
    @JvmStatic
    fun createFailedNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification {
        return newNotificationBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            R.string.exo_download_failed
        ).build()
    }

    /** Creates a notification that notifies the user a download of a media has finished. */
    @JvmStatic
    fun createCompletedNotification(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification {
        return newNotificationBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            R.string.exo_download_completed
        ).build()
    }

    private fun newNotificationBuilder(
        context: Context,
        smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        titleStringId: Int
    ): NotificationCompat.Builder {
        val builder =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
        if (titleStringId != noTitleId) {
            builder.setContentTitle(context.resources.getString(titleStringId))
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }
        // The message goes into BigTextStyle so long text can expand; no separate content text is
        // set.
        if (message != null) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        return builder
    }
}
