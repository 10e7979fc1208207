/*
 * Builds the player's shared objects for Robolectric tests, wired as the running app wires them.
 * Kotlin runs property initializers and the init block in declaration order. So the stub server is
 * started and the player library initialized after `context` and `npoTag` exist, and before any
 * client or repository below is created. A single Apollo client, preferences data store and
 * database module feed the services, repositories and managers, and each instance is shared by
 * everything built after it. `playerViewModel()` and `player()` make new objects over those shared
 * instances on every call, and `idleUntil` pumps the main looper while other threads finish their
 * work.
 */
package nl.obleria.npo.luister.player

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.config.ApiConfig
import app.di2.DatabaseModule
import app.di2.NetworkModule
import app.di2.PlayerFactoryModule
import app.player.setup.PlayerInitializer
import com.apollographql.apollo3.ApolloClient
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import nl.obleria.npo.luister.data.repository.ChannelRepository
import nl.obleria.npo.luister.data.repository.FavoritesRepository
import nl.obleria.npo.luister.data.repository.NowPlayingRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.data.repository.RadioRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.data.service.OfflineManagerImpl
import nl.obleria.npo.luister.data.service.PlayerItemQueueManagerImpl
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.sleeptimer.SleepTimerRepository
import nl.telmelia.player.library.domain.analytics.model.PageConfiguration
import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.player.library.presentation.model.NPOPlayerConfig
import nl.telmelia.tag.sdk.NpoTag
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import player.analytics.PlayerPageTrackerProvider
import stubserver.StubServer

/**
 * The player's singletons as the app component builds them, on the server stand-in and a fresh
 * database, so that tests run the program's own classes together.
 */
class PlayerGraph {
    /**
     * The Robolectric application, and the context for every Android-backed member below.
     */
    val context = RuntimeEnvironment.getApplication()
    /**
     * One tag instance, handed to `PlayerInitializer` in the init block and assigned to
     * `analyticsService`, so both report through the same tag.
     */
    val npoTag: NpoTag = NpoTag.builder().withContext(context).withBrand("luister", 1).withPlatform("app", "test").build()

    /**
     * This block has to stay between `npoTag` and `apollo`: moving it down would create the
     * clients before the stub server runs and before the player library is initialized.
     */
    init {
        StubServer.start()
        PlayerInitializer.initialize(context, Environment.PROD, null, npoTag)
    }

    /**
     * Read after the init block has run; every repository and the channel service below use this
     * single client.
     */
    val apollo: ApolloClient = ApolloClient.Builder().serverUrl(ApiConfig.environment().graphqlUrl).build()
    val channelService = ChannelService(context, ChannelRepository(apollo))
    /**
     * The store does its file work on its own single-thread executor. `dataStoreManager` and
     * `favoritesManager` both wrap this same instance, so they see the same preferences file.
     */
    val dataStore = PreferenceDataStoreFactory.create(scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())) {
        context.preferencesDataStoreFile("player-test")
    }
    val dataStoreManager = DataStoreManager(dataStore)
    /**
     * Used only to provide DAOs for the progress, offline and queue-position data below.
     */
    private val database = DatabaseModule()
    val podcastRepository = PodcastRepository(apollo, channelService)
    val progressRepository = PlayerItemProgressRepository(database.provideAuxDao(context), podcastRepository, ProgramRepository(apollo, channelService), Dispatchers.IO)
    /**
     * Built before `queueManager`, which takes it as a dependency.
     */
    val offlineManager = OfflineManagerImpl(database.provideOfflineDao(context), dataStoreManager, Dispatchers.IO, PlayerFactoryModule.providePlayerFactory())
    val queueManager = PlayerItemQueueManagerImpl(database.provideQueuePositionDao(context), podcastRepository, Dispatchers.IO, offlineManager)
    /**
     * Favorites go over Retrofit, unlike the GraphQL repositories, with an `OkHttpClient` of their
     * own.
     */
    val favoritesRepository = FavoritesRepository(NetworkModule().provideRetrofit(OkHttpClient()), Dispatchers.IO)
    val favoritesManager = FavoritesManager(dataStore, favoritesRepository)
    /**
     * `also` assigns the tag before the service is handed to anything.
     */
    val analyticsService = AnalyticsService(context).also { it.assignNpoTag(npoTag) }
    val sleepTimerRepository = SleepTimerRepository(context, dataStoreManager)

    /**
     * Each call makes a new view model with its own now-playing and radio repositories. Everything
     * else is the graph's shared instance, so state kept there carries over between view models
     * from one graph.
     */
    fun playerViewModel() = PlayerViewModel(
        context, NowPlayingRepository(apollo, channelService), progressRepository, favoritesManager, offlineManager, queueManager,
        sleepTimerRepository, RadioRepository(apollo, OkHttpClient()), podcastRepository, channelService, analyticsService, dataStoreManager,
    )

    /** A player as PlayerService creates it. */
    fun player() = PlayerInitializer.createPlayer(context, PlayerPageTrackerProvider.createPageTracker(PageConfiguration("default")), NPOPlayerConfig(false))

    /** Runs the main looper until [done] holds, for at most 60 s of wall time (network calls run on their own threads). */
    fun idleUntil(done: () -> Boolean) {
        // The deadline is fixed once; time spent in `done()` counts against it.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            // `done()` is checked before this line, so a condition that already holds returns
            // without idling. Otherwise this throws `IllegalStateException` "timed out" once 60 s
            // have passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the tasks posted to the main looper; the 20 ms sleep then gives background
            // threads time to post more.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
