/*
 * Builds the app's object graph as a tree of components: one singleton component, then
 * per-service, per-activity-retained, per-activity, per-fragment and per-ViewModel components,
 * each made by a small builder that holds references to its parents. Builder.build() creates the
 * singleton component. Its fields are cached providers, and each one constructs a shared object on
 * first use by switching on an integer id. The child components keep no shared objects of their
 * own, apart from the retained lifecycle. They read the singleton fields to inject members into
 * activities, fragments, services and receivers, and to construct ViewModels. An activity or
 * fragment reaches ViewModel creation through getHiltInternalFactoryFactory, which pairs the set
 * of ViewModel keys with a new ViewModelBuilder.
 */
package app.di;

import android.app.Activity;
import android.app.Service;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.apollographql.apollo3.ApolloClient;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.openid.appauth.AuthorizationService;

import nl.obleria.npo.luister.MainActivity;
import nl.obleria.npo.luister.NpoApplication;
import nl.obleria.npo.luister.SplashActivity;
import nl.obleria.npo.luister.account.AccountDataFragment;
import nl.obleria.npo.luister.account.AccountMenuFragment;
import nl.obleria.npo.luister.account.AccountMenuViewModel;
import nl.obleria.npo.luister.auth.npoid.data.appauth.activity.AccountActivity;
import nl.obleria.npo.luister.auth.npoid.data.appauth.authstate.AuthStateManager;
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository;
import nl.obleria.npo.luister.auth.npoid.data.components.storage.StorageDataRepository;
import nl.obleria.npo.luister.auth.npoid.domain.appauth.usecase.WithAuthUseCase;
import nl.obleria.npo.luister.classical.concerts.ClassicalConcertsFilterFragment;
import nl.obleria.npo.luister.classical.concerts.ClassicalConcertsFragment;
import nl.obleria.npo.luister.classical.concerts.ClassicalConcertsViewModel;
import nl.obleria.npo.luister.classical.concerts.detail.ClassicalConcertDetailFragment;
import nl.obleria.npo.luister.classical.concerts.detail.ClassicalConcertDetailViewModel;
import nl.obleria.npo.luister.classical.performance.ClassicalPerformanceBottomSheet;
import nl.obleria.npo.luister.classical.performance.ClassicalPerformanceViewModel;
import nl.obleria.npo.luister.classical.playlist.ClassicalPlaylistsFragment;
import nl.obleria.npo.luister.classical.playlist.ClassicalPlaylistsViewModel;
import nl.obleria.npo.luister.classical.playlist.detail.ClassicalPlaylistDetailFragment;
import nl.obleria.npo.luister.classical.playlist.detail.ClassicalPlaylistDetailViewModel;
import nl.obleria.npo.luister.data.module.ServiceModule;
import nl.obleria.npo.luister.data.repository.ChannelRepository;
import nl.obleria.npo.luister.data.repository.ChartRepository;
import nl.obleria.npo.luister.data.repository.ClassicalRepository;
import nl.obleria.npo.luister.data.repository.EventRepository;
import nl.obleria.npo.luister.data.repository.FavoritesRepository;
import nl.obleria.npo.luister.data.repository.HomeRepository;
import nl.obleria.npo.luister.data.repository.NowPlayingRepository;
import nl.obleria.npo.luister.data.repository.PlayedTracksRepository;
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository;
import nl.obleria.npo.luister.data.repository.PodcastRepository;
import nl.obleria.npo.luister.data.repository.ProgramRepository;
import nl.obleria.npo.luister.data.repository.RadioRepository;
import nl.obleria.npo.luister.data.repository.SearchRepository;
import nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao;
import nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao;
import nl.obleria.npo.luister.data.service.AnalyticsService;
import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.data.service.DataStoreManager;
import nl.obleria.npo.luister.data.service.FirebasePushNotificationService;
import nl.obleria.npo.luister.data.service.FirebaseTopicSubscriptionManager;
import nl.obleria.npo.luister.data.service.NetworkConnectionManagerImpl;
import nl.obleria.npo.luister.data.service.OfflineManagerImpl;
import nl.obleria.npo.luister.data.service.PlayerItemQueueManagerImpl;
import nl.obleria.npo.luister.downloads.DownloadListFragment;
import nl.obleria.npo.luister.downloads.DownloadsEditFragment;
import nl.obleria.npo.luister.downloads.DownloadsViewModel;
import nl.obleria.npo.luister.favorites.FavoriteListFragment;
import nl.obleria.npo.luister.favorites.FavoriteListViewModel;
import nl.obleria.npo.luister.favorites.FavoritesManager;
import nl.obleria.npo.luister.guide.GuideFragment;
import nl.obleria.npo.luister.guide.GuideViewModel;
import nl.obleria.npo.luister.home.HomeFragment;
import nl.obleria.npo.luister.home.HomeViewModel;
import nl.obleria.npo.luister.library.LibraryFragment;
import nl.obleria.npo.luister.library.LibraryViewModel;
import nl.obleria.npo.luister.loginregister.LoginRegisterModalFragment;
import nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel;
import nl.obleria.npo.luister.main.BrowserActivity;
import nl.obleria.npo.luister.main.BrowserViewModel;
import nl.obleria.npo.luister.main.MainViewModel;
import nl.obleria.npo.luister.more.AppEventViewModel;
import nl.obleria.npo.luister.onboarding.OnboardingActivity;
import nl.obleria.npo.luister.playedtracks.PlayedTrackItemViewModel;
import nl.obleria.npo.luister.playedtracks.PlayedTracksFragment;
import nl.obleria.npo.luister.playedtracks.PlayedTracksViewModel;
import nl.obleria.npo.luister.player.AuthorizationHandler;
import nl.obleria.npo.luister.player.PlayerControlSheetFragment;
import nl.obleria.npo.luister.player.PlayerService;
import nl.obleria.npo.luister.player.PlayerViewModel;
import nl.obleria.npo.luister.player.info.PlayerPlayedTracksViewModel;
import nl.obleria.npo.luister.player.info.PlayerProgramInfoFragment;
import nl.obleria.npo.luister.player.more.MoreOptionsFragment;
import nl.obleria.npo.luister.player.speedselector.PlaybackSpeedSelectorFragment;
import nl.obleria.npo.luister.player.speedselector.PlaybackSpeedSelectorViewModel;
import nl.obleria.npo.luister.podcast.category.PodcastCategoriesFragment;
import nl.obleria.npo.luister.podcast.category.PodcastCategoriesViewModel;
import nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewFragment;
import nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewViewModel;
import nl.obleria.npo.luister.podcast.detail.EpisodeViewModel;
import nl.obleria.npo.luister.podcast.detail.PodcastDetailFragment;
import nl.obleria.npo.luister.podcast.detail.PodcastDetailViewModel;
import nl.obleria.npo.luister.podcast.overview.PodcastOverviewFragment;
import nl.obleria.npo.luister.podcast.overview.PodcastOverviewViewModel;
import nl.obleria.npo.luister.podcast.overview.filter.PodcastCategoriesFilterFragment;
import nl.obleria.npo.luister.podcast.top50.PodcastTop50Fragment;
import nl.obleria.npo.luister.podcast.top50.PodcastTop50ViewModel;
import nl.obleria.npo.luister.programs.ProgramsFragment;
import nl.obleria.npo.luister.programs.ProgramsViewModel;
import nl.obleria.npo.luister.programs.detail.ProgramDetailFragment;
import nl.obleria.npo.luister.programs.detail.ProgramDetailViewModel;
import nl.obleria.npo.luister.queue.PlayerQueueFragment;
import nl.obleria.npo.luister.queue.PlayerQueueViewModel;
import nl.obleria.npo.luister.search.SearchFragment;
import nl.obleria.npo.luister.search.SearchViewModel;
import nl.obleria.npo.luister.settings.SettingsFragment;
import nl.obleria.npo.luister.settings.SettingsOptionsFragment;
import nl.obleria.npo.luister.settings.SettingsViewModel;
import nl.obleria.npo.luister.sleeptimer.SleepTimerBottomSheetFragment;
import nl.obleria.npo.luister.sleeptimer.SleepTimerFragment;
import nl.obleria.npo.luister.sleeptimer.SleepTimerRepository;
import nl.obleria.npo.luister.sleeptimer.SleepTimerViewModel;
import nl.obleria.npo.luister.timer.TimerRepository;
import nl.obleria.npo.luister.timer.background.TimerAlarmReceiver;
import nl.obleria.npo.luister.timer.background.TimerAppUpdatedReceiver;
import nl.obleria.npo.luister.timer.background.TimerBootReceiver;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import account.AccountMenuFragment_MembersInjector;
import account.AccountMenuViewModelKey;

import accountactivity.AccountActivityInjector;

import di.AppAuthProvider;
import di.AppAuthServiceModule;
import di.AppAuthStoreModule;

import app.audiofocus.AudioFocusManager;

import auth.AuthRepository;

import userinfo.UserInfoMapper;

import authstorage.CallbackModule;
import authstorage.StorageRepositoryFactory;

import account.GetUserInfoUseCase;
import account.LoginUseCase;
import account.LogoutUseCase;
import account.RefreshTokenUseCase;
import account.RegisterUseCase;

import app.downloads.DownloadSaver;

import categoryoverview.PodcastCategoryOverviewFragment_MembersInjector;
import categoryoverview.PodcastCategoryOverviewViewModelKey;

import concertdetail.ClassicalConcertDetailViewModelKey;

import concerts.ClassicalConcertsViewModelKey;

import dao.ChartItemDao;
import dao.PlayerItemProgressDao;
import dao.PlayerItemProgressLiveDao;

import downloads.DownloadsViewModelKey;

import favorites.FavoriteListViewModelKey;

import guide.GuideFragment_MembersInjector;
import guide.GuideViewModelKey;

import home.HomeFragment_MembersInjector;
import home.HomeViewModelKey;

import library.LibraryFragment_MembersInjector;
import library.LibraryViewModelKey;

import loginregister.LoginRegisterModalViewModelKey;

import main.BrowserActivityInjector;
import main.BrowserViewModelKey;
import main.MainViewModelKey;

import app.di2.AltRetrofitModule;
import app.di2.RetrofitModule;
import app.di2.ApiServiceModule;
import app.di2.ApplicationScopeModule;
import app.di2.ProgressDaoModule;
import app.di2.DatabaseModule;
import app.di2.DispatcherModule;
import app.di2.HttpClientModule;
import app.di2.LoggingModule;
import app.di2.NetworkModule;
import app.di2.OfflinePlayerItemDaoModule;
import app.di2.PlayerDaoModule;
import app.di2.PlayerFactoryModule;
import app.di2.ImageLoaderModule;
import app.di2.QueuePositionDaoModule;
import app.di2.SyncDaoModule;

import more.AppEventViewModelKey;

import app.auth.AuthProvider;

import onboarding.OnboardingActivityInjector;

import performance.ClassicalPerformanceViewModelKey;

import playedtracks.PlayedTrackItemViewModelKey;
import playedtracks.PlayedTracksViewModelKey;

import player.AuthorizationHandlerFactory;
import player.AuthorizationHandlerInjector;
import player.PlayerControlSheetInjector;
import player.PlayerServiceInjector;
import player.PlayerViewModelResolver;

import playerinfo.PlayerPlayedTracksViewModelKey;
import playerinfo.PlayerProgramInfoFragment_MembersInjector;

import playlistdetail.ClassicalPlaylistDetailViewModelKey;

import playlists.ClassicalPlaylistsFragment_MembersInjector;
import playlists.ClassicalPlaylistsViewModelKey;

import podcastcategory.PodcastCategoriesFragment_MembersInjector;
import app.podcast.ui.PodcastCategoriesViewModelKeyProvider;

import podcastdetail.EpisodeViewModelKey;
import podcastdetail.PodcastDetailViewModelKey;

import podcastoverview.PodcastOverviewFragment_MembersInjector;
import podcastoverview.PodcastOverviewViewModelKey;

import programdetail.ProgramDetailViewModelKey;

import programs.ProgramsFragment_MembersInjector;
import programs.ProgramsViewModelKey;

import app.player.PlayerQueueViewModelKey;

import data.StationRepository;
import repository.FavoritesRepositoryFactory;
import repository.FavoritesRepositoryInjector;

import search.SearchViewModelKey;

import service.FirebasePushNotificationService_MembersInjector;
import service.NetworkConnectionManager;
import service.OfflineManager;
import service.PlayerItemQueueManager;

import settings.SettingsFragment_MembersInjector;
import settings.SettingsViewModelKey;

import sleeptimer.SleepTimerViewModelKey;

import app.playbackspeed.PlaybackSpeedViewModelResolver;

import storage.StorageRepository;

import timer.TimerAlarmReceiverInjector;
import timer.TimerAppUpdatedReceiverInjector;
import timer.TimerBootReceiverInjector;

import top50.PodcastTop50Fragment_MembersInjector;
import top50.PodcastTop50ViewModelKey;

/**
 * Holds no state of its own. Callers start from the static builder() and reach every binding
 * through the object that Builder.build() returns.
 */
public abstract class AppComponent {

    /**
     * Returns a new Builder on each call. Two builders built separately give two separate
     * SingletonCImpl graphs, each with its own cached instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for one SingletonCImpl. build() may be called more than once and gives
     * a new SingletonCImpl each time. The default modules created by the first call stay in the
     * builder's fields and are reused by later calls.
     */
    public static final class Builder {

        /**
         * Passed as the first argument to AppAuthStoreModule.provideAppAuthStore and
         * AppAuthServiceModule.provideAuthService through SingletonCImpl.appAuthModule.
         */
        private AppAuthProvider appAuthModule;

        /**
         * Stays null until appModule(...) is called, and build() fails its requirement check while
         * it is null.
         */
        private ApplicationContextModule appModule;

        /**
         * Passed as the first argument to the five DAO-style module calls, ids 9, 22, 26, 33 and
         * 37.
         */
        private DatabaseModule databaseModule;

        /**
         * Passed to the module calls for ids 5, 16, 17, 18 and 28, which are the two Apollo
         * clients and the Retrofit, OkHttp and logging chain.
         */
        private NetworkModule networkModule;

        /**
         * Used by exactly one binding: id 1, ImageLoaderModule.provideDataStore.
         */
        private ServiceModule serviceModule;

        /**
         * Read only by storageRepository(), which passes it to StorageRepositoryFactory.provide.
         */
        private CallbackModule callbackModule;

        /**
         * Builder has a setter only for appModule, so the other five modules are always the
         * default instances created here. appModule is the one module passed to
         * Preconditions.checkBuilderRequirement instead of being defaulted. Every binding that
         * calls ApplicationContextModule_ProvideContextFactory.provideContext(appModule) reads
         * from it.
         */
        public ViewModelComponentBase build() {
            if (appAuthModule == null) {
                this.appAuthModule = new AppAuthProvider();
            }
            // Runs after appAuthModule has been defaulted. If this check throws, the Builder
            // already holds an AppAuthProvider, and a later build() after appModule(...) reuses
            // that same one.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            if (callbackModule == null) {
                this.callbackModule = new CallbackModule();
            }
            // The argument order is appAuth, app, database, network, service, callback. It matches
            // the SingletonCImpl constructor, not the order of the fields.
            return new SingletonCImpl(appAuthModule, appModule, databaseModule, networkModule, serviceModule, callbackModule);
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * Null is rejected here through checkNotNull, so build() can only fail for a module that
         * was never set. Calling this twice keeps the second module, and the method returns this
         * for chaining.
         */
        public Builder appModule(ApplicationContextModule appModule) {
            this.appModule = (ApplicationContextModule) Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Application-wide component. Each of its 42 Provider fields wraps a SwitchingProvider in
     * DoubleCheck.provider. An object is therefore built on the first get() and the same instance
     * goes to every later caller, including child components that read these fields directly. The
     * helper methods appAuthStore(), appAuthService(), storageDataRepository() and
     * storageRepository() are not cached. Each call goes back to its module or constructor.
     */
    private static final class SingletonCImpl extends ViewModelComponentBase {

        /**
         * Id 1. Read only by the cases for ids 0, 13 and 14.
         */
        private Provider provideDataStoreProvider;

        /**
         * Id 0, and its first get() also builds id 1. It is read by ids 25, 34 and 39 (through
         * injectAuthorizationHandler), by NpoApplication, PlayerService and
         * FirebasePushNotificationService, by the Main, Onboarding and Splash activities, and by
         * ViewModel ids 9, 21 and 30.
         */
        private Provider dataStoreManager;

        /**
         * Id 2, built from the application context alone. It is read by NpoApplication,
         * OnboardingActivity, three fragments and 28 of the 32 ViewModel cases. Only ViewModel ids
         * 15, 19, 22 and 25 leave it out.
         */
        private Provider analyticsService;

        /**
         * Id 3. Read by all three timer receivers, by PlayerService and by MainViewModel
         * (ViewModel id 15).
         */
        private Provider timerRepository;

        /**
         * Id 6, built with no arguments. It is read only by ids 5 and 28, so both Apollo clients
         * receive this one cached AuthProvider.
         */
        private Provider authProvider;

        /**
         * Id 5. If id 6 has not been built yet, the first get() here builds it first.
         */
        private Provider provideApolloClientProvider;

        /**
         * Id 8, read only by id 7. Building it needs id 5, and therefore id 6.
         */
        private Provider channelRepository;

        /**
         * Id 7. It is read by ids 4, 19, 23, 24, 27, 30, 31 and 36, by MainActivity, by nine
         * fragment injectors and by ViewModel ids 12, 15, 18, 19 and 21. On a fresh graph its
         * first use completes ids 6, 5, 8 and then 7.
         */
        private Provider channelService;

        /**
         * Id 9, filled by ProgressDaoModule.provideProgressDao. Read only by id 4, which casts it
         * to ChartItemDao.
         */
        private Provider chartItemDaoProvider;

        /**
         * Id 4, read only by injectTimerAlarmReceiver. Building it pulls in every id from 5 to 9,
         * so the first TimerAlarmReceiver injection sets up both the main Apollo client and the
         * chart DAO.
         */
        private Provider chartRepositoryProvider;

        /**
         * Id 11, read only by the case for id 10.
         */
        private Provider authStateManagerProvider;

        /**
         * Id 10. It is read by appAuthStore(), by injectFavoritesRepository (which is how id 15
         * depends on it) and by AccountActivity. Its first get() also builds id 11.
         */
        private Provider appAuthDataRepositoryProvider;

        /**
         * Id 12, read only when BrowserActivity is injected.
         */
        private Provider downloadSaverProvider;

        /**
         * Id 18, the start of the chain 18 → 17 → 16 → 15 → 14 → 13. Read only by id 17.
         */
        private Provider loggingInterceptorProvider;

        /**
         * Id 17. Read by id 16 (Retrofit) and id 35 (RadioRepository), so both receive the same
         * cached OkHttpClient.
         */
        private Provider provideHttpClientProvider;

        /**
         * Id 16, read only by id 15.
         */
        private Provider provideRetrofitProvider;

        /**
         * Id 15, read only by id 14.
         */
        private Provider favoritesRepositoryProvider;

        /**
         * Id 14. It is read by id 13, HomeFragment, LibraryFragment and ViewModel ids 3, 6, 10,
         * 21, 23, 24, 25, 27 and 30. Its first get() builds ids 1, 18, 17, 16, 11, 10 and 15, in
         * that order of completion.
         */
        private Provider favoritesManager;

        /**
         * Id 13. Read only by OnboardingActivity and SettingsViewModel (ViewModel id 30).
         */
        private Provider firebaseTopicSubscriptionManager;

        /**
         * Id 19, read only by AppEventViewModel (ViewModel id 1).
         */
        private Provider eventRepository;

        /**
         * Id 20, read by ViewModel ids 3 to 7 and by no other binding.
         */
        private Provider classicalRepository;

        /**
         * Id 22, the PlayerItemProgressDao. Read only by id 21.
         */
        private Provider playerDao;

        /**
         * Id 23. Read by ids 21 and 32 and by ViewModel ids 9, 10, 21, 22, 23, 24, 25, 26 and 29.
         */
        private Provider podcastRepository;

        /**
         * Id 24. Read by id 21 and by ViewModel ids 9, 11, 27 and 28.
         */
        private Provider programRepository;

        /**
         * Id 21, needing ids 22, 23 and 24. Read by PlayerService and by ViewModel ids 3, 5, 6, 8,
         * 9, 12, 13, 21, 24 and 27.
         */
        private Provider playerItemProgressRepository;

        /**
         * Id 26, read only by id 25.
         */
        private Provider offlinePlayerItemDao;

        /**
         * Id 25. The stored object is an OfflineManagerImpl, but every reader casts it to the
         * OfflineManager interface: id 32, PlayerService, and ViewModel ids 5, 8, 9, 21, 24 and
         * 27.
         */
        private Provider offlineManagerImplProvider;

        /**
         * Id 28. It has its own cache, separate from id 5's, although both are cast to
         * ApolloClient where they are used. The field read, not the cast, decides which client a
         * repository receives.
         */
        private Provider provideAltApolloClientProvider;

        /**
         * Id 27, read only by HomeViewModel (ViewModel id 12).
         */
        private Provider homeRepository;

        /**
         * Id 29, built from the context alone. Read only by HomeViewModel.
         */
        private Provider stationRepository;

        /**
         * Id 30, read by ViewModel ids 18 and 19.
         */
        private Provider playedTracksRepository;

        /**
         * Id 31, read by ViewModel ids 18 and 21.
         */
        private Provider nowPlayingRepository;

        /**
         * Id 33, read only by id 32.
         */
        private Provider queuePositionDaoProvider;

        /**
         * Id 32, read only by PlayerViewModel (ViewModel id 21).
         */
        private Provider playerItemQueueManagerProvider;

        /**
         * Id 34, which needs id 0. Read by PlayerService and ViewModel ids 21 and 31.
         */
        private Provider sleepTimerRepository;

        /**
         * Id 35, read only by PlayerViewModel.
         */
        private Provider radioRepository;

        /**
         * Id 37, filled by SyncDaoModule.provideSyncDao. Read only by id 36, which casts it to
         * PlayerItemProgressLiveDao.
         */
        private Provider searchHistoryDaoProvider;

        /**
         * Id 36, read only by SearchViewModel (ViewModel id 29).
         */
        private Provider searchRepository;

        /**
         * Id 38, read only by PlayerService.
         */
        private Provider audioFocusManagerProvider;

        /**
         * Id 41. Because it is cached, id 40 receives one CoroutineScope per SingletonCImpl.
         */
        private Provider applicationScopeProvider;

        /**
         * Id 40. Read only by injectAuthorizationHandler, which casts it to the
         * NetworkConnectionManager interface.
         */
        private Provider networkConnectionManagerProvider;

        /**
         * Id 39, read only by PlayerService. Its first get() also builds ids 0, 1, 40 and 41.
         */
        private Provider authorizationHandlerProvider;

        /**
         * Field initialisers run before the constructor body, so this self-reference is already
         * set when initialize() passes it to every SwitchingProvider. Child builders receive it
         * too and read the same cached fields.
         */
        private final SingletonCImpl singletonCImpl = this;

        /**
         * The six module fields are kept so that the SwitchingProvider cases and the helper
         * methods can pass them to module calls long after construction.
         */
        private final ServiceModule serviceModule;

        /**
         * No Context is cached in a field. Each provideContext call, here and in the ViewModel
         * cases, goes back to this module.
         */
        private final ApplicationContextModule appModule;

        private final NetworkModule networkModule;

        private final DatabaseModule databaseModule;

        private final AppAuthProvider appAuthModule;

        private final CallbackModule callbackModule;

        /**
         * Every singleton field is assigned here before any get() can run, because building a
         * SwitchingProvider only stores its owner and id. Fields are assigned dependencies first,
         * so the ids do not follow assignment order. Id 1 is assigned before id 0 because
         * DataStoreManager (case 0) reads the field filled by id 1. Id 6 comes before id 5 because
         * AuthProvider feeds RetrofitModule. Ids 18 down to 13 run backwards because each
         * one feeds the next. A new binding needs a field here, an unused id and a matching case
         * in SwitchingProvider.get().
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AppAuthProvider appAuthModuleParam,
                                final ApplicationContextModule appModuleParam, final DatabaseModule databaseModuleParam,
                                final NetworkModule networkModuleParam,
                                final ServiceModule serviceModuleParam,
                                final CallbackModule callbackModuleParam) {
            // The constructor calls initialize() before it returns, so no caller can find one of
            // these fields still null.
            this.provideDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 1));
            this.dataStoreManager = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 0));
            this.analyticsService = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 2));
            this.timerRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 3));
            this.authProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 6));
            this.provideApolloClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 5));
            this.channelRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 8));
            this.channelService = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 7));
            this.chartItemDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 9));
            this.chartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 4));
            this.authStateManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 11));
            this.appAuthDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 10));
            this.downloadSaverProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 12));
            this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 18));
            this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 17));
            this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 16));
            this.favoritesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 15));
            this.favoritesManager = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 14));
            this.firebaseTopicSubscriptionManager = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 13));
            this.eventRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 19));
            this.classicalRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 20));
            this.playerDao = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 22));
            this.podcastRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 23));
            this.programRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 24));
            this.playerItemProgressRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 21));
            this.offlinePlayerItemDao = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 26));
            this.offlineManagerImplProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 25));
            this.provideAltApolloClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 28));
            this.homeRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 27));
            this.stationRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 29));
            this.playedTracksRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 30));
            this.nowPlayingRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 31));
            this.queuePositionDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 33));
            this.playerItemQueueManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 32));
            this.sleepTimerRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 34));
            this.radioRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 35));
            this.searchHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 37));
            this.searchRepository = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 36));
            this.audioFocusManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 38));
            this.applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 41));
            this.networkConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 40));
            this.authorizationHandlerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 39));
        }

        /**
         * Fills in two members on the handler that AuthorizationHandlerFactory.create built in
         * case 39, and returns the same object so that DoubleCheck caches it fully injected.
         * Reading networkConnectionManagerProvider here is what builds ids 41 and 40.
         */
        private AuthorizationHandler injectAuthorizationHandler(AuthorizationHandler instance) {
            AuthorizationHandlerInjector.setDataStoreManager(instance, (DataStoreManager) dataStoreManager.get());
            AuthorizationHandlerInjector.setNetworkConnectionManager(instance, (NetworkConnectionManager) networkConnectionManagerProvider.get());
            return instance;
        }

        /**
         * Injects members into an application object the caller already owns. The first call
         * builds ids 1, 0 and 2.
         */
        private NpoApplication injectNpoApplication(NpoApplication instance) {
            NpoApplicationInjections.setDataStoreManager(instance, (DataStoreManager) dataStoreManager.get());
            NpoApplicationInjections.setAnalyticsService(instance, (AnalyticsService) analyticsService.get());
            return instance;
        }

        /**
         * Heavier than the other two receiver injectors. chartRepositoryProvider pulls in ids 4 to
         * 9 on first use, while the other receivers need only id 3.
         */
        private TimerAlarmReceiver injectTimerAlarmReceiver(TimerAlarmReceiver instance) {
            TimerAlarmReceiverInjector.setTimerRepository(instance, (TimerRepository) timerRepository.get());
            TimerAlarmReceiverInjector.setChartRepository(instance, (ChartRepository) chartRepositoryProvider.get());
            return instance;
        }

        /**
         * Stores the modules before calling initialize(), because every case and helper reads them
         * through this instance.
         */
        private SingletonCImpl(AppAuthProvider appAuthModuleParam, ApplicationContextModule appModuleParam,
                               DatabaseModule databaseModuleParam, NetworkModule networkModuleParam,
                               ServiceModule serviceModuleParam, CallbackModule callbackModuleParam) {
            this.serviceModule = serviceModuleParam;
            this.appModule = appModuleParam;
            this.networkModule = networkModuleParam;
            this.databaseModule = databaseModuleParam;
            this.appAuthModule = appAuthModuleParam;
            this.callbackModule = callbackModuleParam;

            // Must stay after the six assignments. Nothing reads the modules during initialize()
            // itself, but every later get() depends on them being set.
            initialize(appAuthModuleParam, appModuleParam, databaseModuleParam, networkModuleParam, serviceModuleParam, callbackModuleParam);

        }

        /**
         * AppAuthStoreModule.provideAppAuthStore is called again on every use; nothing here keeps its
         * result in a field. Every result is built over the single appAuthDataRepositoryProvider
         * field.
         */
        private AuthRepository appAuthStore() {
            return AppAuthStoreModule.provideAppAuthStore(appAuthModule, (AppAuthDataRepository) appAuthDataRepositoryProvider.get());
        }

        /**
         * Not cached. The first build of id 10 calls it twice, once directly and once inside id
         * 11, so AppAuthServiceModule.provideAuthService runs twice for that one build.
         */
        private AuthorizationService appAuthService() {
            return AppAuthServiceModule.provideAuthService(appAuthModule, ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * Runs after FavoritesRepositoryFactory.create has returned. This is how id 15 comes to
         * depend on id 10 even though the create call does not mention it, and the cached
         * repository always has its AppAuthDataRepository set.
         */
        private FavoritesRepository injectFavoritesRepository(FavoritesRepository instance) {
            FavoritesRepositoryInjector.setAppAuthDataRepository(instance, (AppAuthDataRepository) appAuthDataRepositoryProvider.get());
            return instance;
        }

        /**
         * Sets only the timer repository, so this receiver never touches the chart or network
         * bindings.
         */
        private TimerAppUpdatedReceiver injectTimerAppUpdatedReceiver(TimerAppUpdatedReceiver instance) {
            TimerAppUpdatedReceiverInjector.setTimerRepository(instance, (TimerRepository) timerRepository.get());
            return instance;
        }

        /**
         * Sets the same single member as injectTimerAppUpdatedReceiver, and both receivers get the
         * one cached id 3 instance.
         */
        private TimerBootReceiver injectTimerBootReceiver(TimerBootReceiver instance) {
            TimerBootReceiverInjector.setTimerRepository(instance, (TimerRepository) timerRepository.get());
            return instance;
        }

        /**
         * Builds a new StorageDataRepository on every call from the application context. Only
         * storageRepository() calls it.
         */
        private StorageDataRepository storageDataRepository() {
            return new StorageDataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * An uncached wrapper: each call passes a fresh StorageDataRepository to
         * StorageRepositoryFactory.provide. Ids 10 and 11 both call it, so the first build of id
         * 10 creates two StorageDataRepository objects.
         */
        private StorageRepository storageRepository() {
            return StorageRepositoryFactory.provide(callbackModule, storageDataRepository());
        }

        /**
         * Returns a new builder on each call. The caller must give it a Service before build(),
         * which fails otherwise.
         */
        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl);
        }

        /**
         * Each public inject hands off to a private injector and drops the returned instance. The
         * caller keeps its own reference.
         */
        @Override
        public void inject(TimerAlarmReceiver receiver) {
            injectTimerAlarmReceiver(receiver);
        }

        @Override
        public void inject(NpoApplication application) {
            injectNpoApplication(application);
        }

        @Override
        public void inject(TimerBootReceiver receiver) {
            injectTimerBootReceiver(receiver);
        }

        @Override
        public void inject(TimerAppUpdatedReceiver receiver) {
            injectTimerAppUpdatedReceiver(receiver);
        }

        /**
         * An empty immutable set, so no Boolean is contributed under this binding.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Each call gives a new builder, and every ActivityRetainedCImpl it builds has its own
         * lifecycle provider while sharing this singleton graph.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        /**
         * Maps an id to the code that builds one singleton. It keeps no result; the DoubleCheck
         * wrapped around it in initialize() does the caching. A case that reads another field goes
         * through that field's DoubleCheck, so a dependency shared by several cases is built once.
         */
        private static final class SwitchingProvider implements Provider {

            private final SingletonCImpl singletonCImpl;

            /**
             * Fixed at construction and used to choose the case in get(). An id with no case is
             * not caught until get() first runs.
             */
            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // The field provideDataStoreProvider holds what
                        // ImageLoaderModule.provideDataStore returns in case 1. DataStoreManager,
                        // FavoritesManager and FirebaseTopicSubscriptionManager each receive that
                        // value cast to DataStore<Preferences>.
                        return new DataStoreManager((DataStore<Preferences>) singletonCImpl.provideDataStoreProvider.get());

                    // Receives serviceModule rather than databaseModule. The result is returned as
                    // Object, and each reader casts it to DataStore<Preferences>.
                    case 1:
                        return ImageLoaderModule.provideDataStore(singletonCImpl.serviceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    case 2:
                        return new AnalyticsService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    case 3:
                        return new TimerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    // The four inputs are read in argument order. If id 4 is the first binding
                    // ever requested, objects complete in the order 6, 5, 8, 7, 9 and then 4.
                    // DispatcherModule.provideDispatcher() is called directly, with no field, each
                    // time a case like this runs.
                    case 4:
                        return new ChartRepository((ApolloClient) singletonCImpl.provideApolloClientProvider.get(), (ChannelService) singletonCImpl.channelService.get(),
                                (ChartItemDao) singletonCImpl.chartItemDaoProvider.get(), DispatcherModule.provideDispatcher());

                    case 5:
                        // Ids 5 and 28 are both built from the one AuthProvider of id 6. The
                        // Chart, Channel, Event, Classical, Podcast, Program and Search
                        // repositories read id 5. The Home, PlayedTracks, NowPlaying and Radio
                        // repositories read id 28.
                        return RetrofitModule.provideApolloClient(singletonCImpl.networkModule, (AuthProvider) singletonCImpl.authProvider.get());

                    case 6:
                        return new AuthProvider();

                    // Needs id 8, which in turn needs id 5, so ChannelService is never built
                    // without the main Apollo client.
                    case 7:
                        return new ChannelService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), (ChannelRepository) singletonCImpl.channelRepository.get());

                    case 8:
                        return new ChannelRepository((ApolloClient) singletonCImpl.provideApolloClientProvider.get());

                    // Each DAO-style case (ids 9, 22, 26, 33, 37) passes databaseModule and the
                    // context to its own module method. No database object is kept in a field
                    // here.
                    case 9:
                        return ProgressDaoModule.provideProgressDao(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    // Java evaluates these arguments left to right: appAuthService(), then id 11
                    // (which makes its own storageRepository() and appAuthService() calls), then
                    // storageRepository(), then a new UserInfoMapper. The first build therefore
                    // makes two provideAuthService calls and two StorageRepositoryFactory.provide
                    // calls, and id 10 and id 11 share none of those results.
                    case 10:
                        return new AppAuthDataRepository(singletonCImpl.appAuthService(), (AuthStateManager) singletonCImpl.authStateManagerProvider.get(), singletonCImpl.storageRepository(),
                                new UserInfoMapper());

                    // Of everything this case builds, only the finished AuthStateManager is
                    // cached. Its storage and auth-service arguments are its own.
                    case 11:
                        return new AuthStateManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), singletonCImpl.storageRepository(), singletonCImpl.appAuthService());

                    case 12:
                        return new DownloadSaver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    // If id 13 is requested first, objects complete in the order 1, 18, 17, 16,
                    // 11, 10, 15, 14 and then 13. Case 15 reaches ids 11 and 10 through
                    // injectFavoritesRepository.
                    case 13:
                        return new FirebaseTopicSubscriptionManager((DataStore<Preferences>) singletonCImpl.provideDataStoreProvider.get(),
                                (FavoritesManager) singletonCImpl.favoritesManager.get());

                    case 14:
                        return new FavoritesManager((DataStore<Preferences>) singletonCImpl.provideDataStoreProvider.get(), (FavoritesRepository) singletonCImpl.favoritesRepositoryProvider.get());

                    // Creates first and injects second. The factory receives Retrofit (id 16) and
                    // a dispatcher, and injectFavoritesRepository then sets the
                    // AppAuthDataRepository before DoubleCheck caches the result.
                    case 15:
                        return singletonCImpl.injectFavoritesRepository(FavoritesRepositoryFactory.create((Retrofit) singletonCImpl.provideRetrofitProvider.get(), DispatcherModule.provideDispatcher()));

                    // The OkHttpClient is the cached id 17, the same instance that RadioRepository
                    // (id 35) receives.
                    case 16:
                        return ApiServiceModule.provideRetrofit(singletonCImpl.networkModule, (OkHttpClient) singletonCImpl.provideHttpClientProvider.get());

                    case 17:
                        return HttpClientModule.provideHttpClient(singletonCImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), (HttpLoggingInterceptor) singletonCImpl.loggingInterceptorProvider.get());

                    case 18:
                        return LoggingModule.provideHttpLoggingInterceptor(singletonCImpl.networkModule);

                    case 19:
                        return new EventRepository((ApolloClient) singletonCImpl.provideApolloClientProvider.get(), (ChannelService) singletonCImpl.channelService.get());

                    case 20:
                        return new ClassicalRepository((ApolloClient) singletonCImpl.provideApolloClientProvider.get());

                    // Needs ids 22, 23 and 24, and through 23 and 24 also ids 5 to 8. On an empty
                    // graph objects complete in the order 22, 6, 5, 8, 7, 23, 24 and then 21.
                    case 21:
                        return new PlayerItemProgressRepository((PlayerItemProgressDao) singletonCImpl.playerDao.get(),
                                (PodcastRepository) singletonCImpl.podcastRepository.get(), (ProgramRepository) singletonCImpl.programRepository.get(), DispatcherModule.provideDispatcher());

                    case 22:
                        return PlayerDaoModule.providePlayerDao(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    // The Podcast and Program repositories (ids 23 and 24) take the same two
                    // inputs, id 5 and id 7, in the same order.
                    case 23:
                        return new PodcastRepository((ApolloClient) singletonCImpl.provideApolloClientProvider.get(), (ChannelService) singletonCImpl.channelService.get());

                    case 24:
                        return new ProgramRepository((ApolloClient) singletonCImpl.provideApolloClientProvider.get(), (ChannelService) singletonCImpl.channelService.get());

                    // Needs id 26 and id 0, and therefore id 1. Its dispatcher and player factory
                    // come from static module calls and are not kept in fields.
                    case 25:
                        return new OfflineManagerImpl((OfflinePlayerItemDao) singletonCImpl.offlinePlayerItemDao.get(),
                                (DataStoreManager) singletonCImpl.dataStoreManager.get(), DispatcherModule.provideDispatcher(), PlayerFactoryModule.providePlayerFactory());

                    case 26:
                        return OfflinePlayerItemDaoModule.provideOfflinePlayerItemDao(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    case 27:
                        return new HomeRepository((ApolloClient) singletonCImpl.provideAltApolloClientProvider.get(), (ChannelService) singletonCImpl.channelService.get());

                    // Uses AltRetrofitModule where id 5 uses RetrofitModule. Both receive the same
                    // cached AuthProvider from id 6.
                    case 28:
                        return AltRetrofitModule.provideAltApolloClient(singletonCImpl.networkModule, (AuthProvider) singletonCImpl.authProvider.get());

                    case 29:
                        return new StationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    case 30:
                        return new PlayedTracksRepository((ApolloClient) singletonCImpl.provideAltApolloClientProvider.get(), (ChannelService) singletonCImpl.channelService.get());

                    case 31:
                        return new NowPlayingRepository((ApolloClient) singletonCImpl.provideAltApolloClientProvider.get(), (ChannelService) singletonCImpl.channelService.get());

                    // Needs ids 33, 23 and 25. Its first get() therefore also pulls in the Apollo
                    // chain (5 to 8) through id 23 and the offline chain (26, 0, 1) through id 25.
                    case 32:
                        return new PlayerItemQueueManagerImpl((PlayerItemQueuePositionDao) singletonCImpl.queuePositionDaoProvider.get(),
                                (PodcastRepository) singletonCImpl.podcastRepository.get(), DispatcherModule.provideDispatcher(), (OfflineManager) singletonCImpl.offlineManagerImplProvider.get());

                    case 33:
                        return QueuePositionDaoModule.provideQueuePositionDao(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    // Needs id 0 as well as the context, so the first build also creates ids 1 and
                    // 0.
                    case 34:
                        return new SleepTimerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), (DataStoreManager) singletonCImpl.dataStoreManager.get());

                    // Combines the second Apollo client (id 28) with the shared OkHttpClient (id
                    // 17). The other readers of id 28 (ids 27, 30 and 31) take ChannelService
                    // instead.
                    case 35:
                        return new RadioRepository((ApolloClient) singletonCImpl.provideAltApolloClientProvider.get(), (OkHttpClient) singletonCImpl.provideHttpClientProvider.get());

                    // The only reader of id 37, which it casts to PlayerItemProgressLiveDao.
                    case 36:
                        return new SearchRepository((ApolloClient) singletonCImpl.provideApolloClientProvider.get(), (ChannelService) singletonCImpl.channelService.get(),
                                (PlayerItemProgressLiveDao) singletonCImpl.searchHistoryDaoProvider.get());

                    case 37:
                        return SyncDaoModule.provideSyncDao(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    case 38:
                        return new AudioFocusManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    // Creates then injects, like id 15. The factory gets only the context, and
                    // injectAuthorizationHandler adds ids 0 and 40 before the DoubleCheck around
                    // this case keeps the result.
                    case 39:
                        return singletonCImpl.injectAuthorizationHandler(AuthorizationHandlerFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule)));

                    // Receives the cached id 41 scope as its second argument.
                    case 40:
                        return new NetworkConnectionManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule),
                                (CoroutineScope) singletonCImpl.applicationScopeProvider.get());

                    // Takes no inputs. The DoubleCheck around this case keeps the first scope
                    // returned for every later reader.
                    case 41:
                        return ApplicationScopeModule.provideApplicationScope();

                    // Reached only when initialize() has used an id that has no case here. The
                    // AssertionError carries that id.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-service component. It owns no providers; its injectors copy cached singletons from
     * singletonCImpl into PlayerService or FirebasePushNotificationService.
     */
    private static final class ServiceCImpl extends ServiceComponentBase {

        private final ServiceCImpl serviceCImpl = this;

        private final SingletonCImpl singletonCImpl;

        /**
         * Sets seven singleton members, in this order. On a fresh graph this call alone completes
         * ids 38, 1, 0, 26, 25, 41, 40, 39, 3, 22, 6, 5, 8, 7, 23, 24, 21 and 34: eighteen
         * objects, all cached for later callers.
         */
        private PlayerService injectPlayerService(PlayerService instance) {
            PlayerServiceInjector.setAudioFocusManager(instance, (AudioFocusManager) singletonCImpl.audioFocusManagerProvider.get());
            PlayerServiceInjector.setDataStoreManager(instance, (DataStoreManager) singletonCImpl.dataStoreManager.get());
            PlayerServiceInjector.setOfflineManager(instance, (OfflineManager) singletonCImpl.offlineManagerImplProvider.get());
            PlayerServiceInjector.setAuthorizationHandler(instance, (AuthorizationHandler) singletonCImpl.authorizationHandlerProvider.get());
            PlayerServiceInjector.setTimerRepository(instance, (TimerRepository) singletonCImpl.timerRepository.get());
            PlayerServiceInjector.setProgressRepository(instance, (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get());
            PlayerServiceInjector.setSleepTimerRepository(instance, (SleepTimerRepository) singletonCImpl.sleepTimerRepository.get());
            return instance;
        }

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
            this.singletonCImpl = singletonCImpl;
        }

        private FirebasePushNotificationService injectFirebasePushNotificationService(
                FirebasePushNotificationService instance) {
            FirebasePushNotificationService_MembersInjector.setDataStoreManager(instance, (DataStoreManager) singletonCImpl.dataStoreManager.get());
            return instance;
        }

        /**
         * Named differently from inject, but it performs the same member injection for
         * PlayerService.
         */
        @Override
        public void attachToService(PlayerService service) {
            injectPlayerService(service);
        }

        @Override
        public void inject(FirebasePushNotificationService service) {
            injectFirebasePushNotificationService(service);
        }
    }

    /**
     * Per-retained-activity component. Its only binding is the ActivityRetainedLifecycle. It
     * passes singletonCImpl and itself to every ActivityBuilder and, through each ActivityCImpl,
     * to every ViewModelBuilder.
     */
    private static final class ActivityRetainedCImpl extends ActivityComponentBase {

        /**
         * Read only by getActivityRetainedLifecycle.
         */
        private Provider activityRetainedLifecycle;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        private final SingletonCImpl singletonCImpl;

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;

            // The activityRetainedCImpl self-field is set by its initialiser before this body
            // runs, so initialize() can pass it to the SwitchingProvider.
            initialize();

        }

        /**
         * One lifecycle provider per ActivityRetainedCImpl. It goes through DoubleCheck.provider, like the
         * singleton fields.
         */
        private void initialize() {
            this.activityRetainedLifecycle = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call runs case 0 of the nested SwitchingProvider. Later calls on the same
            // component return the cached object.
            return (ActivityRetainedLifecycle) activityRetainedLifecycle.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new ActivityBuilder on each call. Every ActivityCImpl built from it shares this
            // retained component and the singleton graph.
            return new ActivityBuilder(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * Has only id 0. Any other id throws AssertionError on get(), the same as in the singleton
         * switch.
         */
        private static final class SwitchingProvider implements Provider {

            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-ViewModel component built by ViewModelBuilder. It exposes a map from ViewModel class to
     * provider, and each provider builds its ViewModel from the singleton fields of
     * singletonCImpl.
     */
    private static final class ViewModelCImpl extends ReceiverComponentBase {

        /**
         * One field for each ViewModel id from 0 to 31, set in initialize(). Each field is paired
         * with one key in getHiltViewModelMap().
         */
        private Provider accountMenuViewModel;

        private Provider appEventViewModel;

        private Provider browserViewModel;

        private Provider classicalConcertDetailViewModel;

        private Provider classicalConcertsViewModel;

        private Provider classicalPerformanceViewModel;

        private Provider classicalPlaylistDetailViewModel;

        private Provider classicalPlaylistsViewModel;

        private Provider downloadsViewModel;

        private Provider episodeViewModel;

        private Provider favoriteListViewModel;

        private Provider guideViewModel;

        private Provider homeViewModel;

        private Provider libraryViewModel;

        private Provider loginRegisterModalViewModel;

        private Provider mainViewModel;

        private Provider playbackSpeedSelectorViewModel;

        private Provider playedTrackItemViewModel;

        private Provider playedTracksViewModel;

        private Provider playerPlayedTracksViewModel;

        private Provider playerQueueViewModel;

        private Provider playerViewModel;

        private Provider podcastCategoriesViewModel;

        private Provider podcastCategoryOverviewViewModel;

        private Provider podcastDetailViewModel;

        private Provider podcastOverviewViewModel;

        private Provider podcastTop50ViewModel;

        private Provider programDetailViewModel;

        private Provider programsViewModel;

        private Provider searchViewModel;

        private Provider settingsViewModel;

        private Provider sleepTimerViewModel;

        private final ViewModelCImpl viewModelCImpl = this;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Unlike the SingletonCImpl fields, these providers are not passed through DoubleCheck.provider, and
         * every case calls a constructor. So each get() on one of these fields builds a new
         * ViewModel. Ids 0 to 31 follow the alphabetical order of the ViewModel simple names. The
         * map in getHiltViewModelMap() and getViewModelKeys() use the same order.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam,
                                final ViewModelLifecycle viewModelLifecycleParam) {
            this.accountMenuViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.appEventViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.browserViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.classicalConcertDetailViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.classicalConcertsViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.classicalPerformanceViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.classicalPlaylistDetailViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.classicalPlaylistsViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.downloadsViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.episodeViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.favoriteListViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.guideViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.homeViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.libraryViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.loginRegisterModalViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            this.mainViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            this.playbackSpeedSelectorViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            this.playedTrackItemViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            this.playedTracksViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            this.playerPlayedTracksViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
            this.playerQueueViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
            this.playerViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
            this.podcastCategoriesViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            this.podcastCategoryOverviewViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
            this.podcastDetailViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
            this.podcastOverviewViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
            this.podcastTop50ViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
            this.programDetailViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
            this.programsViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
            this.searchViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
            this.settingsViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
            this.sleepTimerViewModel = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
        }

        /**
         * Both parents are stored before initialize() runs, because initialize() copies them into
         * each of the 32 SwitchingProviders.
         */
        private ViewModelCImpl(SingletonCImpl singletonCImpl,
                               ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
                               ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;

            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        /**
         * The map has 32 entries, one per id 0 to 31. Each key is the fully qualified class name
         * that the matching case comment in SwitchingProvider.get() repeats, so pairing a key with
         * the wrong field hands out the wrong ViewModel type. Example: the key ending in
         * home.HomeViewModel maps to homeViewModel, id 12. That case builds HomeViewModel from the
         * analytics service, HomeRepository (27, itself needing 28 and 7), StationRepository (29),
         * ChannelService (7) and the progress repository (21).
         */
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // The keys are class-name strings wrapped by LazyClassKeyMap, so a lookup by Class
            // goes through the class name. Guava's ImmutableMap builder throws
            // IllegalArgumentException from build() on a duplicate key, so repeating a name would
            // make every call to this method fail.
            return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(32).put("nl.obleria.npo.luister.account.AccountMenuViewModel",
                            accountMenuViewModel).put("nl.obleria.npo.luister.more.AppEventViewModel",
                            appEventViewModel).put("nl.obleria.npo.luister.main.BrowserViewModel",
                            browserViewModel).put("nl.obleria.npo.luister.classical.concerts.detail.ClassicalConcertDetailViewModel",
                            classicalConcertDetailViewModel).put("nl.obleria.npo.luister.classical.concerts.ClassicalConcertsViewModel",
                            classicalConcertsViewModel).put("nl.obleria.npo.luister.classical.performance.ClassicalPerformanceViewModel",
                            classicalPerformanceViewModel).put("nl.obleria.npo.luister.classical.playlist.detail.ClassicalPlaylistDetailViewModel",
                            classicalPlaylistDetailViewModel).put("nl.obleria.npo.luister.classical.playlist.ClassicalPlaylistsViewModel",
                            classicalPlaylistsViewModel).put("nl.obleria.npo.luister.downloads.DownloadsViewModel",
                            downloadsViewModel).put("nl.obleria.npo.luister.podcast.detail.EpisodeViewModel",
                            episodeViewModel).put("nl.obleria.npo.luister.favorites.FavoriteListViewModel",
                            favoriteListViewModel).put("nl.obleria.npo.luister.guide.GuideViewModel",
                            guideViewModel).put("nl.obleria.npo.luister.home.HomeViewModel",
                            homeViewModel).put("nl.obleria.npo.luister.library.LibraryViewModel",
                            libraryViewModel).put("nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel",
                            loginRegisterModalViewModel).put("nl.obleria.npo.luister.main.MainViewModel",
                            mainViewModel).put("nl.obleria.npo.luister.player.speedselector.PlaybackSpeedSelectorViewModel",
                            playbackSpeedSelectorViewModel).put("nl.obleria.npo.luister.playedtracks.PlayedTrackItemViewModel",
                            playedTrackItemViewModel).put("nl.obleria.npo.luister.playedtracks.PlayedTracksViewModel",
                            playedTracksViewModel).put("nl.obleria.npo.luister.player.info.PlayerPlayedTracksViewModel",
                            playerPlayedTracksViewModel).put("nl.obleria.npo.luister.queue.PlayerQueueViewModel",
                            playerQueueViewModel).put("nl.obleria.npo.luister.player.PlayerViewModel",
                            playerViewModel).put("nl.obleria.npo.luister.podcast.category.PodcastCategoriesViewModel",
                            podcastCategoriesViewModel).put("nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewViewModel",
                            podcastCategoryOverviewViewModel).put("nl.obleria.npo.luister.podcast.detail.PodcastDetailViewModel",
                            podcastDetailViewModel).put("nl.obleria.npo.luister.podcast.overview.PodcastOverviewViewModel",
                            podcastOverviewViewModel).put("nl.obleria.npo.luister.podcast.top50.PodcastTop50ViewModel",
                            podcastTop50ViewModel).put("nl.obleria.npo.luister.programs.detail.ProgramDetailViewModel",
                            programDetailViewModel).put("nl.obleria.npo.luister.programs.ProgramsViewModel",
                            programsViewModel).put("nl.obleria.npo.luister.search.SearchViewModel",
                            searchViewModel).put("nl.obleria.npo.luister.settings.SettingsViewModel",
                            settingsViewModel).put("nl.obleria.npo.luister.sleeptimer.SleepTimerViewModel",
                            sleepTimerViewModel).build());
        }

        /**
         * An empty map: no ViewModel here is built through an assisted factory, and all 32 come
         * from getHiltViewModelMap().
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Builds a new ViewModel on each get(), and nothing wraps it in DoubleCheck. Two get()
         * calls on one field give two ViewModels that share every singleton argument.
         */
        private static final class SwitchingProvider implements Provider {

            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                              int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            /**
             * Cases read only singleton fields, and cases 11, 14, 18 and 21 also read the
             * ApplicationContextModule_ProvideContextFactory.provideContext(appModule) value. Nothing from activityRetainedCImpl is read.
             */
            @Override
            public Object get() {
                switch (id) {
                    // Cases 0, 2, 16, 17 and 20 each take only the analytics service.
                    case 0: // nl.obleria.npo.luister.account.AccountMenuViewModel
                        return new AccountMenuViewModel((AnalyticsService) singletonCImpl.analyticsService.get());

                    case 1: // nl.obleria.npo.luister.more.AppEventViewModel
                        return new AppEventViewModel((EventRepository) singletonCImpl.eventRepository.get(),
                                (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 2: // nl.obleria.npo.luister.main.BrowserViewModel
                        return new BrowserViewModel((AnalyticsService) singletonCImpl.analyticsService.get());

                    // Cases 3 and 6 take the same four singletons in the same order: classical
                    // repository, FavoritesManager, progress repository, analytics.
                    case 3: // nl.obleria.npo.luister.classical.concerts.detail.ClassicalConcertDetailViewModel
                        return new ClassicalConcertDetailViewModel((ClassicalRepository) singletonCImpl.classicalRepository.get(),
                                (FavoritesManager) singletonCImpl.favoritesManager.get(),
                                (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(),
                                (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 4: // nl.obleria.npo.luister.classical.concerts.ClassicalConcertsViewModel
                        return new ClassicalConcertsViewModel((ClassicalRepository) singletonCImpl.classicalRepository.get(),
                                (AnalyticsService) singletonCImpl.analyticsService.get());

                    // Takes the OfflineManager (id 25) where cases 3 and 6 take FavoritesManager,
                    // so it never builds the Retrofit chain.
                    case 5: // nl.obleria.npo.luister.classical.performance.ClassicalPerformanceViewModel
                        return new ClassicalPerformanceViewModel((ClassicalRepository) singletonCImpl.classicalRepository.get(),
                                (OfflineManager) singletonCImpl.offlineManagerImplProvider.get(),
                                (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(),
                                (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 6: // nl.obleria.npo.luister.classical.playlist.detail.ClassicalPlaylistDetailViewModel
                        return new ClassicalPlaylistDetailViewModel((ClassicalRepository) singletonCImpl.classicalRepository.get(),
                                (FavoritesManager) singletonCImpl.favoritesManager.get(),
                                (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(),
                                (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 7: // nl.obleria.npo.luister.classical.playlist.ClassicalPlaylistsViewModel
                        return new ClassicalPlaylistsViewModel((ClassicalRepository) singletonCImpl.classicalRepository.get(),
                                (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 8: // nl.obleria.npo.luister.downloads.DownloadsViewModel
                        return new DownloadsViewModel((OfflineManager) singletonCImpl.offlineManagerImplProvider.get(), (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    // Takes six singletons. On a fresh graph its first build also creates ids 0 to
                    // 2, 5 to 8 and 21 to 26.
                    case 9: // nl.obleria.npo.luister.podcast.detail.EpisodeViewModel
                        return new EpisodeViewModel((PodcastRepository) singletonCImpl.podcastRepository.get(),
                                (ProgramRepository) singletonCImpl.programRepository.get(),
                                (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(),
                                (DataStoreManager) singletonCImpl.dataStoreManager.get(), (OfflineManager) singletonCImpl.offlineManagerImplProvider.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 10: // nl.obleria.npo.luister.favorites.FavoriteListViewModel
                        return new FavoriteListViewModel((PodcastRepository) singletonCImpl.podcastRepository.get(), (FavoritesManager) singletonCImpl.favoritesManager.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 11: // nl.obleria.npo.luister.guide.GuideViewModel
                        return new GuideViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule),
                                (ProgramRepository) singletonCImpl.programRepository.get(),
                                (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 12: // nl.obleria.npo.luister.home.HomeViewModel
                        return new HomeViewModel((AnalyticsService) singletonCImpl.analyticsService.get(), (HomeRepository) singletonCImpl.homeRepository.get(), (StationRepository) singletonCImpl.stationRepository.get(), (ChannelService) singletonCImpl.channelService.get(), (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get());

                    case 13: // nl.obleria.npo.luister.library.LibraryViewModel
                        return new LibraryViewModel((PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 14: // nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel
                        // Each of the six use cases gets the result of its own appAuthStore()
                        // call. One LoginRegisterModalViewModel therefore costs six
                        // AppAuthStoreModule.provideAppAuthStore calls, all over the one
                        // appAuthDataRepositoryProvider.
                        return new LoginRegisterModalViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), (AnalyticsService) singletonCImpl.analyticsService.get(), new LoginUseCase(singletonCImpl.appAuthStore()), new LogoutUseCase(singletonCImpl.appAuthStore()), new RegisterUseCase(singletonCImpl.appAuthStore()), new WithAuthUseCase(singletonCImpl.appAuthStore()), new RefreshTokenUseCase(singletonCImpl.appAuthStore()), new GetUserInfoUseCase(singletonCImpl.appAuthStore()));

                    // One of the four cases that skip the analytics service. It reads
                    // ChannelService and TimerRepository only.
                    case 15: // nl.obleria.npo.luister.main.MainViewModel
                        return new MainViewModel((ChannelService) singletonCImpl.channelService.get(), (TimerRepository) singletonCImpl.timerRepository.get());

                    case 16: // nl.obleria.npo.luister.player.speedselector.PlaybackSpeedSelectorViewModel
                        return new PlaybackSpeedSelectorViewModel((AnalyticsService) singletonCImpl.analyticsService.get());

                    case 17: // nl.obleria.npo.luister.playedtracks.PlayedTrackItemViewModel
                        return new PlayedTrackItemViewModel((AnalyticsService) singletonCImpl.analyticsService.get());

                    case 18: // nl.obleria.npo.luister.playedtracks.PlayedTracksViewModel
                        return new PlayedTracksViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), (PlayedTracksRepository) singletonCImpl.playedTracksRepository.get(), (NowPlayingRepository) singletonCImpl.nowPlayingRepository.get(), (ChannelService) singletonCImpl.channelService.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 19: // nl.obleria.npo.luister.player.info.PlayerPlayedTracksViewModel
                        return new PlayerPlayedTracksViewModel((PlayedTracksRepository) singletonCImpl.playedTracksRepository.get(), (ChannelService) singletonCImpl.channelService.get());

                    case 20: // nl.obleria.npo.luister.queue.PlayerQueueViewModel
                        return new PlayerQueueViewModel((AnalyticsService) singletonCImpl.analyticsService.get());

                    // Takes twelve arguments, more than any other case. On an empty graph this one
                    // ViewModel creates 26 singletons, including id 32 (with 33), id 35 (with 28
                    // and the 17/18 pair), id 14 with the whole auth chain, and id 25 with 26, 0
                    // and 1.
                    case 21: // nl.obleria.npo.luister.player.PlayerViewModel
                        return new PlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), (NowPlayingRepository) singletonCImpl.nowPlayingRepository.get(), (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(), (FavoritesManager) singletonCImpl.favoritesManager.get(), (OfflineManager) singletonCImpl.offlineManagerImplProvider.get(), (PlayerItemQueueManager) singletonCImpl.playerItemQueueManagerProvider.get(), (SleepTimerRepository) singletonCImpl.sleepTimerRepository.get(), (RadioRepository) singletonCImpl.radioRepository.get(), (PodcastRepository) singletonCImpl.podcastRepository.get(), (ChannelService) singletonCImpl.channelService.get(), (AnalyticsService) singletonCImpl.analyticsService.get(), (DataStoreManager) singletonCImpl.dataStoreManager.get());

                    case 22: // nl.obleria.npo.luister.podcast.category.PodcastCategoriesViewModel
                        return new PodcastCategoriesViewModel((PodcastRepository) singletonCImpl.podcastRepository.get());

                    case 23: // nl.obleria.npo.luister.podcast.category.overview.PodcastCategoryOverviewViewModel
                        return new PodcastCategoryOverviewViewModel((PodcastRepository) singletonCImpl.podcastRepository.get(), (FavoritesManager) singletonCImpl.favoritesManager.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 24: // nl.obleria.npo.luister.podcast.detail.PodcastDetailViewModel
                        return new PodcastDetailViewModel((PodcastRepository) singletonCImpl.podcastRepository.get(), (FavoritesManager) singletonCImpl.favoritesManager.get(), (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(), (OfflineManager) singletonCImpl.offlineManagerImplProvider.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 25: // nl.obleria.npo.luister.podcast.overview.PodcastOverviewViewModel
                        return new PodcastOverviewViewModel((PodcastRepository) singletonCImpl.podcastRepository.get(), (FavoritesManager) singletonCImpl.favoritesManager.get());

                    case 26: // nl.obleria.npo.luister.podcast.top50.PodcastTop50ViewModel
                        return new PodcastTop50ViewModel((PodcastRepository) singletonCImpl.podcastRepository.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 27: // nl.obleria.npo.luister.programs.detail.ProgramDetailViewModel
                        return new ProgramDetailViewModel((ProgramRepository) singletonCImpl.programRepository.get(), (FavoritesManager) singletonCImpl.favoritesManager.get(), (PlayerItemProgressRepository) singletonCImpl.playerItemProgressRepository.get(), (OfflineManager) singletonCImpl.offlineManagerImplProvider.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 28: // nl.obleria.npo.luister.programs.ProgramsViewModel
                        return new ProgramsViewModel((ProgramRepository) singletonCImpl.programRepository.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 29: // nl.obleria.npo.luister.search.SearchViewModel
                        return new SearchViewModel((PodcastRepository) singletonCImpl.podcastRepository.get(), (SearchRepository) singletonCImpl.searchRepository.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    // The only ViewModel case that reads id 13. Opening it on a fresh graph builds
                    // ids 18 to 13 together with ids 10 and 11.
                    case 30: // nl.obleria.npo.luister.settings.SettingsViewModel
                        return new SettingsViewModel((DataStoreManager) singletonCImpl.dataStoreManager.get(), (FirebaseTopicSubscriptionManager) singletonCImpl.firebaseTopicSubscriptionManager.get(), (FavoritesManager) singletonCImpl.favoritesManager.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    case 31: // nl.obleria.npo.luister.sleeptimer.SleepTimerViewModel
                        return new SleepTimerViewModel((SleepTimerRepository) singletonCImpl.sleepTimerRepository.get(), (AnalyticsService) singletonCImpl.analyticsService.get());

                    // Ids outside 0 to 31 fail here on get(), not when the provider is created.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component. Its injectors copy singletons into five activity types, and
     * getHiltInternalFactoryFactory links the activity's ViewModel requests to a new
     * ViewModelBuilder.
     */
    private static final class ActivityCImpl extends MainComponent {

        private final ActivityCImpl activityCImpl = this;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Sets ChannelService first and then DataStoreManager. On a fresh graph the first call
         * completes ids 6, 5, 8, 7, then 1 and 0.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivityInjections.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            MainActivityInjections.setDataStoreManager(instance, (DataStoreManager) singletonCImpl.dataStoreManager.get());
            return instance;
        }

        /**
         * Reads id 13, so the first onboarding injection builds ids 0 to 2, 10, 11 and 13 to 18.
         */
        private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
            OnboardingActivityInjector.setDataStoreManager(instance, (DataStoreManager) singletonCImpl.dataStoreManager.get());
            OnboardingActivityInjector.setFirebaseTopicSubscriptionManager(instance, (FirebaseTopicSubscriptionManager) singletonCImpl.firebaseTopicSubscriptionManager.get());
            OnboardingActivityInjector.setAnalyticsService(instance, (AnalyticsService) singletonCImpl.analyticsService.get());
            return instance;
        }

        private ActivityCImpl(SingletonCImpl singletonCImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Receives the cached id 10 instance, the same one that appAuthStore() passes to
         * AppAuthStoreModule for the login ViewModel's use cases.
         */
        private AccountActivity injectAccountActivity(AccountActivity instance) {
            AccountActivityInjector.setAppAuthDataRepository(instance, (AppAuthDataRepository) singletonCImpl.appAuthDataRepositoryProvider.get());
            return instance;
        }

        private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
            BrowserActivityInjector.setDownloadSaver(instance, (DownloadSaver) singletonCImpl.downloadSaverProvider.get());
            return instance;
        }

        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivityInjections.setDataStoreManager(instance, (DataStoreManager) singletonCImpl.dataStoreManager.get());
            return instance;
        }

        /**
         * Built anew on every call. Maps.asMap turns the key names into a map view with true for
         * each name, LazyClassKeyMap keys it by class, and a new ViewModelBuilder carries this
         * activity's two parents. A class whose name is not in getViewModelKeys() has no entry
         * here.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    LazyClassKeyMap.of(Maps.asMap(getViewModelKeys(), key -> true)),
                    new ViewModelBuilder(singletonCImpl, activityRetainedCImpl));
        }

        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        @Override
        public void inject(BrowserActivity browserActivity) {
            injectBrowserActivity(browserActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        @Override
        public void inject(AccountActivity accountActivity) {
            injectAccountActivity(accountActivity);
        }

        @Override
        public void inject(OnboardingActivity onboardingActivity) {
            injectOnboardingActivity(onboardingActivity);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Guava's ImmutableSet.of takes six single elements and then an array, so the 32 keys are
         * split 6 + 26, and a new key goes into the array. ImmutableSet drops duplicates, so two
         * providers that return the same name would leave fewer than 32 keys.
         */
        public Set<String> getViewModelKeys() {
            return ImmutableSet.of(AccountMenuViewModelKey.provide(), AppEventViewModelKey.provide(), BrowserViewModelKey.provide(), ClassicalConcertDetailViewModelKey.provide(), ClassicalConcertsViewModelKey.provide(), ClassicalPerformanceViewModelKey.provide(),
                    new String[]{ClassicalPlaylistDetailViewModelKey.provide(), ClassicalPlaylistsViewModelKey.provide(), DownloadsViewModelKey.provide(), EpisodeViewModelKey.provide(), FavoriteListViewModelKey.provide(), GuideViewModelKey.provide(), HomeViewModelKey.provide(),
                    LibraryViewModelKey.provide(), LoginRegisterModalViewModelKey.provide(), MainViewModelKey.provide(), PlaybackSpeedViewModelResolver.provide(), PlayedTrackItemViewModelKey.provide(), PlayedTracksViewModelKey.provide(), PlayerPlayedTracksViewModelKey.provide(), PlayerQueueViewModelKey.provide(),
                    PlayerViewModelResolver.provide(), PodcastCategoriesViewModelKeyProvider.viewModelName(), PodcastCategoryOverviewViewModelKey.provide(), PodcastDetailViewModelKey.provide(), PodcastOverviewViewModelKey.provide(), PodcastTop50ViewModelKey.provide(), ProgramDetailViewModelKey.provide(), ProgramsViewModelKey.provide(),
                    SearchViewModelKey.provide(), SettingsViewModelKey.provide(), SleepTimerViewModelKey.provide()});
        }
    }

    /**
     * Per-fragment component. It only injects fragment members from the singleton graph and
     * forwards ViewModel factory requests to its activity. Many of its inject methods have empty
     * bodies.
     */
    private static final class FragmentCImpl extends ComponentBase {

        private final FragmentCImpl fragmentCImpl = this;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Sets analytics and then FavoritesManager. The second pulls in ids 1, 10, 11 and 14 to 18
         * on first use.
         */
        private HomeFragment injectHomeFragment2(HomeFragment instance) {
            HomeFragment_MembersInjector.setAnalyticsService(instance, (AnalyticsService) singletonCImpl.analyticsService.get());
            HomeFragment_MembersInjector.setFavoritesManager(instance, (FavoritesManager) singletonCImpl.favoritesManager.get());
            return instance;
        }

        private FragmentCImpl(SingletonCImpl singletonCImpl,
                              ActivityRetainedCImpl activityRetainedCImpl,
                              ActivityCImpl activityCImpl, Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Nine of the private injectors here set only ChannelService, each through its own
         * injector class, so they all share the one cached id 7.
         */
        private AccountMenuFragment injectAccountMenuFragment(AccountMenuFragment instance) {
            AccountMenuFragment_MembersInjector.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        private ClassicalPlaylistsFragment injectClassicalPlaylistsFragment(
                ClassicalPlaylistsFragment instance) {
            ClassicalPlaylistsFragment_MembersInjector.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        private GuideFragment injectGuideFragment(GuideFragment instance) {
            GuideFragment_MembersInjector.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        /**
         * Calls injectFavoritesManager where other injectors use set-prefixed names. Either way it
         * passes the cached id 14.
         */
        private LibraryFragment injectLibraryFragment2(LibraryFragment instance) {
            LibraryFragment_MembersInjector.injectFavoritesManager(instance, (FavoritesManager) singletonCImpl.favoritesManager.get());
            return instance;
        }

        private PlayerControlSheetFragment injectPlayerControlSheetFragment(
                PlayerControlSheetFragment instance) {
            PlayerControlSheetInjector.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        private PlayerProgramInfoFragment injectPlayerProgramInfoFragment(
                PlayerProgramInfoFragment instance) {
            PlayerProgramInfoFragment_MembersInjector.setAnalyticsService(instance, (AnalyticsService) singletonCImpl.analyticsService.get());
            return instance;
        }

        private PodcastCategoriesFragment injectPodcastCategoriesFragment(
                PodcastCategoriesFragment instance) {
            PodcastCategoriesFragment_MembersInjector.injectChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        private PodcastCategoryOverviewFragment injectPodcastCategoryOverviewFragment(
                PodcastCategoryOverviewFragment instance) {
            PodcastCategoryOverviewFragment_MembersInjector.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        private PodcastOverviewFragment injectPodcastOverviewFragment(PodcastOverviewFragment instance) {
            PodcastOverviewFragment_MembersInjector.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        private PodcastTop50Fragment injectPodcastTop50Fragment(PodcastTop50Fragment instance) {
            PodcastTop50Fragment_MembersInjector.setAnalyticsService(instance, (AnalyticsService) singletonCImpl.analyticsService.get());
            return instance;
        }

        private ProgramsFragment injectProgramsFragment(ProgramsFragment instance) {
            ProgramsFragment_MembersInjector.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
            SettingsFragment_MembersInjector.setChannelService(instance, (ChannelService) singletonCImpl.channelService.get());
            return instance;
        }

        /**
         * Delegates so that every fragment in an activity uses that activity's key set. Each call
         * still builds a new factory object in ActivityCImpl.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * The body is empty, so AccountDataFragment receives no members from this component. The
         * same holds for every other inject method here whose body is empty.
         */
        @Override
        public void inject(AccountDataFragment accountDataFragment) {
        }

        @Override
        public void inject(AccountMenuFragment accountMenuFragment) {
            injectAccountMenuFragment(accountMenuFragment);
        }

        @Override
        public void inject(ClassicalConcertDetailFragment classicalConcertDetailFragment) {
        }

        @Override
        public void inject(ClassicalConcertsFilterFragment classicalConcertsFilterFragment) {
        }

        @Override
        public void inject(ClassicalConcertsFragment classicalConcertsFragment) {
        }

        @Override
        public void inject(ClassicalPerformanceBottomSheet classicalPerformanceBottomSheet) {
        }

        @Override
        public void inject(ClassicalPlaylistDetailFragment classicalPlaylistDetailFragment) {
        }

        @Override
        public void inject(ClassicalPlaylistsFragment classicalPlaylistsFragment) {
            injectClassicalPlaylistsFragment(classicalPlaylistsFragment);
        }

        /**
         * Named injectDownloadList rather than inject, and it is also empty. Callers must use the
         * exact name the base type declares.
         */
        @Override
        public void injectDownloadList(DownloadListFragment downloadListFragment) {
        }

        @Override
        public void injectDownloadsEdit(DownloadsEditFragment downloadsEditFragment) {
        }

        @Override
        public void inject(FavoriteListFragment favoriteListFragment) {
        }

        @Override
        public void inject(GuideFragment guideFragment) {
            injectGuideFragment(guideFragment);
        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
            injectHomeFragment2(homeFragment);
        }

        @Override
        public void injectLibraryFragment(LibraryFragment libraryFragment) {
            injectLibraryFragment2(libraryFragment);
        }

        @Override
        public void injectLoginRegisterModalFragment(LoginRegisterModalFragment loginRegisterModalFragment) {
        }

        @Override
        public void inject(MoreOptionsFragment moreOptionsFragment) {
        }

        /**
         * injectFragment is overloaded. This overload, for PlaybackSpeedSelectorFragment, does
         * nothing, while the PodcastCategoriesFragment overload sets ChannelService. The
         * argument's static type decides which one runs.
         */
        @Override
        public void injectFragment(PlaybackSpeedSelectorFragment playbackSpeedSelectorFragment) {
        }

        @Override
        public void inject(PlayedTracksFragment playedTracksFragment) {
        }

        /**
         * Named differently from inject, but it performs the same member injection for
         * PlayerControlSheetFragment.
         */
        @Override
        public void bindControlSheet(PlayerControlSheetFragment playerControlSheetFragment) {
            injectPlayerControlSheetFragment(playerControlSheetFragment);
        }

        @Override
        public void inject(PlayerProgramInfoFragment playerProgramInfoFragment) {
            injectPlayerProgramInfoFragment(playerProgramInfoFragment);
        }

        @Override
        public void inject(PlayerQueueFragment playerQueueFragment) {
        }

        @Override
        public void inject(PodcastCategoriesFilterFragment podcastCategoriesFilterFragment) {
        }

        @Override
        public void injectFragment(PodcastCategoriesFragment podcastCategoriesFragment) {
            injectPodcastCategoriesFragment(podcastCategoriesFragment);
        }

        @Override
        public void inject(PodcastCategoryOverviewFragment podcastCategoryOverviewFragment) {
            injectPodcastCategoryOverviewFragment(podcastCategoryOverviewFragment);
        }

        @Override
        public void inject(PodcastDetailFragment podcastDetailFragment) {
        }

        @Override
        public void inject(PodcastOverviewFragment podcastOverviewFragment) {
            injectPodcastOverviewFragment(podcastOverviewFragment);
        }

        @Override
        public void inject(PodcastTop50Fragment podcastTop50Fragment) {
            injectPodcastTop50Fragment(podcastTop50Fragment);
        }

        @Override
        public void inject(ProgramDetailFragment programDetailFragment) {
        }

        @Override
        public void inject(ProgramsFragment programsFragment) {
            injectProgramsFragment(programsFragment);
        }

        @Override
        public void injectSearchFragment(SearchFragment searchFragment) {
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
            injectSettingsFragment2(settingsFragment);
        }

        @Override
        public void injectSettingsOptionsFragment(SettingsOptionsFragment settingsOptionsFragment) {
        }

        @Override
        public void inject(SleepTimerBottomSheetFragment sleepTimerBottomSheetFragment) {
        }

        @Override
        public void injectSleepTimerFragment(SleepTimerFragment sleepTimerFragment) {
        }
    }

    /**
     * Builds one ServiceCImpl. service(...) must be called before build().
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {

        private Service service;

        private final SingletonCImpl singletonCImpl;

        @Override
        public ServiceComponentBase build() {
            // Fails if service(...) was never called. A null argument is already rejected earlier,
            // in service(...).
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = (Service) Preconditions.checkNotNull(service);
            return this;
        }
    }

    /**
     * Collects the two inputs for a ViewModelCImpl. Each setter rejects null and returns this for
     * chaining.
     */
    private static final class ViewModelBuilder implements ViewModelComponentBuilder {

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ReceiverComponentBase build() {
            // The checks run in order, so a missing SavedStateHandle is reported before a missing
            // lifecycle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        private ViewModelBuilder(SingletonCImpl singletonCImpl,
                                 ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle2) {
            this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle2);
            return this;
        }
    }

    /**
     * Carries all three parents so that FragmentCImpl can reach its activity's factory.
     * fragment(...) must be called before build().
     */
    private static final class FragmentBuilder implements FragmentComponentBuilder {

        private Fragment fragment;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        @Override
        public ComponentBase build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }

        private FragmentBuilder(SingletonCImpl singletonCImpl,
                                ActivityRetainedCImpl activityRetainedCImpl,
                                ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builds one ActivityCImpl. activity(...) must be called before build(), and each build shares
     * the retained component passed in here.
     */
    private static final class ActivityBuilder implements ActivityComponentBuilder {

        private Activity activity;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public MainComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }

        private ActivityBuilder(SingletonCImpl singletonCImpl,
                                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * Unlike the other builders it has no required input: build() always succeeds and returns a
     * new ActivityRetainedCImpl on each call.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

        private final SingletonCImpl singletonCImpl;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * The holder is not needed here: no binding of this graph reads a SavedStateHandle.
         */
        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            return new ActivityRetainedCImpl(singletonCImpl);
        }
    }
}
