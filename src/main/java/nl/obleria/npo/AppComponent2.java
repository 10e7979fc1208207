/*
 * Assembles the app's object graph in Dagger style and hands its parts out. The Builder gathers
 * the five modules and gives every one except AppModule a default instance. The private
 * constructor passes them to initialize, which creates one Provider field per dependency by giving
 * each factory its module and the Provider fields it depends on, which must already be assigned.
 * Every field except the two Playback providers is wrapped in DoubleCheck, so nothing is built
 * until the first get(), and from then on that one instance is shared. The accessor methods return
 * instances from those providers, and the inject overloads route each target to a private helper
 * that calls static setter classes with provider.get() results, which is what first builds a
 * dependency chain.
 */
package nl.obleria.npo;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import retrofit2.Retrofit;

import nl.obleria.npo.auth.SpotifyAuth;
import nl.obleria.npo.auth.SpotifyRepository;
import nl.obleria.npo.base.BaseActivityPlayerSetter;
import nl.obleria.npo.base.DownloadActionsBase;
import nl.obleria.npo.binding.ChannelSelectionDialog;
import nl.obleria.npo.binding.DataServiceSetters;
import nl.obleria.npo.cast.CastService;
import nl.obleria.npo.cast.PlayerOptionsProvider;
import nl.obleria.npo.cast.PlayerOptionsProviderSetters;
import nl.obleria.npo.api.WorkPlaylistApi;
import nl.obleria.npo.di.ApiModuleFactory;
import nl.obleria.npo.di.AppModule;
import nl.obleria.npo.di.AppModule2;
import nl.obleria.npo.di.ArchiveRepositoryFactory;
import nl.obleria.npo.di.CastManagerFactory;
import nl.obleria.npo.di.ConfigFactory;
import nl.obleria.npo.di.ContextFactory;
import nl.obleria.npo.di.DataRepositoryFactory;
import nl.obleria.npo.di.DataUtilFactory;
import nl.obleria.npo.di.EpisodeRepositoryFactory;
import nl.obleria.npo.di.EsapConfigFactory;
import nl.obleria.npo.di.GenreRepositoryFactory;
import nl.obleria.npo.di.HttpClientFactory;
import nl.obleria.npo.di.LoggingInterceptorFactory;
import nl.obleria.npo.di.MessageComponentFactory;
import nl.obleria.npo.di.MoshiFactory;
import nl.obleria.npo.di.NetworkModule;
import nl.obleria.npo.di.PodcastRepositoryServiceFactory;
import nl.obleria.npo.di.SpotifyPlaylistRepositoryFactory;
import nl.obleria.npo.di.PlayerConfigFactory;
import nl.obleria.npo.di.PlayerEventsFactory;
import nl.obleria.npo.di.PlayerFactory;
import nl.obleria.npo.di.PlayerFactory2;
import nl.obleria.npo.di.PlayerProvidesFactory;
import nl.obleria.npo.di.PlayerSettingsFactory;
import nl.obleria.npo.di.PlayerSetupFactory;
import nl.obleria.npo.di.PlayerSourceFactory;
import nl.obleria.npo.di.PlayerSourceFactory2;
import nl.obleria.npo.di.PlaylistApiModule;
import nl.obleria.npo.di.PlaylistRepositoryFactory;
import nl.obleria.npo.di.PodcastRepositoryFactory;
import nl.obleria.npo.di.SearchRepositoryFactory;
import nl.obleria.npo.di.RetrofitApiFactory;
import nl.obleria.npo.di.RetrofitServiceFactory;
import nl.obleria.npo.di.SchedulerFactory;
import nl.obleria.npo.di.ServiceCacheFactory;
import nl.obleria.npo.di.ServiceClientFactory;
import nl.obleria.npo.di.ServiceFactory;
import nl.obleria.npo.di.ServiceLocatorFactory;
import nl.obleria.npo.di.ServiceModule;
import nl.obleria.npo.di.TopicRepositoryFactory;
import nl.obleria.npo.di.SpotifyRepositoryFactory;
import nl.obleria.npo.di.LocalStorageRepositoryFactory;
import nl.obleria.npo.di.ServiceFactoryA;
import nl.obleria.npo.di.ServiceFactoryB;
import nl.obleria.npo.di.TimerFactory;
import nl.obleria.npo.di.ServiceFactoryD;
import nl.obleria.npo.repository.ArticleRepository;
import nl.obleria.npo.repository.EpgRepository;
import nl.obleria.npo.repository.HighlightRepository;
import nl.obleria.npo.repository.NowPlayingRepository;
import nl.obleria.npo.repository.PlayedTracksRepository;
import nl.obleria.npo.repository.PlaylistRepository;
import nl.obleria.npo.repository.PodcastRepository;
import nl.obleria.npo.repository.PodcastStore;
import nl.obleria.npo.repository.ProfileRepository;
import nl.obleria.npo.repository.ShowRepository;
import nl.obleria.npo.repository.SubjectRepository;
import nl.obleria.npo.repository.TagsRepository;
import nl.obleria.npo.repository.Top2000Repository;
import nl.obleria.npo.station2.ViewModelFactory;
import nl.obleria.npo.data.service.ChannelRepository;
import nl.obleria.npo.data.service.FirebasePushNotificationService;
import nl.obleria.npo.data.service.FirebaseServiceSetter;
import nl.obleria.npo.data.service.NotificationSubscriptions;
import nl.obleria.npo.data.service.PreferenceService;
import nl.obleria.npo.data.service.TrackingManager;
import nl.obleria.npo.data.util.InstanceProvider;
import nl.obleria.npo.data.util.RadioTokenInterceptor;
import nl.obleria.npo.favoritelist.FavoriteListFragment;
import nl.obleria.npo.favoritelist.PlayerBinder;
import nl.obleria.npo.guide.date.GuideDateFragment;
import nl.obleria.npo.guide.date.PlaybackInjector;
import nl.obleria.npo.guide.show.ShowListFragment;
import nl.obleria.npo.guide.show.SyncInjector;
import nl.obleria.npo.luister.LuisterMainActivity;
import nl.obleria.npo.luister.LuisterMainActivityFieldSetters;
import nl.obleria.npo.luister.auto_play_next.AutoPlayNextItemReceiver;
import nl.obleria.npo.luister.auto_play_next.AutoPlayNextReceiverSetters;
import nl.obleria.npo.luister.category.detail.CategoryDetailFragment;
import nl.obleria.npo.luister.category.detail.QueuePlayerSetters;
import nl.obleria.npo.luister.live_radio.LiveRadioFieldSetters;
import nl.obleria.npo.luister.live_radio.LuisterLiveRadioActivity;
import nl.obleria.npo.message.MessageComponent;
import nl.obleria.npo.missed.MissedFragment;
import nl.obleria.npo.missed.MissedServiceBinder;
import nl.obleria.npo.player.mini.LuisterMiniPlayerBinder;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;
import nl.obleria.npo.player.mini.MiniPlayerBinder;
import nl.obleria.npo.player.mini.MiniPlayerView;
import nl.obleria.npo.player.playedtracks.PlayedTracksActivity;
import nl.obleria.npo.player.playedtracks.PlayedTracksActivityInjector;
import nl.obleria.npo.player.visual.VisualRadioActivity;
import nl.obleria.npo.player.visual.VisualRadioActivityInjector;
import nl.obleria.npo.playlist.detail.PlaylistDetailActivity;
import nl.obleria.npo.queue.downloadlist.DownloadsListFragment;
import nl.obleria.npo.queue.downloadlist.QueueServiceInjector;
import nl.obleria.npo.station.StationListActivity;
import nl.obleria.npo.timer.TimerManager;
import nl.obleria.npo.timer.background.TimerAlarmReceiver;
import nl.obleria.npo.timer.background.TimerAlarmReceiverInjector;
import nl.obleria.npo.timer.background.TimerAppUpdatedReceiver;
import nl.obleria.npo.timer.background.TimerAppUpdatedReceiverInjector;
import nl.obleria.npo.timer.background.TimerBootReceiver;
import nl.obleria.npo.timer.background.TimerBootReceiverInjector;
import nl.obleria.npo.timer.injection.TimerFragment;
import nl.obleria.npo.timer.injection.TimerInjector;
import nl.obleria.npo.top2000.Top2000PlaylistActivity;
import nl.obleria.npo.top2000.Top2000PlaylistActivityInjector;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppComponent2 implements AppComponent {

    private Provider<Context> context;

    /**
     * Single Moshi provider read by preferenceService, timerManager, top2000Repository, both
     * Retrofit providers, messageComponent and viewModelFactory, so once built they all share one
     * instance.
     */
    private Provider<Moshi> moshi;

    /**
     * Built from context and moshi. It feeds metadataRepository, top2000Repository, both Playback
     * providers, messageComponent and notificationSubscriptions. It is also set directly on the
     * application object, AutoPlayNextItemReceiver and FirebasePushNotificationService.
     */
    private Provider<PreferenceService> preferenceService;

    /**
     * Depends only on context, and is the most widely shared dependency here. The
     * retrofitApi-based repositories, primaryPlayerController, metadataSource and many screens and
     * receivers all take it, so it is built by whichever of them asks first.
     */
    private Provider<ChannelRepository> channelRepository;

    /**
     * Built from preferenceService. It is handed to FavoriteListFragment, PlaylistDetailActivity
     * and FirebasePushNotificationService through setters named setBookmarkModel, and to
     * notificationSubscriptions and viewModelFactory.
     */
    private Provider<com.dratarel.esap.player.metadata.MetadataRepository> metadataRepository;

    private Provider<RadioTokenInterceptor> radioTokenInterceptor;

    private Provider<HttpLoggingInterceptor> loggingInterceptor;

    private Provider<OkHttpClient> okHttpClient;

    /**
     * Scheduler handed to both Retrofit factories, together with okHttpClient and moshi.
     */
    private Provider<Scheduler> apiScheduler;

    private Provider<Retrofit> retrofitApi;

    private Provider<PodcastRepository> podcastRepository;

    private Provider<PodcastStore> podcastStore;

    /**
     * Built from context only. Besides being returned by trackingManager(), it feeds both Playback
     * providers and castService and is set on many screens.
     */
    private Provider<TrackingManager> trackingManager;

    /**
     * This is nl.obleria.npo.repository.StationRepository, a different type from the
     * data.service ChannelRepository held in channelRepository. Each injection point below names
     * which of the two it receives.
     */
    private Provider<nl.obleria.npo.repository.StationRepository> stationChannelRepository;

    /**
     * Shared by TimerFragment and the three timer receivers, so they all receive the same
     * TimerManager once it is built.
     */
    private Provider<TimerManager> timerManager;

    private Provider<Top2000Repository> top2000Repository;

    /**
     * Built from AppModule2 alone. It feeds playedTracksRepository and spotifyRepository and is
     * set on both mini player views.
     */
    private Provider<SpotifyAuth> spotifyAuth;

    private Provider<NowPlayingRepository> nowPlayingRepository;

    /**
     * Built by PlayerSourceFactory. It goes to primaryPlayback and, in
     * injectPlayerOptionsProvider2, to the live queue setter.
     */
    private Provider<com.dratarel.esap.player.PlayerOptions.StorageData> playerStorageData;

    /**
     * Built by PlayerSourceFactory2. It goes to secondaryPlayback and to the on-demand queue
     * setter.
     */
    private Provider<com.dratarel.esap.player.PlayerOptions.StorageData> secondaryStorageData;

    private Provider<EpgRepository> epgRepository;

    private Provider<ShowRepository> showRepository;

    /**
     * Not wrapped in DoubleCheck, so each get() builds a new Playback. In this class only the
     * factory of primaryPlayerController reads it, and that controller is itself cached.
     */
    private Provider<com.dratarel.esap.player.playback.Playback> primaryPlayback;

    private Provider<com.dratarel.esap.player.PlayerController> primaryPlayerController;

    /**
     * Also unscoped. It is read only by the factory of secondaryPlayerController.
     */
    private Provider<com.dratarel.esap.player.playback.Playback> secondaryPlayback;

    /**
     * Unlike primaryPlayerController, this controller is built without channelRepository.
     */
    private Provider<com.dratarel.esap.player.PlayerController> secondaryPlayerController;

    /**
     * Built from nowPlayingRepository and channelRepository, and read only by viewModelFactory in
     * this class.
     */
    private Provider<com.dratarel.esap.player.metadata.MetadataSource> metadataSource;

    /**
     * Unlike the other retrofitApi-based repositories, it also takes spotifyAuth.
     */
    private Provider<PlayedTracksRepository> playedTracksRepository;

    private Provider<ArticleRepository> articleRepository;

    /**
     * Created from retrofitApi through PlaylistApiModule. playlistRepository takes this provider
     * instead of retrofitApi itself.
     */
    private Provider<WorkPlaylistApi> workPlaylistApi;

    private Provider<PlaylistRepository> playlistRepository;

    private Provider<SubjectRepository> subjectRepository;

    private Provider<TagsRepository> tagsRepository;

    private Provider<CastService> castService;

    /**
     * Same type as retrofitApi. Kept as a separate field so that profileRepository receives its
     * own instance.
     */
    private Provider<Retrofit> retrofitService;

    private Provider<ProfileRepository> profileRepository;

    private Provider<SpotifyRepository> spotifyRepository;

    /**
     * Built from AppModule rather than AppModule2, together with preferenceService and moshi. It
     * is also returned by getMessageComponent().
     */
    private Provider<MessageComponent> messageComponent;

    /**
     * Consumed only by notificationSubscriptions.
     */
    private Provider<com.dratarel.esap.subscription.SubscriptionManager> subscriptionManager;

    private Provider<NotificationSubscriptions> notificationSubscriptions;

    private Provider<HighlightRepository> highlightRepository;

    /**
     * Top of the graph: its factory receives most of the other providers of this class.
     */
    private Provider<ViewModelFactory> viewModelFactory;

    /**
     * Private, so instances come only from Builder.build(), which ensures all five modules are
     * non-null by the time initialize runs.
     */
    private AppComponent2(AppModule appModuleParam, NetworkModule networkModuleParam, AppModule2 appModuleParam2, PlaylistApiModule playlistApiModuleParam, ServiceModule serviceModuleParam) {

        initialize(appModuleParam, networkModuleParam, appModuleParam2, playlistApiModuleParam, serviceModuleParam);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order is dependency order. Each factory receives the current value of the
     * Provider fields it needs, and Java evaluates those arguments at the call, so reading a field
     * before its assignment would hand the factory null. For example, retrofitApi needs
     * okHttpClient, apiScheduler and moshi already set, and okHttpClient in turn needs context and
     * both interceptors.
     */
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam, final AppModule2 appModuleParam2, final PlaylistApiModule playlistApiModuleParam, final ServiceModule serviceModuleParam) {

        // Only wraps the factory, so no Context is fetched here. DoubleCheck defers the factory
        // call to the first get() and caches its result for later calls.
        this.context = DoubleCheck.provider(ContextFactory.create(appModuleParam));
        this.moshi = DoubleCheck.provider(MoshiFactory.create(networkModuleParam));
        this.preferenceService = DoubleCheck.provider(ServiceFactory.create(appModuleParam2, context, moshi));
        // This is the data.service ChannelRepository, not the StationRepository assigned further
        // down.
        this.channelRepository = DoubleCheck.provider(ServiceClientFactory.create(appModuleParam2, context));
        this.metadataRepository = DoubleCheck.provider(PlayerSettingsFactory.create(appModuleParam2, preferenceService));
        // Both interceptors come from NetworkModule alone and are consumed only by okHttpClient.
        this.radioTokenInterceptor = DoubleCheck.provider(DataUtilFactory.create(networkModuleParam));
        this.loggingInterceptor = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModuleParam));
        // The client is built from the context and both interceptors. All three must be assigned
        // first, and retrofitApi and retrofitService depend on this client in turn.
        this.okHttpClient = DoubleCheck.provider(HttpClientFactory.create(networkModuleParam, context, radioTokenInterceptor, loggingInterceptor));
        this.apiScheduler = DoubleCheck.provider(SchedulerFactory.create(networkModuleParam));
        // Most repositories below take retrofitApi, so this must precede all of them.
        this.retrofitApi = DoubleCheck.provider(RetrofitApiFactory.create(networkModuleParam, okHttpClient, apiScheduler, moshi));
        // Must precede podcastStore, which captures this provider, and it already needs
        // retrofitApi set above.
        this.podcastRepository = DoubleCheck.provider(PodcastRepositoryFactory.create(serviceModuleParam, retrofitApi));
        this.podcastStore = DoubleCheck.provider(DataRepositoryFactory.create(appModuleParam2, context, podcastRepository));
        this.trackingManager = DoubleCheck.provider(ServiceLocatorFactory.create(appModuleParam2, context));
        // The StationRepository is built from context alone and is passed only to
        // viewModelFactory.
        this.stationChannelRepository = DoubleCheck.provider(LocalStorageRepositoryFactory.create(serviceModuleParam, context));
        this.timerManager = DoubleCheck.provider(TimerFactory.create(serviceModuleParam, context, moshi));
        this.top2000Repository = DoubleCheck.provider(ServiceFactoryD.create(serviceModuleParam, moshi, preferenceService));
        this.spotifyAuth = DoubleCheck.provider(ConfigFactory.create(appModuleParam2));
        this.nowPlayingRepository = DoubleCheck.provider(PodcastRepositoryServiceFactory.create(serviceModuleParam, retrofitApi, channelRepository));
        this.playerStorageData = DoubleCheck.provider(PlayerSourceFactory.create(appModuleParam2, context));
        this.secondaryStorageData = DoubleCheck.provider(PlayerSourceFactory2.create(appModuleParam2, context));
        this.epgRepository = DoubleCheck.provider(EpisodeRepositoryFactory.create(serviceModuleParam, retrofitApi, channelRepository));
        this.showRepository = DoubleCheck.provider(TopicRepositoryFactory.create(serviceModuleParam, retrofitApi, channelRepository));
        this.primaryPlayback = PlayerConfigFactory.create(appModuleParam2, context, trackingManager, preferenceService, playerStorageData);
        this.primaryPlayerController = DoubleCheck.provider(PlayerFactory.create(appModuleParam2, primaryPlayback, context, channelRepository));
        this.secondaryPlayback = PlayerSetupFactory.create(appModuleParam2, context, trackingManager, preferenceService, secondaryStorageData);
        this.secondaryPlayerController = DoubleCheck.provider(PlayerFactory2.create(appModuleParam2, secondaryPlayback, context));
        this.metadataSource = DoubleCheck.provider(PlayerEventsFactory.create(appModuleParam2, nowPlayingRepository, channelRepository));
        this.playedTracksRepository = DoubleCheck.provider(SpotifyPlaylistRepositoryFactory.create(serviceModuleParam, retrofitApi, channelRepository, spotifyAuth));
        this.articleRepository = DoubleCheck.provider(ArchiveRepositoryFactory.create(serviceModuleParam, retrofitApi, channelRepository));
        this.workPlaylistApi = DoubleCheck.provider(ApiModuleFactory.create(playlistApiModuleParam, retrofitApi));
        // InstanceProvider.getInstance() is called once, right here while initialize runs, and its
        // result is passed as a plain argument rather than through a Provider.
        this.playlistRepository = DoubleCheck.provider(PlaylistRepositoryFactory.create(serviceModuleParam, workPlaylistApi, channelRepository, InstanceProvider.getInstance()));
        this.subjectRepository = DoubleCheck.provider(ServiceFactoryA.create(serviceModuleParam, retrofitApi, channelRepository));
        this.tagsRepository = DoubleCheck.provider(ServiceFactoryB.create(serviceModuleParam, retrofitApi, channelRepository));
        this.castService = DoubleCheck.provider(CastManagerFactory.create(appModuleParam2, context, trackingManager));
        // Same type and same inputs as retrofitApi, but a different factory and a separate
        // DoubleCheck, so the two are distinct instances. Only profileRepository receives this
        // one. Every other repository here gets retrofitApi.
        this.retrofitService = DoubleCheck.provider(RetrofitServiceFactory.create(networkModuleParam, okHttpClient, apiScheduler, moshi));
        this.profileRepository = DoubleCheck.provider(SearchRepositoryFactory.create(serviceModuleParam, retrofitService));
        this.spotifyRepository = DoubleCheck.provider(SpotifyRepositoryFactory.create(serviceModuleParam, spotifyAuth, retrofitApi));
        // Takes appModuleParam, the module the Builder requires, unlike most neighbours, which use
        // appModuleParam2.
        this.messageComponent = DoubleCheck.provider(MessageComponentFactory.create(appModuleParam, preferenceService, moshi));
        this.subscriptionManager = DoubleCheck.provider(EsapConfigFactory.create(appModuleParam2));
        // Must follow subscriptionManager, metadataRepository and preferenceService, whose
        // providers it captures.
        this.notificationSubscriptions = DoubleCheck.provider(ServiceCacheFactory.create(appModuleParam2, subscriptionManager, metadataRepository, preferenceService));
        this.highlightRepository = DoubleCheck.provider(GenreRepositoryFactory.create(serviceModuleParam, retrofitApi, channelRepository));
        // Assigned last because it captures nearly every field above; any field still unassigned
        // at this point would reach the factory as null.
        this.viewModelFactory = DoubleCheck.provider(PlayerProvidesFactory.create(appModuleParam, stationChannelRepository, podcastRepository, epgRepository, showRepository, primaryPlayerController, secondaryPlayerController, metadataSource, metadataRepository, timerManager, nowPlayingRepository, playedTracksRepository, articleRepository, playlistRepository, subjectRepository, tagsRepository, channelRepository, castService, profileRepository, preferenceService, spotifyAuth, spotifyRepository, trackingManager, messageComponent, notificationSubscriptions, moshi, highlightRepository, context, podcastStore, top2000Repository));
    }

    @Override
    public ViewModelFactory viewModelFactory() {
        return viewModelFactory.get();
    }

    @Override
    public MessageComponent getMessageComponent() {
        return messageComponent.get();
    }

    @Override
    public TrackingManager trackingManager() {
        return trackingManager.get();
    }

    @Override
    public void inject(MissedFragment instance) {
        injectMissedFragment(instance);
    }

    /**
     * Nothing is set on a DownloadActionsBase, so the call returns without touching the instance.
     */
    @Override
    public void inject(DownloadActionsBase instance) {
    }

    @Override
    public void inject(MiniPlayerView instance) {
        injectMiniPlayerView2(instance);
    }

    @Override
    public void inject(PlayedTracksActivity instance) {
        injectPlayedTracksActivity2(instance);
    }

    @Override
    public void inject(ShowListFragment instance) {
        injectShowListFragment2(instance);
    }

    @Override
    public void inject(VisualRadioActivity instance) {
        injectVisualRadioActivity2(instance);
    }

    @Override
    public void inject(CategoryDetailFragment instance) {
        injectCategoryDetailFragment(instance);
    }

    @Override
    public void inject(FavoriteListFragment instance) {
        injectFavoriteListFragment(instance);
    }

    @Override
    public void inject(GuideDateFragment instance) {
        injectGuideDateFragment2(instance);
    }

    @Override
    public void inject(LuisterMainActivity instance) {
        injectLuisterMainActivity2(instance);
    }

    @Override
    public void inject(TimerFragment instance) {
        injectTimerFragment(instance);
    }

    @Override
    public void inject(NpoApplication instance) {
        injectNpoApplication2(instance);
    }

    @Override
    public void inject(Top2000PlaylistActivity instance) {
        injectTop2000PlaylistActivity2(instance);
    }

    @Override
    public void inject(TimerAlarmReceiver instance) {
        injectTimerAlarmReceiver2(instance);
    }

    @Override
    public void inject(LuisterMiniPlayerView instance) {
        injectLuisterMiniPlayerView2(instance);
    }


    @Override
    public void inject(AutoPlayNextItemReceiver instance) {
        injectAutoPlayNextItemReceiver2(instance);
    }

    @Override
    public void inject(TimerBootReceiver instance) {
        injectTimerBootReceiver2(instance);
    }

    @Override
    public void inject(TimerAppUpdatedReceiver instance) {
        injectTimerAppUpdatedReceiver2(instance);
    }

    /**
     * As with DownloadActionsBase, no setter runs for a StationListActivity.
     */
    @Override
    public void inject(StationListActivity instance) {
    }


    @Override
    public void inject(FirebasePushNotificationService instance) {
        injectFirebasePushNotificationService2(instance);
    }

    @Override
    public void inject(LuisterLiveRadioActivity instance) {
        injectLuisterLiveRadioActivity2(instance);
    }

    @Override
    public void inject(PlaylistDetailActivity instance) {
        injectPlaylistDetailActivity2(instance);
    }

    @Override
    public void inject(PlayerOptionsProvider instance) {
        injectPlayerOptionsProvider2(instance);
    }

    @Override
    public void inject(DownloadsListFragment instance) {
        injectDownloadsListFragment(instance);
    }

    @Override
    public void inject(ChannelSelectionDialog instance) {
        injectChannelSelectionDialog2(instance);
    }

    /**
     * Each setter argument is a get() call evaluated in order, so injecting a MiniPlayerView can
     * be what first builds these singletons. podcastStore.get(), for instance, needs
     * podcastRepository, which needs retrofitApi, which needs okHttpClient, apiScheduler and
     * moshi, and the client needs context and both interceptors.
     */
    private MiniPlayerView injectMiniPlayerView2(MiniPlayerView instance) {
        MiniPlayerBinder.setChannelService(instance, channelRepository.get());
        MiniPlayerBinder.setSpotifyService(instance, spotifyAuth.get());
        MiniPlayerBinder.setAnalyticsService(instance, trackingManager.get());
        MiniPlayerBinder.setLuisterDatabaseRepository(instance, podcastStore.get());
        return instance;
    }

    private PlayedTracksActivity injectPlayedTracksActivity2(PlayedTracksActivity instance) {
        PlayedTracksActivityInjector.injectChannelService(instance, channelRepository.get());
        return instance;
    }

    private CategoryDetailFragment injectCategoryDetailFragment(CategoryDetailFragment instance) {
        QueuePlayerSetters.injectAnalyticsService(instance, trackingManager.get());
        return instance;
    }

    /**
     * The provider named metadataRepository is the one given to setBookmarkModel. The same
     * provider reaches PlaylistDetailActivity and FirebasePushNotificationService through their
     * own setters.
     */
    private FavoriteListFragment injectFavoriteListFragment(FavoriteListFragment instance) {
        PlayerBinder.setBookmarkModel(instance, metadataRepository.get());
        return instance;
    }

    /**
     * Resolves the data.service channel repository first, then podcastStore. The latter pulls in
     * podcastRepository and the whole network stack on first use.
     */
    private LuisterMainActivity injectLuisterMainActivity2(LuisterMainActivity instance) {
        LuisterMainActivityFieldSetters.injectChannelService(instance, channelRepository.get());
        LuisterMainActivityFieldSetters.injectLuisterService(instance, podcastStore.get());
        return instance;
    }

    private MissedFragment injectMissedFragment(MissedFragment instance) {
        MissedServiceBinder.setAnalyticsService(instance, trackingManager.get());
        return instance;
    }

    private ShowListFragment injectShowListFragment2(ShowListFragment instance) {
        SyncInjector.injectChannelService(instance, channelRepository.get());
        SyncInjector.injectAnalyticsService(instance, trackingManager.get());
        return instance;
    }

    private VisualRadioActivity injectVisualRadioActivity2(VisualRadioActivity instance) {
        VisualRadioActivityInjector.injectChannelService(instance, channelRepository.get());
        return instance;
    }

    private Top2000PlaylistActivity injectTop2000PlaylistActivity2(Top2000PlaylistActivity instance) {
        Top2000PlaylistActivityInjector.injectChannelService(instance, channelRepository.get());
        return instance;
    }

    /**
     * All three timer receivers get the single timerManager instance. Only this one also receives
     * top2000Repository and the channel repository.
     */
    private TimerAlarmReceiver injectTimerAlarmReceiver2(TimerAlarmReceiver instance) {
        TimerAlarmReceiverInjector.injectTimerRepository(instance, timerManager.get());
        TimerAlarmReceiverInjector.injectTop2000Repository(instance, top2000Repository.get());
        TimerAlarmReceiverInjector.injectChannelService(instance, channelRepository.get());
        return instance;
    }

    /**
     * Same as injectMiniPlayerView2 without podcastStore, so injecting this view alone builds
     * neither podcastStore nor its network dependencies.
     */
    private LuisterMiniPlayerView injectLuisterMiniPlayerView2(LuisterMiniPlayerView instance) {
        LuisterMiniPlayerBinder.setChannelService(instance, channelRepository.get());
        LuisterMiniPlayerBinder.setSpotifyService(instance, spotifyAuth.get());
        LuisterMiniPlayerBinder.setAnalyticsService(instance, trackingManager.get());
        return instance;
    }


    /**
     * podcastRepository is resolved before preferenceService. The first needs the full retrofitApi
     * chain, and the second needs only context and moshi.
     */
    private AutoPlayNextItemReceiver injectAutoPlayNextItemReceiver2(AutoPlayNextItemReceiver instance) {
        AutoPlayNextReceiverSetters.injectLuisterPodcastRepository(instance, podcastRepository.get());
        AutoPlayNextReceiverSetters.injectPreferenceService(instance, preferenceService.get());
        return instance;
    }

    private TimerBootReceiver injectTimerBootReceiver2(TimerBootReceiver instance) {
        TimerBootReceiverInjector.injectTimerRepository(instance, timerManager.get());
        return instance;
    }

    private TimerAppUpdatedReceiver injectTimerAppUpdatedReceiver2(TimerAppUpdatedReceiver instance) {
        TimerAppUpdatedReceiverInjector.injectTimerRepository(instance, timerManager.get());
        return instance;
    }

    private TimerFragment injectTimerFragment(TimerFragment instance) {
        TimerInjector.injectTimerRepository(instance, timerManager.get());
        return instance;
    }


    private PlaylistDetailActivity injectPlaylistDetailActivity2(PlaylistDetailActivity instance) {
        BaseActivityPlayerSetter.setBookmarkModel(instance, metadataRepository.get());
        return instance;
    }

    /**
     * The application receives only preferenceService, which is built from context and moshi.
     */
    private NpoApplication injectNpoApplication2(NpoApplication instance) {
        NpoApplicationServiceSetter.setPreferenceService(instance, preferenceService.get());
        return instance;
    }

    private GuideDateFragment injectGuideDateFragment2(GuideDateFragment instance) {
        PlaybackInjector.injectChannelService(instance, channelRepository.get());
        PlaybackInjector.injectAnalyticsService(instance, trackingManager.get());
        return instance;
    }

    private LuisterLiveRadioActivity injectLuisterLiveRadioActivity2(LuisterLiveRadioActivity instance) {
        LiveRadioFieldSetters.injectChannelRepository(instance, channelRepository.get());
        return instance;
    }

    private DownloadsListFragment injectDownloadsListFragment(DownloadsListFragment instance) {
        QueueServiceInjector.injectAnalyticsService(instance, trackingManager.get());
        return instance;
    }

    /**
     * playerStorageData and secondaryStorageData share a type. Swapping them between
     * setLiveQueueStorageData and setOnDemandQueueStorageData would still compile, so the pairing
     * must be kept by hand.
     */
    private PlayerOptionsProvider injectPlayerOptionsProvider2(PlayerOptionsProvider instance) {
        PlayerOptionsProviderSetters.setChannelService(instance, channelRepository.get());
        // nowPlayingRepository resolves retrofitApi and channelRepository on first use.
        PlayerOptionsProviderSetters.setNowPlayingRepository(instance, nowPlayingRepository.get());
        PlayerOptionsProviderSetters.setLiveQueueStorageData(instance, playerStorageData.get());
        PlayerOptionsProviderSetters.setOnDemandQueueStorageData(instance, secondaryStorageData.get());
        return instance;
    }

    /**
     * metadataRepository.get() builds preferenceService first if it is not yet built, so the
     * second setter then receives the already cached instance.
     */
    private FirebasePushNotificationService injectFirebasePushNotificationService2(FirebasePushNotificationService instance) {
        FirebaseServiceSetter.setBookmarkModel(instance, metadataRepository.get());
        FirebaseServiceSetter.setPreferenceService(instance, preferenceService.get());
        return instance;
    }

    private ChannelSelectionDialog injectChannelSelectionDialog2(ChannelSelectionDialog instance) {
        DataServiceSetters.setChannelService(instance, channelRepository.get());
        DataServiceSetters.setAnalyticsService(instance, trackingManager.get());
        return instance;
    }

    /**
     * Holds the modules until build(). Only AppModule has a setter, so the other four fields stay
     * null until build() fills them.
     */
    public static final class Builder {

        private AppModule appModule;

        private NetworkModule networkModule;

        private AppModule2 appModule2;

        private PlaylistApiModule playlistApiModule;

        private ServiceModule serviceModule;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws a NullPointerException on null, so a null module is
         * rejected here rather than at build().
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws an IllegalStateException when setAppModule was never
         * called, so build() cannot return a component without an AppModule.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // No setter exists for these four modules, so they are null unless an earlier build()
            // on this Builder already filled them. Either way, each ends up as a
            // default-constructed module.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (appModule2 == null) {
                this.appModule2 = new AppModule2();
            }
            if (playlistApiModule == null) {
                this.playlistApiModule = new PlaylistApiModule();
            }
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            // Each build() returns a new component with its own providers, so cached instances are
            // shared only within one component. A second build() on the same Builder reuses the
            // same module objects.
            return new AppComponent2(appModule, networkModule, appModule2, playlistApiModule, serviceModule);
        }
    }
}
