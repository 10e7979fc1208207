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
 * Supplies the ViewModelFactory that AppModule.provideMainRepository builds from thirty inputs. The
 * class keeps only the module and the providers. Nothing is resolved until get() runs, and nothing
 * it produces is kept between calls.
 */
public final class PlayerProvidesFactory implements Provider<ViewModelFactory> {
  private final AppModule module;

  private final Provider<StationRepository> sessionManager;

  private final Provider<PodcastRepository> connectionManager;

  private final Provider<EpgRepository> bufferManager;

  private final Provider<ShowRepository> networkMonitor;

  private final Provider<PlayerController> player;

  private final Provider<PlayerController> secondaryPlayer;

  private final Provider<MetadataSource> playerListener;

  private final Provider<MetadataRepository> playerCallback;

  private final Provider<TimerManager> timer;

  private final Provider<NowPlayingRepository> pageLoader;

  private final Provider<PlayedTracksRepository> cacheStore;

  private final Provider<ArticleRepository> analytics;

  private final Provider<PlaylistRepository> settings;

  private final Provider<SubjectRepository> stateHolder;

  private final Provider<TagsRepository> authRepository;

  private final Provider<ChannelRepository> serviceClient;

  private final Provider<CastService> castManager;

  private final Provider<ProfileRepository> downloadManager;

  private final Provider<PreferenceService> contentService;

  private final Provider<SpotifyAuth> trackerClient;

  private final Provider<SpotifyRepository> tracker;

  private final Provider<TrackingManager> serviceConfig;

  private final Provider<MessageComponent> messageComponent;

  private final Provider<NotificationSubscriptions> dataService;

  private final Provider<Moshi> moshi;

  private final Provider<HighlightRepository> clientFactory;

  private final Provider<Context> context;

  private final Provider<PodcastStore> prefs;

  private final Provider<Top2000Repository> clock;

  /**
   * Stores the providers as given without calling any of them, so creating this factory never
   * starts building a dependency. Parameter order must match the fields and create(). player and
   * secondaryPlayer share the type PlayerController, so swapping them still compiles but gives
   * each role the other's controller.
   */
  public PlayerProvidesFactory(AppModule module, Provider<StationRepository> sessionManager,
      Provider<PodcastRepository> connectionManager, Provider<EpgRepository> bufferManager,
      Provider<ShowRepository> networkMonitor, Provider<PlayerController> player,
      Provider<PlayerController> secondaryPlayer, Provider<MetadataSource> playerListener,
      Provider<MetadataRepository> playerCallback, Provider<TimerManager> timer,
      Provider<NowPlayingRepository> pageLoader, Provider<PlayedTracksRepository> cacheStore,
      Provider<ArticleRepository> analytics, Provider<PlaylistRepository> settings,
      Provider<SubjectRepository> stateHolder,
      Provider<TagsRepository> authRepository,
      Provider<ChannelRepository> serviceClient,
      Provider<CastService> castManager, Provider<ProfileRepository> downloadManager,
      Provider<PreferenceService> contentService, Provider<SpotifyAuth> trackerClient, Provider<SpotifyRepository> tracker, Provider<TrackingManager> serviceConfig,
      Provider<MessageComponent> messageComponent, Provider<NotificationSubscriptions> dataService, Provider<Moshi> moshi, Provider<HighlightRepository> clientFactory, Provider<Context> context, Provider<PodcastStore> prefs, Provider<Top2000Repository> clock) {
    this.module = module;
    this.sessionManager = sessionManager;
    this.connectionManager = connectionManager;
    this.bufferManager = bufferManager;
    this.networkMonitor = networkMonitor;
    this.player = player;
    this.secondaryPlayer = secondaryPlayer;
    this.playerListener = playerListener;
    this.playerCallback = playerCallback;
    this.timer = timer;
    this.pageLoader = pageLoader;
    this.cacheStore = cacheStore;
    this.analytics = analytics;
    this.settings = settings;
    this.stateHolder = stateHolder;
    this.authRepository = authRepository;
    this.serviceClient = serviceClient;
    this.castManager = castManager;
    this.downloadManager = downloadManager;
    this.contentService = contentService;
    this.trackerClient = trackerClient;
    this.tracker = tracker;
    this.serviceConfig = serviceConfig;
    this.messageComponent = messageComponent;
    this.dataService = dataService;
    this.moshi = moshi;
    this.clientFactory = clientFactory;
    this.context = context;
    this.prefs = prefs;
    this.clock = clock;
  }

  /**
   * Each call asks every provider again, so whether the same ViewModelFactory or a new one comes
   * back depends on what those providers return. Java evaluates arguments left to right, so
   * dependencies are fetched in the order listed here, from sessionManager to clock. An exception
   * from any provider ends the call before the module is reached.
   */
  @Override
  public ViewModelFactory get() {
    return provideMainRepository(module, sessionManager.get(), connectionManager.get(), bufferManager.get(), networkMonitor.get(), player.get(), secondaryPlayer.get(), playerListener.get(), playerCallback.get(), timer.get(), pageLoader.get(), cacheStore.get(), analytics.get(), settings.get(), stateHolder.get(), authRepository.get(), serviceClient.get(), castManager.get(), downloadManager.get(), contentService.get(), trackerClient.get(), tracker.get(), serviceConfig.get(), messageComponent.get(), dataService.get(), moshi.get(), clientFactory.get(), context.get(), prefs.get(), clock.get());
  }

  /**
   * Static entry point with the same parameters, in the same order, as the constructor.
   */
  public static PlayerProvidesFactory create(AppModule module,
      Provider<StationRepository> sessionManager, Provider<PodcastRepository> connectionManager,
      Provider<EpgRepository> bufferManager, Provider<ShowRepository> networkMonitor,
      Provider<PlayerController> player, Provider<PlayerController> secondaryPlayer,
      Provider<MetadataSource> playerListener, Provider<MetadataRepository> playerCallback,
      Provider<TimerManager> timer, Provider<NowPlayingRepository> pageLoader,
      Provider<PlayedTracksRepository> cacheStore, Provider<ArticleRepository> analytics,
      Provider<PlaylistRepository> settings, Provider<SubjectRepository> stateHolder,
      Provider<TagsRepository> authRepository,
      Provider<ChannelRepository> serviceClient,
      Provider<CastService> castManager, Provider<ProfileRepository> downloadManager,
      Provider<PreferenceService> contentService, Provider<SpotifyAuth> trackerClient, Provider<SpotifyRepository> tracker, Provider<TrackingManager> serviceConfig,
      Provider<MessageComponent> messageComponent, Provider<NotificationSubscriptions> dataService, Provider<Moshi> moshi, Provider<HighlightRepository> clientFactory, Provider<Context> context, Provider<PodcastStore> prefs, Provider<Top2000Repository> clock) {
    return new PlayerProvidesFactory(module, sessionManager, connectionManager, bufferManager, networkMonitor, player, secondaryPlayer, playerListener, playerCallback, timer, pageLoader, cacheStore, analytics, settings, stateHolder, authRepository, serviceClient, castManager, downloadManager, contentService, trackerClient, tracker, serviceConfig, messageComponent, dataService, moshi, clientFactory, context, prefs, clock);
  }

  /**
   * Lets a caller pass ready instances instead of providers. Some parameters are named differently
   * from the fields in the same positions: trackerClient becomes spotifyAuth, tracker becomes
   * spotifyRepository, and serviceConfig becomes trackingManager. Position, not name, decides
   * which value goes where.
   */
  public static ViewModelFactory provideMainRepository(AppModule instance,
      StationRepository sessionManager, PodcastRepository connectionManager, EpgRepository bufferManager,
      ShowRepository networkMonitor, PlayerController player, PlayerController secondaryPlayer,
      MetadataSource playerListener, MetadataRepository playerCallback, TimerManager timer,
      NowPlayingRepository pageLoader, PlayedTracksRepository cacheStore,
      ArticleRepository analytics, PlaylistRepository settings, SubjectRepository stateHolder,
      TagsRepository authRepository,
      ChannelRepository serviceClient,
      CastService castManager, ProfileRepository downloadManager,
      PreferenceService contentService,
      SpotifyAuth spotifyAuth, SpotifyRepository spotifyRepository,
      TrackingManager trackingManager, MessageComponent messageComponent, NotificationSubscriptions dataService,
      Moshi moshi, HighlightRepository clientfactory, Context context, PodcastStore prefs, Top2000Repository clock) {
    // The module's result and the message about non-@Nullable @Provides methods are both passed to
    // dagger.internal.Preconditions.c, and its result is what get() returns.
    return dagger.internal.Preconditions.checkNotNull(instance.provideMainRepository(sessionManager, connectionManager, bufferManager, networkMonitor, player, secondaryPlayer, playerListener, playerCallback, timer, pageLoader, cacheStore, analytics, settings, stateHolder, authRepository, serviceClient, castManager, downloadManager, contentService, spotifyAuth, spotifyRepository, trackingManager, messageComponent, dataService, moshi, clientfactory, context, prefs, clock),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
