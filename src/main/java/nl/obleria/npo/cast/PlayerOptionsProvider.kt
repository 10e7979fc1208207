/*
 * Builds the PlayerOptions that the player library requests through createOptions, combining cast,
 * notification, service and storage settings. Its repositories and queue storage data are injected
 * during construction, so the application component must already exist by then. Cast options are
 * built only when Play Services is available, and their behavior handler asks the player to
 * activate as soon as it is observed.
 */
package nl.obleria.npo.cast

import android.content.Context
import androidx.core.content.ContextCompat
import com.dratarel.esap.player.PlayerOptions
import com.dratarel.esap.player.PlayerOptionsFactory
import com.dratarel.esap.player.cast.BehaviorHandler
import javax.inject.Inject
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.repository.NowPlayingRepository
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.PlaybackController
import nl.obleria.npo.util.DialogHelper
import com.dratarel.esap.player.Player
import timber.log.Timber

class PlayerOptionsProvider : PlayerOptionsFactory {

    @Inject
    lateinit var channelService: ChannelRepository

    @Inject
    lateinit var nowPlayingRepository: NowPlayingRepository

    @Inject
    lateinit var liveQueueStorageData: PlayerOptions.StorageData

    @Inject
    lateinit var onDemandQueueStorageData: PlayerOptions.StorageData

    init {
        // Injection fills the lateinit fields, and reading one before this runs would throw.
        NpoApplication.appComponent.inject(this@PlayerOptionsProvider)
    }

    override fun createOptions(context: Context): PlayerOptions {
        val googleCastOptions = if (DialogHelper.isPlayServicesAvailable(context)) {
            PlayerOptions.GoogleCastOptions(
                model = CastItemConverter(),
                delegate = PlayerBehavior(),
            )
        } else {
            Timber.d("Initializing googleCastOptions as null, google play services is unavailable")
            null
        }
        // The notification channel id and name are both "Player", and the metadata stream comes
        // from playerItems, which is given this provider.
        val notificationOptions = PlayerOptions.NotificationOptions(
            smallIcon = R.drawable.ic_notification_small,
            largeIcon = largeNotificationIcon(context),
            albumArt = bigNotificationIcon(context),
            backgroundColor = ContextCompat.getColor(context, R.color.neutral_grey),
            colorized = true,
            metaDataObservable = playerItems(this),
            channelId = "Player",
            channelName = "Player",
        )

        val serviceOptions = PlayerOptions.ServiceOptions(false)

        // Each PlaybackController label maps to its own injected storage data, one for the live
        // queue and one for the on-demand queue.
        val storageOptions = PlayerOptions.StorageOptions(
            storageData = mapOf(
                PlaybackController.liveLabel to liveQueueStorageData,
                PlaybackController.onDemandLabel to onDemandQueueStorageData,
            ),
        )

        return PlayerOptions(
            googleCastOptions = googleCastOptions,
            notificationOptions = notificationOptions,
            serviceOptions = serviceOptions,
            storageOptions = storageOptions,
        )
    }

    private class PlayerBehavior : BehaviorHandler() {

        override fun observe(behaviorCallback: (PlayerCommand) -> Unit) {
            // The callback fires at once, a single time per observe, with an Activate command
            // built from Player.holder.foregroundAndBackground and SyncMode.KEEP. This handler
            // sends no further commands.
            behaviorCallback(PlayerCommand.Activate(Player.holder.foregroundAndBackground, Player.SyncMode.KEEP))
        }
    }
}
