/*
 * Builds the app's view models and player objects from one set of repositories, services and
 * player controllers passed in at construction. ViewModelProvider calls create with the requested
 * class. The when block tests its branches from top to bottom, and the first match constructs that
 * model with the dependencies it needs. Most branches match through isAssignableFrom, but three
 * player classes match only by exact class, and an unmatched class ends in an
 * IllegalArgumentException. The factory holds one instance of each dependency, so every model it
 * creates shares those objects, while each call builds new model and player instances.
 */
package nl.obleria.npo.station2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import com.squareup.moshi.Moshi
import nl.obleria.npo.audio_output.AudioOutputViewModel
import nl.obleria.npo.binding.ChannelListViewModel
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.cast.CastViewModel
import nl.obleria.npo.repository.ArticleRepository
import nl.obleria.npo.repository.EpgRepository
import nl.obleria.npo.repository.HighlightRepository
import nl.obleria.npo.repository.NowPlayingRepository
import nl.obleria.npo.repository.PlayedTracksRepository
import nl.obleria.npo.repository.PlaylistRepository
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.repository.ProfileRepository
import nl.obleria.npo.repository.ShowRepository
import nl.obleria.npo.repository.StationRepository
import nl.obleria.npo.repository.SubjectRepository
import nl.obleria.npo.repository.TagsRepository
import nl.obleria.npo.repository.Top2000Repository
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.NotificationSubscriptions
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.favoritelist.FavoriteListViewModel
import nl.obleria.npo.guide.date.GuideDateListViewModel
import nl.obleria.npo.guide.show.ShowListViewModel
import nl.obleria.npo.highlights.HighlightsViewModel
import nl.obleria.npo.luister.category.LuisterCategoryViewModel
import nl.obleria.npo.luister.category.detail.CategoryDetailViewModel
import nl.obleria.npo.luister.detail.LuisterPodcastDetailViewModel
import nl.obleria.npo.luister.favorite.LuisterFavoriteViewModel
import nl.obleria.npo.luister.home.LuisterMainViewModel
import nl.obleria.npo.luister.home.podcastlist.LuisterExtendedPodcastListViewModel
import nl.obleria.npo.luister.live_radio.LiveRadioViewModel
import nl.obleria.npo.luister.search.LuisterSearchViewModel
import nl.obleria.npo.luister.settings.LuisterSettingsViewModel
import nl.obleria.npo.main.MainViewModel
import nl.obleria.npo.message.MessageComponent
import nl.obleria.npo.message.MessageInteractor
import nl.obleria.npo.message.MessageViewModel
import nl.obleria.npo.message.ProfileViewModel
import nl.obleria.npo.missed.selected.TaggedItemsViewModel
import nl.obleria.npo.missed.subjects.AllSubjectsViewModel
import nl.obleria.npo.article.ArticleListViewModel
import nl.obleria.npo.player.playback.CachedPlayer
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.player.playback.DefaultNpoPlayer
import nl.obleria.npo.player.playedtracks.PlayedTracksViewModel
import nl.obleria.npo.player.visual.NowPlayingListViewModel
import nl.obleria.npo.player.visual.VisualRadioViewModel
import nl.obleria.npo.podcast.PodcastListViewModel
import nl.obleria.npo.podcast.feed.PodcastFeedViewModel
import nl.obleria.npo.podcast.feed.PopularPodcastViewModel
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel
import nl.obleria.npo.playlist.PlaylistViewModel
import nl.obleria.npo.settings.PlayerSettings
import nl.obleria.npo.show.ShowDetailViewModel
import nl.obleria.npo.spotify.playlist.SpotifyPlaylistListViewModel
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.auth.SpotifyRepository
import nl.obleria.npo.timer.injection.TimerListViewModel
import nl.obleria.npo.timer.TimerManager
import nl.obleria.npo.top2000.Top2000ViewModel

/**
 * The two PlayerController arguments are used for different things. livePlayerType feeds only
 * CachedPlayer, while onDemandPlayerType feeds CastEnabledPlayer, the queue model and both
 * settings models. References are passed straight through, so every model that takes a dependency
 * receives the same object as every other model that takes it.
 */
class ViewModelFactory(private val stationRepository: StationRepository,
                       private val podcastRepository: PodcastRepository,
                       private val epgRepository: EpgRepository,
                       private val showRepository: ShowRepository,
                       private val livePlayerType: PlayerController,
                       private val onDemandPlayerType: PlayerController,
                       private val metadataModel: MetadataSource,
                       private val bookmarkModel: MetadataRepository,
                       private val timerRepository: TimerManager,
                       private val nowPlayingRepository: NowPlayingRepository,
                       private val playedTracksRepository: PlayedTracksRepository,
                       private val articleRepository: ArticleRepository,
                       private val playlistRepository: PlaylistRepository,
                       private val subjectRepository: SubjectRepository,
                       private val selectedRadioItemRepository: TagsRepository,
                       private val castService: CastService,
                       private val channelService: ChannelRepository,
                       private val analyticsService: TrackingManager,
                       private val profileRepository: ProfileRepository,
                       private val preferenceService: PreferenceService,
                       private val subscriptionService: NotificationSubscriptions,
                       private val spotifyService: SpotifyAuth,
                       private val spotifyRepository: SpotifyRepository,
                       private val messageComponent: MessageComponent,
                       private val moshi: Moshi,
                       private val highlightsRepository: HighlightRepository,
                       private val context: Context,
                       private val luisterDatabaseRepository: PodcastStore,
                       private val top2000Repository: Top2000Repository) : ViewModelProvider.NewInstanceFactory() {
    // The final cast to T is unchecked because of erasure. It holds only while each branch builds
    // an object of the tested class or a subclass of it, so a branch returning an unrelated type
    // would fail later at the caller rather than here.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // StationListViewModel has no import, so it resolves from this package. It is the only
        // station model that also receives the context.
        modelClass.isAssignableFrom(StationListViewModel::class.java) -> StationListViewModel(stationRepository, context, analyticsService, channelService)
        modelClass.isAssignableFrom(LiveRadioViewModel::class.java) -> LiveRadioViewModel(stationRepository, analyticsService, channelService)
        // PodcastListViewModel and LuisterFavoriteViewModel receive the same three dependencies in
        // the same order.
        modelClass.isAssignableFrom(PodcastListViewModel::class.java) -> PodcastListViewModel(podcastRepository, analyticsService, bookmarkModel)
        modelClass.isAssignableFrom(LuisterFavoriteViewModel::class.java) -> LuisterFavoriteViewModel(podcastRepository, analyticsService, bookmarkModel)
        // Built with no arguments, so it takes none of this factory's shared dependencies.
        modelClass.isAssignableFrom(PlaylistDetailViewModel::class.java) -> PlaylistDetailViewModel()
        modelClass.isAssignableFrom(PopularPodcastViewModel::class.java) -> PopularPodcastViewModel(podcastRepository)
        modelClass.isAssignableFrom(PlaylistViewModel::class.java) -> PlaylistViewModel(playlistRepository, analyticsService)
        modelClass.isAssignableFrom(ShowDetailViewModel::class.java) -> ShowDetailViewModel(showRepository)
        modelClass.isAssignableFrom(GuideDateListViewModel::class.java) -> GuideDateListViewModel(epgRepository, analyticsService)
        modelClass.isAssignableFrom(ShowListViewModel::class.java) -> ShowListViewModel(showRepository, analyticsService)
        // The three player branches compare with == instead of isAssignableFrom, so only a request
        // for that exact class matches. A request for a supertype of one of them falls through to
        // the later branches or to the exception.
        modelClass == CastEnabledPlayer::class.java -> CastEnabledPlayer(onDemandPlayerType, metadataModel, castService, bookmarkModel, preferenceService, analyticsService, luisterDatabaseRepository)
        // DefaultNpoPlayer takes its controller from Player.holder.foregroundAndBackground instead
        // of from either controller passed to the factory. Its argument order also differs from
        // that of CastEnabledPlayer and CachedPlayer.
        modelClass == DefaultNpoPlayer::class.java -> DefaultNpoPlayer(Player.holder.foregroundAndBackground, metadataModel, preferenceService, castService, bookmarkModel, analyticsService, luisterDatabaseRepository)
        // CachedPlayer is the only player built on the live controller. The TimerListViewModel
        // branch below builds another one with the same arguments.
        modelClass == CachedPlayer::class.java -> CachedPlayer(livePlayerType, metadataModel, preferenceService, castService, analyticsService, luisterDatabaseRepository, bookmarkModel)
        // Each TimerListViewModel gets its own new CachedPlayer with the same seven arguments as
        // the branch above, not one obtained through this factory's CachedPlayer branch.
        modelClass.isAssignableFrom(TimerListViewModel::class.java) -> TimerListViewModel(timerRepository, analyticsService, CachedPlayer(livePlayerType, metadataModel, preferenceService, castService, analyticsService, luisterDatabaseRepository, bookmarkModel))
        // NowPlayingListViewModel and VisualRadioViewModel take identical dependencies in the same
        // order, including the Spotify auth.
        modelClass.isAssignableFrom(NowPlayingListViewModel::class.java) -> NowPlayingListViewModel(nowPlayingRepository, spotifyService, analyticsService, channelService)
        modelClass.isAssignableFrom(VisualRadioViewModel::class.java) -> VisualRadioViewModel(nowPlayingRepository, spotifyService, analyticsService, channelService)
        modelClass.isAssignableFrom(MainViewModel::class.java) -> MainViewModel(channelService)
        modelClass.isAssignableFrom(PlayedTracksViewModel::class.java) -> PlayedTracksViewModel(playedTracksRepository, spotifyService, analyticsService)
        modelClass.isAssignableFrom(ArticleListViewModel::class.java) -> ArticleListViewModel(articleRepository, analyticsService)
        // Built on the on-demand controller.
        modelClass.isAssignableFrom(nl.obleria.npo.queue.ui.PlayerQueueViewModel::class.java) -> nl.obleria.npo.queue.ui.PlayerQueueViewModel(onDemandPlayerType)
        // FavoriteListViewModel is the only model here that combines the podcast, show and
        // playlist repositories with the bookmark repository.
        modelClass.isAssignableFrom(FavoriteListViewModel::class.java) -> FavoriteListViewModel(podcastRepository, showRepository, playlistRepository, bookmarkModel, analyticsService)
        modelClass.isAssignableFrom(ChannelListViewModel::class.java) -> ChannelListViewModel(channelService, analyticsService)
        modelClass.isAssignableFrom(CastViewModel::class.java) -> CastViewModel(castService, preferenceService)
        modelClass.isAssignableFrom(AudioOutputViewModel::class.java) -> AudioOutputViewModel(context, castService, preferenceService)
        // MessageInteractor, MessageViewModel and ProfileViewModel all receive the single
        // messageComponent held by this factory, so they work on the same object.
        modelClass.isAssignableFrom(MessageInteractor::class.java) -> MessageInteractor(messageComponent, analyticsService)
        // The fully qualified name in the test refers to the same class as the imported
        // MessageViewModel constructed on the right.
        modelClass.isAssignableFrom(nl.obleria.npo.message.MessageViewModel::class.java) -> MessageViewModel(messageComponent)
        // ProfileViewModel is the only model given the Moshi instance.
        modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(profileRepository, preferenceService, messageComponent, moshi)
        modelClass.isAssignableFrom(SpotifyPlaylistListViewModel::class.java) -> SpotifyPlaylistListViewModel(spotifyService, spotifyRepository, analyticsService)
        // PlayerSettings and LuisterSettingsViewModel receive identical dependencies, including the
        // on-demand controller.
        modelClass.isAssignableFrom(PlayerSettings::class.java) -> PlayerSettings(subscriptionService, preferenceService, onDemandPlayerType)
        modelClass.isAssignableFrom(LuisterSettingsViewModel::class.java) -> LuisterSettingsViewModel(subscriptionService, preferenceService, onDemandPlayerType)
        modelClass.isAssignableFrom(AllSubjectsViewModel::class.java) -> AllSubjectsViewModel(subjectRepository, preferenceService, analyticsService)
        modelClass.isAssignableFrom(TaggedItemsViewModel::class.java) -> TaggedItemsViewModel(selectedRadioItemRepository, preferenceService, analyticsService)
        modelClass.isAssignableFrom(HighlightsViewModel::class.java) -> HighlightsViewModel(highlightsRepository)
        // This model reads station, guide, podcast and bookmark data.
        modelClass.isAssignableFrom(LuisterMainViewModel::class.java) -> LuisterMainViewModel()
        modelClass.isAssignableFrom(LuisterCategoryViewModel::class.java) -> LuisterCategoryViewModel(podcastRepository)
        // CategoryDetailViewModel and LuisterSearchViewModel both receive the context, but it
        // comes last for category detail and first for search.
        modelClass.isAssignableFrom(CategoryDetailViewModel::class.java) -> CategoryDetailViewModel(podcastRepository, preferenceService, context)
        modelClass.isAssignableFrom(LuisterExtendedPodcastListViewModel::class.java) -> LuisterExtendedPodcastListViewModel(podcastRepository)
        modelClass.isAssignableFrom(LuisterSearchViewModel::class.java) -> LuisterSearchViewModel(context, podcastRepository, luisterDatabaseRepository)
        // PodcastFeedViewModel and LuisterPodcastDetailViewModel each get a fresh
        // CastEnabledPlayer with the same seven arguments as the CastEnabledPlayer branch. Two
        // such models therefore never share a player object, though they do share its controller.
        modelClass.isAssignableFrom(PodcastFeedViewModel::class.java) -> PodcastFeedViewModel(podcastRepository, preferenceService, CastEnabledPlayer(onDemandPlayerType, metadataModel, castService, bookmarkModel, preferenceService, analyticsService, luisterDatabaseRepository))
        modelClass.isAssignableFrom(LuisterPodcastDetailViewModel::class.java) -> LuisterPodcastDetailViewModel(podcastRepository, castService, preferenceService, CastEnabledPlayer(onDemandPlayerType, metadataModel, castService, bookmarkModel, preferenceService, analyticsService, luisterDatabaseRepository), luisterDatabaseRepository)
        // Top2000ViewModel receives the timer manager alongside its own repository. Apart from
        // TimerListViewModel, it is the only model given timerRepository.
        modelClass.isAssignableFrom(Top2000ViewModel::class.java) -> Top2000ViewModel(top2000Repository, timerRepository)
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    } as T
}
