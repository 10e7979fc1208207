/*
 * Two checks built on TestGraph. The first loads GuideViewModel and expects today's label, ten
 * broadcasts that all fall on today, and a reload labelled yesterday once a moment in yesterday is
 * selected. The second rebinds one EpisodeAdapter row and checks that a broadcast without
 * broadcasters leaves the broadcaster text empty.
 */
package nl.obleria.npo.luister.guide

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import app.episodes.EpisodeAdapter
import java.time.LocalDate
import java.time.ZoneId
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.TestGraph
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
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
        // dateLabel is observed so its LiveData value is computed.
        viewModel.dateLabel.observeForever {}
        graph.until { viewModel.dataState.value == DataState.SUCCESS }
        assertEquals(graph.context.getString(R.string.display_date_today), viewModel.dateLabel.value)
        assertEquals(setOf(LocalDate.now()), viewModel.broadcasts.value!!.map { it.from!!.toLocalDate() }.toSet())
        // Today's guide from the served data holds exactly ten broadcasts.
        assertEquals(10, viewModel.broadcasts.value!!.size)

        val yesterday = LocalDate.now().minusDays(1)
        // Noon in the system zone is used, so converting to epoch millis and back stays within
        // yesterday whatever the zone offset.
        viewModel.selectEpochMillis(yesterday.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        graph.until { viewModel.dataState.value == DataState.SUCCESS }
        assertEquals(graph.context.getString(R.string.display_date_yesterday), viewModel.dateLabel.value)
        assertEquals(setOf(yesterday), viewModel.broadcasts.value!!.map { it.from!!.toLocalDate() }.toSet())
    }

    @Test
    fun aGuideRowReusedForABroadcastWithoutBroadcastersDropsThePreviousOnes() {
        val row = EpisodeAdapter { _, _ -> }.createViewHolder(FrameLayout(ContextThemeWrapper(graph.context, R.style.AppTheme)), 0)
        val from = LocalDate.now().atTime(10, 0)
        row.bind(Episode(id = "1", name = "Ochtendeditie", from = from, coreBroadcasters = listOf(Broadcaster("Noord"))))
        // A broadcaster is shown after a separator: two spaces, a bullet, two spaces, then the
        // name.
        assertEquals("  •  Noord", row.itemView.findViewById<TextView>(R.id.txt_broadcaster).text.toString())
        row.bind(Episode(id = "2", name = "Avondeditie", from = from.plusHours(8)))
        // After rebinding, the text from the earlier episode must not remain.
        assertEquals("", row.itemView.findViewById<TextView>(R.id.txt_broadcaster).text.toString())
    }
}
