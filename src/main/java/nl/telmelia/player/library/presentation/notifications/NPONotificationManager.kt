/*
 * Wraps a Bitmovin PlayerNotificationManager behind the app's own player and listener types.
 * setPlayer passes in the Bitmovin player held by an NPOPlayerBitmovin. setListener adapts an
 * NPONotificationListener into a Bitmovin NotificationListener.
 */
package nl.telmelia.player.library.presentation.notifications

import player.AudioPlayer
import android.app.Notification
import com.bitmovin.player.ui.notification.NotificationListener
import com.bitmovin.player.ui.notification.PlayerNotificationManager
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

class NPONotificationManager internal constructor(
    private val playerNotificationManager: PlayerNotificationManager,
) {
    /**
     * A null player, or any player that is not an NPOPlayerBitmovin, clears the manager's player.
     */
    fun setPlayer(player: AudioPlayer?) {
        playerNotificationManager.player = (player as? NPOPlayerBitmovin)?.player
    }

    /**
     * A null listener passes null to the manager instead of an adapter that forwards to nothing.
     */
    fun setListener(listener: NPONotificationListener?) {
        playerNotificationManager.setNotificationListener(
            listener?.let {
                // Forwards the Bitmovin notification callbacks to the given listener.
                object : NotificationListener {
                    override fun onNotificationStarted(notificationId: Int, notification: Notification) {
                        listener.onNotificationStarted(notificationId, notification)
                    }

                    override fun onNotificationCancelled(notificationId: Int) {
                        listener.onNotificationCancelled(notificationId)
                    }
                }
            },
        )
    }
}
