// Stand-in for the Bitmovin Player SDK's download service (com.bitmovin.player.offline.*), which no
// registry serves: started by the offline manager whenever a download starts or ends, it shows the
// notification of getForegroundNotification for the downloads running now and stops when none runs.
package com.bitmovin.player.offline.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.offline.OfflineContent

class BitmovinDownloadState(val offlineContent: OfflineContent)

abstract class BitmovinDownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val states = OfflineContentManager.downloading().map { BitmovinDownloadState(it) }.toTypedArray()
        val notification = getForegroundNotification(states)
        if (states.isNotEmpty()) {
            startForeground(NOTIFICATION_ID, notification)
        } else {
            stopForeground(STOP_FOREGROUND_DETACH)
            getSystemService(NotificationManager::class.java).notify(NOTIFICATION_ID, notification)
            stopSelf()
        }
        return START_NOT_STICKY
    }

    open fun getForegroundNotification(downloadStates: Array<BitmovinDownloadState>): Notification {
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW))
        return Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setProgress(100, 0, downloadStates.isNotEmpty())
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "bitmovin_download"
        private const val NOTIFICATION_ID = 4242
    }
}
