/*
 * Builds the app's long-lived objects: tracking, favorites, cast, channel and podcast services,
 * two players, and the storage and playback adapters behind them. Each provider takes its
 * dependencies as parameters, so wiring order follows those parameters. Preferences feed
 * favorites, and favorites plus the subscription manager feed notification subscriptions. Queue
 * storage feeds the playback adapters that the players wrap. The live player is bound to the
 * channel service: each channel it emits replaces that player's queue with one live item. The two
 * players and the two storage sets are kept apart by the live and on-demand player ids.
 */
package nl.obleria.npo.di

import android.app.Application
import android.content.Context
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.PlayerOptions
import com.dratarel.esap.player.playback.Playback
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import com.dratarel.esap.player.queue.PlayerQueueStore
import com.dratarel.esap.player.queue.toQueueItem
import com.dratarel.esap.subscription.SubscriptionManager
import com.squareup.moshi.Moshi
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.NotificationSubscriptions
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.player.PlaybackController
import nl.obleria.npo.player.PlayerQueueStorage
import nl.obleria.npo.player.playback.FavoritesModel
import nl.obleria.npo.player.playback.MetadataModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.repository.NowPlayingRepository
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.util.serialization.PlayerQueueSerializer
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppModule2 {
    /**
     * Coroutine scope shared with CastService. The SupervisorJob keeps one failing child coroutine
     * from cancelling its siblings, and work runs on the Default dispatcher.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Singleton
    fun provideAnalyticsService(context: Context): TrackingManager {
        return TrackingManager(context)
    }

    @Singleton
    fun provideBookmarkModel(preferenceService: PreferenceService): MetadataRepository {
        return FavoritesModel(preferenceService)
    }

    @Singleton
    fun provideCastManager(
        appContext: Context,
        analyticsService: TrackingManager
    ): CastService {
        // The cast service gets the module-wide appScope, so its coroutines run there rather than
        // in a scope it creates itself.
        return CastService(appContext, analyticsService, appScope)
    }

    @Singleton
    fun provideChannelService(context: Context): ChannelRepository {
        return ChannelRepository(context)
    }

    @Singleton
    fun provideFirebaseBookmarkConnector(): SubscriptionManager {
        return SubscriptionManager()
    }

    @Singleton
    fun providePlayer(
        playerAdapter: Playback,
        context: Context,
        channelService: ChannelRepository
    ): PlayerController {

            // The context must be an Application instance, because the cast throws
            // ClassCastException otherwise. The lambda hands the given playback adapter to the
            // player. The channel subscription is set up only when the callback's isCreated flag
            // is true. From then on, each channel emission clears the queue and inserts a single
            // live item built from the channel's stream id and name. Its duration, 3L * 60 * 60 *
            // 1000, works out to 10,800,000 ms, or three hours.
            return Player.createWithCallback(
                PlaybackController.getLivePlayerId(),
                context as Application,
                { playerAdapter },
                null
            ) { playerController, isCreated ->
                if (isCreated) {
                    // Subscribe to the current channel subject and update the player items when changed.
                    channelService.currentChannelSubject.subscribeBy(onNext = { channel ->
                        val item = NpoPlayerItem(
                            identifier = channel.streamId,
                            metadata = NpoPlayerMetaData(channel.name),
                            playbackSource = NpoPlayerItem.PlaybackSource.LIVE,
                            bookmarkIdentifier = null,
                            duration = 3L * 60 * 60 * 1000
                        )
                        playerController.queue.clear()
                        playerController.queue.replaceItems(listOf(item.toQueueItem()))
                    })
                }
            }
    }

    @Singleton
    fun provideQueueStorage(context: Context): PlayerOptions.StorageData {
        // The storage name is the prefix plus the live player id, and the progress and queue
        // stores share that name. provideQueueStorageSecondary does the same with the on-demand
        // id, so the stored data is split by player id.
        val storageName = "npo_player_storage_" + PlaybackController.getLivePlayerId()
        val progressStorage = PlayerQueueStorage(context, storageName)
        val queueStorage = PlayerQueueStore(context, PlayerQueueSerializer(), storageName)
        return PlayerOptions.StorageData(progressStorage, queueStorage)
    }

    @Singleton
    fun providePodcastService(
        context: Context,
        podcastRepository: PodcastRepository
    ): PodcastStore {
        return PodcastStore(context, podcastRepository)
    }

    @Singleton
    fun provideNowPlayingModel(
        nowPlayingRepository: NowPlayingRepository,
        channelService: ChannelRepository
    ): MetadataSource {
        return MetadataModel(nowPlayingRepository, channelService)
    }

    @Singleton
    fun provideCastPlayer(
        playerAdapter: Playback,
        context: Context
    ): PlayerController {
            // Uses the same factory as providePlayer, but with the on-demand id and no callback,
            // so this player's queue is not tied to the channel subject.
            return Player.createWithCallback(
                PlaybackController.getOnDemandPlayerId(),
                context as Application,
                { playerAdapter },
                null
            )
    }

    fun providePlayerAdapter(
        context: Context,
        analyticsService: TrackingManager,
        preferenceService: PreferenceService,
        queueStorageData: PlayerOptions.StorageData
    ): Playback {
        return PlaybackController(context, analyticsService, preferenceService, queueStorageData.playerQueueStorage, queueStorageData.playerProgressStorage, true)
    }

    fun providePausedPlayerAdapter(
        context: Context,
        analyticsService: TrackingManager,
        preferenceService: PreferenceService,
        queueStorageData: PlayerOptions.StorageData
    ): Playback {
        return PlaybackController(context, analyticsService, preferenceService, queueStorageData.playerQueueStorage, queueStorageData.playerProgressStorage)
    }

    @Singleton
    fun provideQueueStorageSecondary(context: Context): PlayerOptions.StorageData {
        val storageName = "npo_player_storage_" + PlaybackController.getOnDemandPlayerId()
        val progressStorage = PlayerQueueStorage(context, storageName)
        val queueStorage = PlayerQueueStore(context, PlayerQueueSerializer(), storageName)
        return PlayerOptions.StorageData(progressStorage, queueStorage)
    }

    @Singleton
    fun providePreferenceService(
        context: Context,
        moshi: Moshi
    ): PreferenceService {
        return PreferenceService(context)
    }

    @Singleton
    fun provideSpotifyService(): SpotifyAuth {
        return SpotifyAuth()
    }

    @Singleton
    fun provideBookmarkService(
        firebaseBookmarkConnector: SubscriptionManager,
        bookmarkModel: MetadataRepository,
        preferenceService: PreferenceService
    ): NotificationSubscriptions {
        // Combines the subscription manager, the favorites-backed MetadataRepository and
        // preferences, so all three of those providers must resolve before this one.
        return NotificationSubscriptions(firebaseBookmarkConnector, bookmarkModel, preferenceService)
    }
}
