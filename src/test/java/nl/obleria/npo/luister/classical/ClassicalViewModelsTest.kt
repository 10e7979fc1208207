/*
 * Exercises the classical-music view models the way their screens drive them. They all read
 * through one ClassicalRepository over a single ApolloClient aimed at ApiConfig's GraphQL URL,
 * with StubServer started first. Paged lists are checked by feeding each LiveData of PagingData
 * into the screen's own adapter and polling that adapter's snapshot. Single values are polled from
 * LiveData through waitFor, which drains the Robolectric main looper between tries. Detail view
 * models each get a fresh progress repository over an in-memory Room database, and favourites go
 * through a FavoritesManager whose preferences DataStore file name differs per test.
 */
package nl.obleria.npo.luister.classical

import adapters.ClassicalConcertsAdapter
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.room.Room
import app.config.ApiConfig
import app.playlist.ui.PlaylistAdapter
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.Dispatchers
import nl.obleria.npo.luister.classical.concerts.ClassicalConcertsViewModel
import nl.obleria.npo.luister.classical.concerts.detail.ClassicalConcertDetailViewModel
import nl.obleria.npo.luister.classical.performance.ClassicalPerformanceViewModel
import nl.obleria.npo.luister.classical.playlist.ClassicalPlaylistsViewModel
import nl.obleria.npo.luister.classical.playlist.detail.ClassicalPlaylistDetailViewModel
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.ClassicalPerformanceType
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.repository.ChannelRepository
import nl.obleria.npo.luister.data.repository.ClassicalRepository
import nl.obleria.npo.luister.data.repository.FavoritesRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.data.room_database.AppDatabase
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.data.service.OfflineManagerImpl
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.util.sort.SortOption
import offlinemanagerimpl.RemoteSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubserver.StubServer

/** The classical screens' view models against the server stand-in, as the screens drive them. */
@RunWith(RobolectricTestRunner::class)
class ClassicalViewModelsTest {
    /**
     * Kotlin runs init blocks and property initialisers in textual order, so this block sits above
     * the fields and starts the server before the client and repositories below are built.
     */
    init {
        StubServer.start()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val apollo = ApolloClient.Builder().serverUrl(ApiConfig.environment().graphqlUrl).build()
    private val repository = ClassicalRepository(apollo)
    private val analytics = AnalyticsService(context)

    /**
     * Builds a new PlayerItemProgressRepository on each call, over a fresh in-memory database, so
     * no progress rows pass from one view model to another. Its podcast and programme repositories
     * share the ChannelService made here.
     */
    private fun progress(): PlayerItemProgressRepository {
        val channels = ChannelService(context, ChannelRepository(apollo))
        val dao = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build().getPlayerItemProgressDao()
        return PlayerItemProgressRepository(dao, PodcastRepository(apollo, channels), ProgramRepository(apollo, channels), Dispatchers.IO)
    }

    /** Runs the main looper until [read] gives a value. */
    private fun <T : Any> waitFor(read: () -> T?): T {
        // Tries at most 300 times with 50 ms sleeps, about 15 seconds in all, before failing.
        // Idling the main looper first lets queued main-thread work, such as posted LiveData
        // values, land before read is checked. The return inside let leaves waitFor itself, which
        // is allowed because repeat is inline.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no value in time")
    }

    /** The names the screen's adapter shows once the pages of [pages] arrive. */
    private fun <T : Any> names(adapter: PagingDataAdapter<T, *>, pages: LiveData<PagingData<T>>, name: (T) -> String?): List<String?> {
        // Each PagingData the LiveData emits is handed to the adapter under the process lifecycle.
        // The snapshot counts as ready only once it is non-empty, so a list that stays empty ends
        // in the timeout instead of returning an empty list.
        pages.observeForever { adapter.submitData(ProcessLifecycleOwner.get().lifecycle, it) }
        return waitFor { adapter.snapshot().items.takeIf { it.isNotEmpty() }?.map(name) }
    }

    @Test
    fun playlistsComeInTheChosenOrderAndADetailListsItsPerformancesAndBecomesAFavourite() {
        val viewModel = ClassicalPlaylistsViewModel(repository, analytics)
        // The default order puts Kamermuziek bij kaarslicht before Barok voor de ochtend. After
        // sortItems with the A to Z option, the same LiveData must emit the pair alphabetically,
        // read here through a new adapter.
        assertEquals(listOf("Kamermuziek bij kaarslicht", "Barok voor de ochtend"), names(PlaylistAdapter { _, _ -> }, viewModel.playlists) { it.name })
        viewModel.sortItems(SortOption.AlphabeticAZbyTitle)
        assertEquals(listOf("Barok voor de ochtend", "Kamermuziek bij kaarslicht"), names(PlaylistAdapter { _, _ -> }, viewModel.playlists) { it.name })

        val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("classical-favourites") }
        val favourites = FavoritesManager(store, FavoritesRepository(Retrofit.Builder().baseUrl("https://profile.api.example/").build(), Dispatchers.IO))
        val detail = ClassicalPlaylistDetailViewModel(repository, favourites, progress(), analytics)
        // An observer is attached to isFavorite before the load and left in place, and
        // isFavorite.value is read directly further down.
        detail.isFavorite.observeForever {}
        detail.getClassicalPlaylistById("cpl1")
        // Any state other than LOADING ends the wait, an error included; the assertions below then
        // tell success apart.
        waitFor { detail.dataState.value?.takeIf { it != DataState.LOADING } }
        assertEquals(listOf("Cellosuite nr. 1" to 1140L, "Orkestsuite nr. 3" to 1320L), detail.performances.value!!.map { it.name to it.fileDuration })
        assertEquals(false, detail.isFavorite.value)
        // Toggling a playlist that was not a favourite must turn isFavorite true. takeIf gives
        // null while it is still false, so waitFor keeps polling.
        detail.toggleFavorite(detail.playlist.value!!)
        waitFor { detail.isFavorite.value?.takeIf { it } }
    }

    @Test
    fun theProgrammeFilterNarrowsTheConcertsAndADetailCarriesItsCredits() {
        val viewModel = ClassicalConcertsViewModel(repository, analytics)
        // The programme list starts with the Alles entry ahead of Het Avondconcert. Filtering by
        // that second entry must leave only Zomeravondconcert of the two concerts.
        val programmes = waitFor { viewModel.programs.value }
        assertEquals(listOf("Alles", "Het Avondconcert"), programmes.map { it.name })
        assertEquals(listOf("Zomeravondconcert", "Bach in de Concertzaal"), names(ClassicalConcertsAdapter { _, _ -> }, viewModel.concerts) { it.name })
        viewModel.filterByProgram(programmes[1])
        assertEquals(listOf("Zomeravondconcert"), names(ClassicalConcertsAdapter { _, _ -> }, viewModel.concerts) { it.name })

        // The concert itself arrives in concertLiveData, and its performances in
        // concertIdLiveData, which holds a list.
        val detail = ClassicalConcertDetailViewModel(repository, FavoritesManager(
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("classical-concert") },
            FavoritesRepository(Retrofit.Builder().baseUrl("https://profile.api.example/").build(), Dispatchers.IO)), progress(), analytics)
        detail.getClassicalConcertById("cc1")
        val concert = waitFor { detail.concertLiveData.value }
        assertEquals(listOf("Omroep Noord"), concert.broadcasterNames)
        assertEquals(listOf("Pianotrio in g"), detail.concertIdLiveData.value!!.map { it.name })
    }

    @Test
    fun thePerformanceSheetOfThePlayingItemShowsItsCredits() {
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        // The offline manager gets its own in-memory database and DataStore file, separate from
        // the database inside progress().
        val offline = OfflineManagerImpl(database.getOfflinePlayerItemDao(),
            DataStoreManager(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("classical-offline") }), Dispatchers.IO, RemoteSource(context))
        val viewModel = ClassicalPerformanceViewModel(repository, offline, progress(), analytics)

        // Only type, id and feedId are given, so the view model must fill in the rest. The
        // expected parentId equals the given feedId, cc1, and each credit list is compared by
        // name.
        viewModel.setClassicalPerformanceWithPlayerItem(ClassicalPerformance(type = ClassicalPerformanceType.CONCERT, id = "perf2", feedId = "cc1"))
        val performance = waitFor { viewModel.performanceState.value }
        assertEquals(listOf("Pianotrio in g", "Kamermuziek bij kaarslicht", "cc1"), listOf(performance.name, performance.feedName, performance.parentId))
        assertEquals(listOf("Clara Schumann"), performance.composerNames)
        assertEquals(listOf("Eva Jansen (piano)"), performance.performerInstrumentNames)
        assertEquals(listOf("Karel Dekker"), performance.conductorNames)
        assertEquals(listOf("Het Stedelijk Orkest"), performance.orchestraNames)
    }
}
