package nl.obleria.npo.luister.guide

import android.app.Application
import java.time.LocalDate
import java.time.ZoneId
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.TestGraph
import nl.obleria.npo.luister.data.model.DataState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideViewModelTest {
    private val graph = TestGraph()

    @Test
    fun theGuideListsTheBroadcastsOfTheChosenDay() {
        val viewModel = GuideViewModel(graph.context, graph.programs, graph.analytics)
        viewModel.dateLabel.observeForever {}
        graph.until { viewModel.dataState.value == DataState.SUCCESS }
        assertEquals(graph.context.getString(R.string.display_date_today), viewModel.dateLabel.value)
        assertEquals(setOf(LocalDate.now()), viewModel.broadcasts.value!!.map { it.from!!.toLocalDate() }.toSet())
        assertEquals(10, viewModel.broadcasts.value!!.size)

        val yesterday = LocalDate.now().minusDays(1)
        viewModel.selectEpochMillis(yesterday.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        graph.until { viewModel.dataState.value == DataState.SUCCESS }
        assertEquals(graph.context.getString(R.string.display_date_yesterday), viewModel.dateLabel.value)
        assertEquals(setOf(yesterday), viewModel.broadcasts.value!!.map { it.from!!.toLocalDate() }.toSet())
    }
}
