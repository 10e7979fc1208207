/*
 * Adds player setup helpers to AudioPlayer that only work when the player is an NPOPlayerBitmovin.
 * Fullscreen reporting and lifecycle attachment do nothing for other player types. The
 * notification helper casts without a check and builds a Bitmovin notification manager bound to
 * the player and a media session.
 */
package app.player.setup

import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.Lifecycle
import com.bitmovin.player.ui.notification.DefaultMediaDescriptor
import com.bitmovin.player.ui.notification.PlayerNotificationManager
import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.telmelia.player.library.presentation.notifications.NPONotificationManager
import player.AudioPlayer

fun AudioPlayer.notifyFullScreen(isFullscreen: Boolean) {
    // A player of any other type returns here without reporting.
    val npoBitmovin = this as? NPOPlayerBitmovin ?: return
    // The duration is reported to analytics in whole seconds on both entering and leaving
    // fullscreen.
    val duration = npoBitmovin.getDuration(TimeUnit.SECONDS)
    if (isFullscreen) {
        npoBitmovin.analyticsSession?.onFullScreenEntered(duration)
    } else if (!isFullscreen) {
        npoBitmovin.analyticsSession?.onFullScreenExited(duration)
    }
}

fun AudioPlayer.attachLifecycle(lifecycle: Lifecycle) {
    // The player is added as a lifecycle observer only for this type; other players are ignored.
    if (this is NPOPlayerBitmovin) {
        lifecycle.addObserver(this)
    }
}

/**
 * Create a NPONotificationManager
 */
fun AudioPlayer.createNotificationManager(
    notificationChannelId: String,
    channelName: Int,
    smallIcon: Int,
    notificationId: Int,
    token: android.media.session.MediaSession.Token,
    priority: Int = 0
): NPONotificationManager {
    // This is a hard cast, so a player of any other type throws ClassCastException.
    val npoBitmovin = this as NPOPlayerBitmovin
    val context = npoBitmovin.context
    val notificationManager = PlayerNotificationManager.createWithNotificationChannel(
        context,
        notificationChannelId,
        channelName,
        0,
        notificationId,
        DefaultMediaDescriptor(context.assets)
    )
    // Binds the notification to the underlying Bitmovin player, not to the wrapper.
    notificationManager.player = npoBitmovin.player
    // The framework session token is converted to its compat form, which the notification manager
    // takes.
    notificationManager.setMediaSessionToken(
        MediaSessionCompat.Token.fromToken(
            token
        )
    )
    notificationManager.setColorized(true)
    notificationManager.setOngoing(true)
    notificationManager.setPriority(priority)
    notificationManager.setSmallIcon(smallIcon)
    // Skip forward and back move 15 seconds (15,000 ms).
    notificationManager.setFastForwardIncrementMs(15_000)
    notificationManager.setRewindIncrementMs(15_000)
    return NPONotificationManager(notificationManager)
}
