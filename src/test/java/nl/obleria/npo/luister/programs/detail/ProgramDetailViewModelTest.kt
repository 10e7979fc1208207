/*
 * Checks the programme detail view model paging a programme's broadcasts into an EpisodesAdapter.
 * The broadcasts are compared by their from value, newest first, and must be in ascending order
 * after the Oldest sort. Fragment items sit between the broadcasts and are left out of the order
 * check.
 */
package nl.obleria.npo.luister.programs.detail

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import nl.obleria.npo.luister.TestGraph
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.EpisodeType
import nl.obleria.npo.luister.podcast.detail.EpisodesAdapter
import nl.obleria.npo.luister.util.sort.SortOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramDetailViewModelTest {
    private val graph = TestGraph()
    private val viewModel = ProgramDetailViewModel(graph.programs, graph.favorites, graph.progress, graph.offline, graph.analytics)
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val adapter = EpisodesAdapter({}, {})

    /**
     * Keeps only PROGRAM items and takes their from value, which must not be null.
     */
    private fun broadcasts() = adapter.snapshot().items.filter { it.type == EpisodeType.PROGRAM }.map { it.from!! }

    @Test
    fun programmeOpenedByIdListsItsBroadcastsWithFragmentsNewestFirstAndResorts() {
        viewModel.episodes.observe(owner) { adapter.submitData(owner.lifecycle, it) }

        viewModel.loadProgramById("r1-ochtend")
        graph.until { adapter.itemCount > 0 }

        assertEquals(DataState.SUCCESS, viewModel.state.value)
        assertEquals("Ochtendeditie", viewModel.program.value?.name)
        val items = adapter.snapshot().items
        // At least seven broadcasts are expected.
        assertTrue(broadcasts().size >= 7)
        // Newest first means the from values are in descending order.
        assertEquals(broadcasts().sortedDescending(), broadcasts())
        // Each broadcast is followed by its fragment.
        assertEquals(EpisodeType.FRAGMENT, items[1].type)
        assertEquals("Gesprek over het weer", items[1].name)

        viewModel.sortItems(SortOption.Oldest)
        // The wait ends once the first broadcast is older than the last, which means the order has
        // flipped.
        graph.until { broadcasts().let { it.isNotEmpty() && it.first() < it.last() } }
        assertEquals(broadcasts().sorted(), broadcasts())
    }
}
