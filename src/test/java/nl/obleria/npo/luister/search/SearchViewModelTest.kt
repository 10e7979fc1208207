/*
 * Builds the search view model on real repositories. The Apollo client comes from NetworkModule
 * against the stub server, search history lives in an in-memory Room database, and analytics gets
 * an NpoTag. Result pages are mapped to SearchItem and submitted to a SearchResultAdapter, so the
 * tests read what the list would show from its snapshot. The local waitFor polls because results
 * arrive through the network and the database.
 */
package nl.obleria.npo.luister.search

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.paging.map
import androidx.room.Room
import app.auth.AuthProvider
import app.di2.NetworkModule
import app.model.SearchItem
import app.model.SearchResult
import app.model.SearchedQuery
import nl.obleria.npo.luister.data.repository.ChannelRepository
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.SearchRepository
import nl.obleria.npo.luister.data.room_database.AppDatabase
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService
import nl.telmelia.tag.sdk.NpoTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    /**
     * Runs the main looper and sleeps 20 ms between checks, for at most 20 s. At the deadline it
     * returns without failing, so the assertions after it report a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The search screen's view model against the stub server, its results shown in the screen's adapter. */
    private fun openSearch(): Pair<SearchViewModel, SearchResultAdapter> {
        // The stub server is started before the Apollo client is created.
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val apollo = NetworkModule().createApolloClient(AuthProvider())
        val channels = ChannelService(context, ChannelRepository(apollo))
        // Each call gets a new in-memory database, so each test starts with no search history.
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val viewModel = SearchViewModel(
            PodcastRepository(apollo, channels), SearchRepository(apollo, channels, database.getSearchHistoryDao()),
            AnalyticsService(context).apply { assignNpoTag(NpoTag.builder().withContext(context).withBrand("luister", 1).withPlatform("app", "test").build()) }
        )
        val adapter = SearchResultAdapter({}, {})
        // observeForever needs no lifecycle. Each PagingData is mapped to SearchItem and submitted
        // under the process lifecycle.
        viewModel.searchResult.observeForever { adapter.submitData(ProcessLifecycleOwner.get().lifecycle, it.map { item -> item as SearchItem }) }
        return viewModel to adapter
    }

    @Test
    fun aWordListsTheMatchingItemsAndAnEmptyFocusedQueryListsTheHistory() {
        val (viewModel, adapter) = openSearch()
        // An empty observer keeps searchingState observed, so its value can be read below.
        viewModel.searchingState.observeForever {}

        viewModel.search("stad", emptyList())
        // The wait needs both items in the adapter and a total of 2 reported in the state.
        waitFor { adapter.snapshot().items.isNotEmpty() && viewModel.searchingState.value?.totals == 2 }

        // the podcast named "Het Verhaal van de Stad" and the episode that says "Hoe de stad begon"
        assertEquals(listOf("Het Verhaal van de Stad", "De eerste muur"), adapter.snapshot().items.map { (it as SearchResult).title })

        // The query is passed to getSuggestions, then the search is cleared and the bar is set to
        // searching.
        viewModel.getSuggestions(SearchedQuery("stad"))
        viewModel.clearSearch()
        viewModel.setSearching(true)
        // Expected afterwards: history of just stad, an empty query and the bar focused.
        waitFor { viewModel.searchingState.value?.recentSearchQueries == listOf("stad") && viewModel.searchingState.value?.searchQuery == "" }

        val state = viewModel.searchingState.value!!
        assertEquals(listOf("stad"), state.recentSearchQueries)
        assertEquals("" to true, state.searchQuery to state.searchBarHasFocus)
    }

    @Test
    fun aRefreshedResultListLoadsTheMatchingItemsAgain() {
        val (viewModel, adapter) = openSearch()
        viewModel.search("stad", emptyList())
        waitFor { adapter.snapshot().items.isNotEmpty() }

        // a refresh of the list asks the pager for a new source of the same search
        var presented = 0
        // Counts page updates, so the wait below ends only after the refresh has presented a new
        // list.
        adapter.addOnPagesUpdatedListener { presented++ }
        adapter.refresh()
        waitFor { presented > 0 }

        assertTrue("the refreshed list is presented", presented > 0)
        // The refreshed list must hold the same two results in the same order.
        assertEquals(listOf("Het Verhaal van de Stad", "De eerste muur"), adapter.snapshot().items.map { (it as SearchResult).title })
    }
}
