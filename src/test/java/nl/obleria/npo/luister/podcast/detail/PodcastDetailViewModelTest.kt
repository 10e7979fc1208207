/*
 * Checks that the podcast detail view model pages episodes into an EpisodesAdapter in its own sort
 * order. The owner's lifecycle is RESUMED, so observing delivers each PagingData to submitData.
 * The names are read from the adapter's snapshot.
 */
package nl.obleria.npo.luister.podcast.detail

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import nl.obleria.npo.luister.TestGraph
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.util.sort.SortOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastDetailViewModelTest {
    private val graph = TestGraph()
    private val viewModel = PodcastDetailViewModel(graph.podcasts, graph.favorites, graph.progress, graph.offline, graph.analytics)
    /**
     * A registry already in RESUMED makes the observer active as soon as it is added.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val adapter = EpisodesAdapter({}, {})

    private fun names() = adapter.snapshot().items.map { it.name }

    @Test
    fun podcastOpenedByIdListsItsEpisodesInItsOwnOrderAndResortsOnChoice() {
        viewModel.episodes.observe(owner) { adapter.submitData(owner.lifecycle, it) }

        viewModel.getPodcastById("f1")
        // The podcast's three episodes must reach the adapter before anything is asserted.
        graph.until { adapter.itemCount == 3 }

        assertEquals(DataState.SUCCESS, viewModel.dataState.value)
        assertEquals("Het Verhaal van de Stad", viewModel.podcast.value?.name)
        // A serial podcast offers its own order first: oldest first.
        assertEquals(listOf(SortOption.Serial, SortOption.Episodic), viewModel.sortOptions)
        assertEquals(listOf("De eerste muur", "Handel aan het water", "De grote brand"), names())

        // The episodic order is newest first. The wait ends once the newest episode is first in
        // the list.
        viewModel.sortItems(SortOption.Episodic)
        graph.until { names().first() == "De grote brand" }
        assertEquals(listOf("De grote brand", "Handel aan het water", "De eerste muur"), names())
    }
}
