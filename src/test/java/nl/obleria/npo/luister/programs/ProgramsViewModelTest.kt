/*
 * Checks that the programmes view model loads the channel's programmes when it is created.
 * Choosing Z to A must list the same ten names in descending order.
 */
package nl.obleria.npo.luister.programs

import android.app.Application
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
class ProgramsViewModelTest {
    private val graph = TestGraph()

    @Test
    fun programmesOfTheChannelLoadAndFollowTheChosenSort() {
        val viewModel = ProgramsViewModel(graph.programs, graph.analytics)
        graph.until { viewModel.state.value == DataState.SUCCESS }
        // The !! makes a programme without a name fail the test.
        val names = viewModel.podcasts.value!!.map { it.name!! }
        assertEquals(10, names.size)

        viewModel.sortPodcasts(SortOption.AlphabeticZA)
        graph.until { viewModel.state.value == DataState.SUCCESS }
        // The result is compared with the first load sorted descending, so the re-sorted list must
        // hold the same names.
        assertEquals(names.sortedDescending(), viewModel.podcasts.value!!.map { it.name })
    }
}
