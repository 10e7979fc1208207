/*
 * Collects twenty-nine dependencies into one ViewModelFactory. get() resolves each provider and
 * passes the results, with the stored AppModule, to the static provideViewModelFactory, which
 * forwards them in the same order to the module and null-checks what comes back. Several inputs
 * are types that other factories in this package build, as noted on the fields. Unlike the rest,
 * it holds an AppModule rather than an AppModule2 or NetworkModule, and it declares
 * Provider<ViewModelFactory> with its type argument.
 */
package nl.obleria.npo.di;

import android.content.Context;

import com.dratarel.esap.player.PlayerController;
import com.dratarel.esap.player.metadata.MetadataRepository;
import com.dratarel.esap.player.metadata.MetadataSource;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import nl.obleria.npo.station2.ViewModelFactory;
import nl.obleria.npo.repository.ArticleRepository;
import nl.obleria.npo.repository.EpgRepository;
import nl.obleria.npo.repository.PlayedTracksRepository;
import nl.obleria.npo.repository.HighlightRepository;
import nl.obleria.npo.repository.Top2000Repository;
import nl.obleria.npo.repository.ProfileRepository;
import nl.obleria.npo.repository.ShowRepository;
import nl.obleria.npo.repository.NowPlayingRepository;
import nl.obleria.npo.repository.PodcastRepository;
import nl.obleria.npo.repository.PodcastStore;
import nl.obleria.npo.repository.StationRepository;
import nl.obleria.npo.repository.PlaylistRepository;
import nl.obleria.npo.repository.SubjectRepository;
import nl.obleria.npo.repository.TagsRepository;
import nl.obleria.npo.auth.SpotifyAuth;
import nl.obleria.npo.auth.SpotifyRepository;
import nl.obleria.npo.cast.CastService;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.NotificationSubscriptions;
import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.data.service.TrackingManager;
import nl.obleria.npo.message.MessageComponent;
import nl.obleria.npo.timer.TimerManager;

/**
 * Supplies the ViewModelFactory that AppModule.provideViewModelFactory builds from thirty inputs. The
 * class keeps only the module and the providers. Nothing is resolved until get() runs, and nothing
 * it produces is kept between calls.
 */
public final class PlayerProvidesFactory implements Provider<ViewModelFactory> {
  /**
   * The provideViewModelFactory module method is called on this AppModule; it is the only field
   * that is not a provider.
   */
  private final AppModule module;

  /**
   * First provider asked in get(); the order of the fields matches the order in which get()
   * resolves them and the module receives them.
   */
  private final Provider<StationRepository> stationRepository;

  /**
   * PodcastRepository is also the input that DataRepositoryFactory turns into the PodcastStore
   * held by luisterDatabaseRepository.
   */
  private final Provider<PodcastRepository> podcastRepository;

  private final Provider<EpgRepository> epgRepository;

  private final Provider<ShowRepository> showRepository;

  /**
   * Same type as secondaryPlayer, so only parameter position tells the two apart, and swapping
   * them in the constructor, create or get() still compiles. PlayerFactory supplies the
   * PlayerController type, so it can back either provider.
   */
  private final Provider<PlayerController> player;

  /**
   * Resolved straight after player; if both providers hand back one shared instance, the module
   * receives the same PlayerController twice.
   */
  private final Provider<PlayerController> secondaryPlayer;

  /**
   * MetadataSource is the type PlayerEventsFactory builds from a NowPlayingRepository and a
   * ChannelRepository, the same two types that nowPlayingRepository and channelService carry.
   */
  private final Provider<MetadataSource> metadataModel;

  /**
   * MetadataRepository is the type PlayerSettingsFactory builds from a PreferenceService.
   */
  private final Provider<MetadataRepository> bookmarkModel;

  /**
   * No other factory in this package takes a TimerManager.
   */
  private final Provider<TimerManager> timer;

  /**
   * Also an input of PlayerEventsFactory, so this type can reach the module both directly and
   * through metadataModel.
   */
  private final Provider<NowPlayingRepository> nowPlayingRepository;

  private final Provider<PlayedTracksRepository> playedTracksRepository;

  private final Provider<ArticleRepository> articleRepository;

  private final Provider<PlaylistRepository> playlistRepository;

  private final Provider<SubjectRepository> subjectRepository;

  /**
   * Typed TagsRepository; the binding that fills it is chosen by that type, not by the field name.
   */
  private final Provider<TagsRepository> selectedRadioItemRepository;

  /**
   * ChannelRepository is the type ServiceClientFactory builds from a Context; PlayerFactory takes
   * it too.
   */
  private final Provider<ChannelRepository> channelService;

  /**
   * CastService is the type CastManagerFactory builds from a Context and a TrackingManager.
   */
  private final Provider<CastService> castManager;

  private final Provider<ProfileRepository> profileRepository;

  /**
   * PreferenceService is also an input of PlayerConfigFactory and PlayerSettingsFactory.
   */
  private final Provider<PreferenceService> preferenceService;

  /**
   * SpotifyAuth and the SpotifyRepository below are resolved one after the other, and no other
   * factory in this package takes either.
   */
  private final Provider<SpotifyAuth> spotifyService;

  private final Provider<SpotifyRepository> spotifyRepository;

  /**
   * Typed TrackingManager, which CastManagerFactory and PlayerConfigFactory also take.
   */
  private final Provider<TrackingManager> analyticsService;

  /**
   * Like TimerManager, MessageComponent is taken by no other factory in this package.
   */
  private final Provider<MessageComponent> messageComponent;

  /**
   * NotificationSubscriptions is taken only here; EsapConfigFactory supplies a different type,
   * SubscriptionManager.
   */
  private final Provider<NotificationSubscriptions> subscriptionService;

  /**
   * Moshi is the type MoshiFactory supplies; both Retrofit factories take it as well.
   */
  private final Provider<Moshi> moshi;

  private final Provider<HighlightRepository> highlightsRepository;

  /**
   * Resolved between highlightsRepository and luisterDatabaseRepository; seven other factories in
   * this package also take a Context.
   */
  private final Provider<Context> context;

  /**
   * PodcastStore is the type DataRepositoryFactory builds from a Context and a PodcastRepository.
   */
  private final Provider<PodcastStore> luisterDatabaseRepository;

  /**
   * Last provider asked in get() and the last argument passed to the module.
   */
  private final Provider<Top2000Repository> top2000Repository;

  /**
   * Only assigns the module and the twenty-nine providers, so constructing this factory resolves
   * no dependency and cannot fail because of one.
   */
  public PlayerProvidesFactory(AppModule module, Provider<StationRepository> stationRepository,
      Provider<PodcastRepository> podcastRepository, Provider<EpgRepository> epgRepository,
      Provider<ShowRepository> showRepository, Provider<PlayerController> player,
      Provider<PlayerController> secondaryPlayer, Provider<MetadataSource> metadataModel,
      Provider<MetadataRepository> bookmarkModel, Provider<TimerManager> timer,
      Provider<NowPlayingRepository> nowPlayingRepository, Provider<PlayedTracksRepository> playedTracksRepository,
      Provider<ArticleRepository> articleRepository, Provider<PlaylistRepository> playlistRepository,
      Provider<SubjectRepository> subjectRepository,
      Provider<TagsRepository> selectedRadioItemRepository,
      Provider<ChannelRepository> channelService,
      Provider<CastService> castManager, Provider<ProfileRepository> profileRepository,
      Provider<PreferenceService> preferenceService, Provider<SpotifyAuth> spotifyService, Provider<SpotifyRepository> spotifyRepository, Provider<TrackingManager> analyticsService,
      Provider<MessageComponent> messageComponent, Provider<NotificationSubscriptions> subscriptionService, Provider<Moshi> moshi, Provider<HighlightRepository> highlightsRepository, Provider<Context> context, Provider<PodcastStore> luisterDatabaseRepository, Provider<Top2000Repository> top2000Repository) {
    this.module = module;
    this.stationRepository = stationRepository;
    this.podcastRepository = podcastRepository;
    this.epgRepository = epgRepository;
    this.showRepository = showRepository;
    this.player = player;
    this.secondaryPlayer = secondaryPlayer;
    this.metadataModel = metadataModel;
    this.bookmarkModel = bookmarkModel;
    this.timer = timer;
    this.nowPlayingRepository = nowPlayingRepository;
    this.playedTracksRepository = playedTracksRepository;
    this.articleRepository = articleRepository;
    this.playlistRepository = playlistRepository;
    this.subjectRepository = subjectRepository;
    this.selectedRadioItemRepository = selectedRadioItemRepository;
    this.channelService = channelService;
    this.castManager = castManager;
    this.profileRepository = profileRepository;
    this.preferenceService = preferenceService;
    this.spotifyService = spotifyService;
    this.spotifyRepository = spotifyRepository;
    this.analyticsService = analyticsService;
    this.messageComponent = messageComponent;
    this.subscriptionService = subscriptionService;
    this.moshi = moshi;
    this.highlightsRepository = highlightsRepository;
    this.context = context;
    this.luisterDatabaseRepository = luisterDatabaseRepository;
    this.top2000Repository = top2000Repository;
  }

  /**
   * Each call asks every provider again, so whether the same ViewModelFactory or a new one comes
   * back depends on what those providers return. Java evaluates arguments left to right, so
   * dependencies are fetched in the order listed here, from stationRepository to
   * top2000Repository. An exception from any provider ends the call before the module is reached.
   */
  @Override
  public ViewModelFactory get() {
    // A provider that returns null is not caught here; the null goes on to the module, and only
    // the module's own result is checked.
    return provideViewModelFactory(module, stationRepository.get(), podcastRepository.get(), epgRepository.get(), showRepository.get(), player.get(), secondaryPlayer.get(), metadataModel.get(), bookmarkModel.get(), timer.get(), nowPlayingRepository.get(), playedTracksRepository.get(), articleRepository.get(), playlistRepository.get(), subjectRepository.get(), selectedRadioItemRepository.get(), channelService.get(), castManager.get(), profileRepository.get(), preferenceService.get(), spotifyService.get(), spotifyRepository.get(), analyticsService.get(), messageComponent.get(), subscriptionService.get(), moshi.get(), highlightsRepository.get(), context.get(), luisterDatabaseRepository.get(), top2000Repository.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and only calls it; when an
   * input is added, the fields, the constructor, this method, get() and provideViewModelFactory
   * all need it in a matching position.
   */
  public static PlayerProvidesFactory create(AppModule module,
      Provider<StationRepository> stationRepository, Provider<PodcastRepository> podcastRepository,
      Provider<EpgRepository> epgRepository, Provider<ShowRepository> showRepository,
      Provider<PlayerController> player, Provider<PlayerController> secondaryPlayer,
      Provider<MetadataSource> metadataModel, Provider<MetadataRepository> bookmarkModel,
      Provider<TimerManager> timer, Provider<NowPlayingRepository> nowPlayingRepository,
      Provider<PlayedTracksRepository> playedTracksRepository, Provider<ArticleRepository> articleRepository,
      Provider<PlaylistRepository> playlistRepository, Provider<SubjectRepository> subjectRepository,
      Provider<TagsRepository> selectedRadioItemRepository,
      Provider<ChannelRepository> channelService,
      Provider<CastService> castManager, Provider<ProfileRepository> profileRepository,
      Provider<PreferenceService> preferenceService, Provider<SpotifyAuth> spotifyService, Provider<SpotifyRepository> spotifyRepository, Provider<TrackingManager> analyticsService,
      Provider<MessageComponent> messageComponent, Provider<NotificationSubscriptions> subscriptionService, Provider<Moshi> moshi, Provider<HighlightRepository> highlightsRepository, Provider<Context> context, Provider<PodcastStore> luisterDatabaseRepository, Provider<Top2000Repository> top2000Repository) {
    return new PlayerProvidesFactory(module, stationRepository, podcastRepository, epgRepository, showRepository, player, secondaryPlayer, metadataModel, bookmarkModel, timer, nowPlayingRepository, playedTracksRepository, articleRepository, playlistRepository, subjectRepository, selectedRadioItemRepository, channelService, castManager, profileRepository, preferenceService, spotifyService, spotifyRepository, analyticsService, messageComponent, subscriptionService, moshi, highlightsRepository, context, luisterDatabaseRepository, top2000Repository);
  }

  /**
   * Lets a caller pass ready instances instead of providers.
   */
  public static ViewModelFactory provideViewModelFactory(AppModule instance,
      StationRepository stationRepository, PodcastRepository podcastRepository, EpgRepository epgRepository,
      ShowRepository showRepository, PlayerController player, PlayerController secondaryPlayer,
      MetadataSource metadataModel, MetadataRepository bookmarkModel, TimerManager timer,
      NowPlayingRepository nowPlayingRepository, PlayedTracksRepository playedTracksRepository,
      ArticleRepository articleRepository, PlaylistRepository playlistRepository, SubjectRepository subjectRepository,
      TagsRepository selectedRadioItemRepository,
      ChannelRepository channelService,
      CastService castManager, ProfileRepository profileRepository,
      PreferenceService preferenceService,
      SpotifyAuth spotifyService, SpotifyRepository spotifyRepository,
      TrackingManager analyticsService, MessageComponent messageComponent, NotificationSubscriptions subscriptionService,
      Moshi moshi, HighlightRepository highlightsRepository, Context context, PodcastStore luisterDatabaseRepository, Top2000Repository top2000Repository) {
    // The module's result and the message about non-@Nullable @Provides methods are both passed to
    // dagger.internal.Preconditions.checkNotNull, and its result is what get() returns.
    return dagger.internal.Preconditions.checkNotNull(instance.provideViewModelFactory(stationRepository, podcastRepository, epgRepository, showRepository, player, secondaryPlayer, metadataModel, bookmarkModel, timer, nowPlayingRepository, playedTracksRepository, articleRepository, playlistRepository, subjectRepository, selectedRadioItemRepository, channelService, castManager, profileRepository, preferenceService, spotifyService, spotifyRepository, analyticsService, messageComponent, subscriptionService, moshi, highlightsRepository, context, luisterDatabaseRepository, top2000Repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
