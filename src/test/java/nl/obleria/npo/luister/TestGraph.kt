/*
 * Builds the app's repositories and managers by hand from the app's DI modules, against
 * StubServer, for tests that drive them without any screen. Property initializers run in
 * declaration order, so the network client, database module and data store exist before the
 * repositories that take them, and channels exists before podcasts and programs. until pumps the
 * main looper while background calls finish.
 */
package nl.obleria.npo.luister

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.auth.AuthProvider
import app.di2.DatabaseModule
import app.di2.NetworkModule
import kotlinx.coroutines.Dispatchers
import nl.obleria.npo.luister.data.repository.ChannelRepository
import nl.obleria.npo.luister.data.repository.FavoritesRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.data.service.OfflineManagerImpl
import nl.obleria.npo.luister.favorites.FavoritesManager
import offlinemanagerimpl.RemoteSource
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The repositories and managers of the screens, joined as the app's component joins them, on the server stand-in. */
class TestGraph {
    val context = RuntimeEnvironment.getApplication()
    private val network = NetworkModule()
    private val apollo = network.createCachedApolloClient(AuthProvider())
    private val database = DatabaseModule()
    /**
     * Stored in a preferences file named "test"; FavoritesManager and DataStoreManager share this
     * one instance.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("test") }
    val channels = ChannelService(context, ChannelRepository(apollo))
    val podcasts = PodcastRepository(apollo, channels)
    val programs = ProgramRepository(apollo, channels)
    val favorites = FavoritesManager(dataStore, FavoritesRepository(network.provideRetrofit(OkHttpClient()), Dispatchers.IO))
    val progress = PlayerItemProgressRepository(database.provideAuxDao(context), podcasts, programs, Dispatchers.IO)
    val offline = OfflineManagerImpl(database.provideOfflineDao(context), DataStoreManager(dataStore), Dispatchers.IO, RemoteSource(context))
    val analytics = AnalyticsService(context)

    /**
     * init runs after every property initializer, so the server is started once the whole graph is
     * built.
     */
    init {
        StubServer.start()
    }

    /** Runs the main looper until [done] holds: the server's answers come back on other threads. */
    fun until(done: () -> Boolean) {
        // Waits up to 30 s of wall time. Each pass runs the queued main-looper tasks, checks done
        // and sleeps 10 ms; after the deadline done is checked once more, and the assert fails
        // with "timed out" if it is still false.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }
}
