// Stand-in for the Bitmovin Player SDK's media notification (com.bitmovin.player.ui.notification.*),
// which no registry serves: it posts one notification for the player while a source is playing or
// paused, and tells its listener when the notification starts and when it is cancelled.
package com.bitmovin.player.ui.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.AssetManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent

interface NotificationListener {
    fun onNotificationStarted(notificationId: Int, notification: Notification)
    fun onNotificationCancelled(notificationId: Int)
}

interface MediaDescriptor {
    fun getContentTitle(player: Player): String?
    fun getContentText(player: Player): String?
}

class DefaultMediaDescriptor(private val assetManager: AssetManager) : MediaDescriptor {
    override fun getContentTitle(player: Player) = player.source?.config?.title
    override fun getContentText(player: Player) = player.source?.config?.description
}

class PlayerNotificationManager private constructor(
    private val context: Context,
    private val channelId: String,
    private val notificationId: Int,
    private val mediaDescriptor: MediaDescriptor,
) {
    private var listener: NotificationListener? = null
    private var sessionToken: MediaSessionCompat.Token? = null
    private var colorized = false
    private var ongoing = true
    private var priority = NotificationCompat.PRIORITY_LOW
    private var smallIcon = android.R.drawable.ic_media_play
    private var shown = false
    private val update: (Event) -> Unit = { refresh() }

    var player: Player? = null
        set(value) {
            field?.off(update)
            field = value
            value?.run {
                on(PlayerEvent.Playing::class, update)
                on(PlayerEvent.Paused::class, update)
                on(PlayerEvent.PlaybackFinished::class, update)
                on(PlayerEvent.Inactive::class, update)
            }
            refresh()
        }

    fun setNotificationListener(listener: NotificationListener?) { this.listener = listener }
    fun setMediaSessionToken(token: MediaSessionCompat.Token) { sessionToken = token }
    /**
     * The token is stored, but the notification is built without it here, unlike the SDK, whose
     * notification is tied to the media session through this token.
     */
    fun setColorized(colorized: Boolean) { this.colorized = colorized }
    fun setOngoing(ongoing: Boolean) { this.ongoing = ongoing }
    fun setPriority(priority: Int) { this.priority = priority }
    fun setSmallIcon(smallIcon: Int) { this.smallIcon = smallIcon }
    /**
     * Both increments are ignored here, as this notification has no fast-forward or rewind
     * actions; in the SDK they set how far those actions skip.
     */
    fun setFastForwardIncrementMs(ms: Long) = Unit
    fun setRewindIncrementMs(ms: Long) = Unit

    private fun refresh() {
        val manager = context.getSystemService(NotificationManager::class.java)
        val player = player
        if (player != null && (player.isPlaying || player.isPaused)) {
            // This is built without play or pause action buttons, unlike the SDK's media
            // notification, which offers playback controls.
            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(mediaDescriptor.getContentTitle(player))
                .setContentText(mediaDescriptor.getContentText(player))
                .setColorized(colorized)
                .setOngoing(ongoing && player.isPlaying)
                .setPriority(priority)
                .build()
            manager.notify(notificationId, notification)
            if (!shown) listener?.onNotificationStarted(notificationId, notification)
            shown = true
        } else if (shown) {
            manager.cancel(notificationId)
            shown = false
            listener?.onNotificationCancelled(notificationId)
        }
    }

    companion object {
        fun createWithNotificationChannel(
            context: Context,
            channelId: String,
            channelNameResourceId: Int,
            channelDescriptionResourceId: Int,
            notificationId: Int,
            mediaDescriptor: MediaDescriptor,
        ): PlayerNotificationManager {
            val channel = NotificationChannel(
                channelId, context.getString(channelNameResourceId), NotificationManager.IMPORTANCE_LOW,
            )
            if (channelDescriptionResourceId != 0) channel.description = context.getString(channelDescriptionResourceId)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            return PlayerNotificationManager(context, channelId, notificationId, mediaDescriptor)
        }
    }
}
