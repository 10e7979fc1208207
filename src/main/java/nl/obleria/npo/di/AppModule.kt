/*
 * Supplies app-wide objects from the Application given to the constructor: that Application as a
 * Context, a MessageComponent built with it, and a ViewModelFactory assembled from the
 * repositories, player controllers, services and Moshi instance handed in. Nothing here creates
 * those dependencies; each method only wires values it receives, and all three are marked
 * @Singleton. The factory method takes its own context parameter, so the Application held here is
 * used only by provideContext and provideMessageComponent.
 */
package nl.obleria.npo.di

import android.app.Application
import android.content.Context
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import com.squareup.moshi.Moshi
import javax.inject.Singleton
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.auth.SpotifyRepository
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.repository.ArticleRepository
import nl.obleria.npo.repository.StationRepository
import nl.obleria.npo.repository.EpgRepository
import nl.obleria.npo.repository.HighlightRepository
import nl.obleria.npo.repository.NowPlayingRepository
import nl.obleria.npo.repository.PlayedTracksRepository
import nl.obleria.npo.repository.PlaylistRepository
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.repository.ProfileRepository
import nl.obleria.npo.repository.ShowRepository
import nl.obleria.npo.repository.SubjectRepository
import nl.obleria.npo.repository.TagsRepository
import nl.obleria.npo.repository.Top2000Repository
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.NotificationSubscriptions
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.station2.ViewModelFactory
import nl.obleria.npo.message.MessageComponent
import nl.obleria.npo.timer.TimerManager

/**
 * The Application is a process-wide Context, so keeping it in long-lived objects does not hold on
 * to any Activity.
 */
class AppModule(private val context: Application) {

    @Singleton
    fun provideContext(): Context {
        return context;
    }

    @Singleton
    fun provideMessageComponent(preferenceService: PreferenceService, moshi: Moshi): MessageComponent {
        // Uses the held Application rather than an injected Context, and passes it between the
        // preferences and Moshi, an order that differs from this method's parameters.
        return MessageComponent(preferenceService, context, moshi)
    }

    /**
     * Builds the ViewModelFactory from every repository and service it needs.
     */
    @Singleton
    fun provideViewModelFactory(
        stationRepository: StationRepository,
        podcastRepository: PodcastRepository,
        epgRepository: EpgRepository,
        showRepository: ShowRepository,
        livePlayerType: PlayerController,
        onDemandPlayerType: PlayerController,
        metadataModel: MetadataSource,
        bookmarkModel: MetadataRepository,
        timerRepository: TimerManager,
        nowPlayingRepository: NowPlayingRepository,
        playedTracksRepository: PlayedTracksRepository,
        articleRepository: ArticleRepository,
        playlistRepository: PlaylistRepository,
        subjectRepository: SubjectRepository,
        selectedRadioItemRepository: TagsRepository,
        channelService: ChannelRepository,
        castService: CastService,
        profileRepository: ProfileRepository,
        preferenceService: PreferenceService,
        spotifyService: SpotifyAuth,
        spotifyRepository: SpotifyRepository,
        analyticsService: TrackingManager,
        messageComponent: MessageComponent,
        subscriptionService: NotificationSubscriptions,
        moshi: Moshi,
        highlightsRepository: HighlightRepository,
        context: Context,
        luisterDatabaseRepository: PodcastStore,
        top2000Repository: Top2000Repository,
    ): ViewModelFactory {

        // Arguments are positional and follow the constructor's order, not this method's:
        // castService comes before channelService, analyticsService before profileRepository, and
        // subscriptionService before spotifyService, so changing either list means checking the
        // other. livePlayerType and onDemandPlayerType share a type, so swapping them would still
        // compile. The context passed here is the parameter, which shadows the Application field.
        return ViewModelFactory(
            stationRepository,
            podcastRepository,
            epgRepository,
            showRepository,
            livePlayerType,
            onDemandPlayerType,
            metadataModel,
            bookmarkModel,
            timerRepository,
            nowPlayingRepository,
            playedTracksRepository,
            articleRepository,
            playlistRepository,
            subjectRepository,
            selectedRadioItemRepository,
            castService,
            channelService,
            analyticsService,
            profileRepository,
            preferenceService,
            subscriptionService,
            spotifyService,
            spotifyRepository,
            messageComponent,
            moshi,
            highlightsRepository,
            context,
            luisterDatabaseRepository,
            top2000Repository,
        )
    }
}
