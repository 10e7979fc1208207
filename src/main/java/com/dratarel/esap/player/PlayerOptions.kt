package com.dratarel.esap.player

import android.graphics.Bitmap
import com.dratarel.esap.player.cast.BehaviorHandler
import com.dratarel.esap.player.cast.CastItemMapper
import com.dratarel.esap.player.metadata.TrackMetadata
import com.dratarel.esap.player.queue.QueueStateStorage
import com.dratarel.esap.player.queue.progress.PlayerProgressStorage
import com.dratarel.esap.sonos.PlaybackAction
import com.dratarel.esap.sonos.PlaybackConfig
import com.gojuno.koptional.Optional
import io.reactivex.Observable

/**
 * Configuration options for player features.
 *
 * Use this class to enable and configure optional player capabilities such as
 * Google Cast, Sonos integration, notifications, and playback queue storage.
 *
 * @property googleCastOptions Options for Google Cast integration.
 * @property sonosOptions Options for Sonos integration.
 * @property notificationOptions Options for the media playback notification.
 * @property serviceOptions Options for the playback service.
 * @property storageOptions Options for persisting playback queue and progress.
 *
 * @see StorageData For details on player storage configuration
 */
data class PlayerOptions(
    val googleCastOptions: GoogleCastOptions? = null,
    val sonosOptions: SonosOptions? = null,
    val notificationOptions: NotificationOptions? = null,
    val serviceOptions: ServiceOptions = ServiceOptions(),
    val storageOptions: StorageOptions
) {
    /**
     * Options for Google Cast integration.
     */
    data class GoogleCastOptions(
        val model: CastItemMapper,
        val delegate: BehaviorHandler
    )

    /**
     * Options for Sonos integration; its accessors always throw.
     */
    class SonosOptions {
        /**
         * Every call throws NullPointerException, and no PlaybackAction is ever built here. A
         * non-null sonosOptions can only be passed safely to code that never calls this accessor.
         * Any caller that reaches it gets the exception instead of a result.
         */
        fun getDiscoveryOptions(): PlaybackAction = throw NullPointerException()
        /**
         * Like getDiscoveryOptions, this throws on every call, however the enclosing PlayerOptions
         * was configured. The return type is non-nullable and nothing is ever returned, so a
         * caller sees the exception, never a null.
         */
        fun getConnectionOptions(): PlaybackConfig = throw NullPointerException()
    }

    /**
     * Options for the playback notification.
     *
     * @property smallIcon Resource ID of the small icon shown in the status bar.
     * @property backgroundColor Optional background color for the notification.
     * @property largeIcon Optional large icon bitmap.
     * @property albumArt Optional album art bitmap.
     * @property colorized Whether the notification is colorized.
     * @property channelId Notification channel ID.
     * @property channelName Name of the notification channel.
     * @property metaDataObservable Observable that streams current track metadata.
     *
     * @see TrackMetadata
     */
    data class NotificationOptions(
        val smallIcon: Int,
        val backgroundColor: Int?,
        val largeIcon: Bitmap?,
        val albumArt: Bitmap?,
        val colorized: Boolean,
        val channelId: String,
        val channelName: String,
        val metaDataObservable: Observable<Optional<TrackMetadata>>
    )

    /**
     * Options for the playback service.
     *
     * @property keepAlive Whether the service is kept alive.
     */
    data class ServiceOptions(
        val keepAlive: Boolean = true
    )

    /**
     * Configuration for persisting a player's state.
     *
     * Groups together the storage implementations for a player's queue
     * and playback progress.
     *
     * @property playerProgressStorage Storage for playback position
     * @property playerQueueStorage Storage for the queue
     *
     * @see StorageOptions Container for multiple storage configurations
     */
    data class StorageData(
        val playerProgressStorage: PlayerProgressStorage,
        val playerQueueStorage: QueueStateStorage
    )

    /**
     * Container for all player storage configurations.
     *
     * @property storageData Storage configurations by key.
     */
    data class StorageOptions(
        val storageData: Map<String, StorageData>
    )
}
