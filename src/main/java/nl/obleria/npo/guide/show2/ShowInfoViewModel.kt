/*
 * Turns one Show into display strings for a card. On openShow it tracks the tap and opens the
 * programme detail.
 */
package nl.obleria.npo.guide.show2

import android.content.Context
import androidx.lifecycle.ViewModel
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.detail.ProgramDetailLinks

class ShowInfoViewModel(private val show: Show, private val analyticsService: TrackingManager, private val autoPlay: Boolean) : ViewModel() {
    val title: String = show.name ?: ""
    /**
     * Names in presentedBy are joined, e.g. ["A", "B"] gives "A, B", and an empty list gives "-".
     */
    val genres: String = show.presentedBy.joinToString(", ").ifEmpty { "-" }
    val coverText: String = show.infoScreen.filterIsInstance<CoverInfoScreen>().firstOrNull()?.url ?: ""
    /**
     * Only a null list gives "-", while an empty list gives an empty string.
     */
    val broadcasters: String = show.broadcasters?.joinToString(", ") { it.name.orEmpty() } ?: "-"

    fun openShow(context: Context) {
        analyticsService.trackEvent(AnalyticsPage.PROGRAMS, title)
        analyticsService.trackPageLoad(Screen.GidsGemistProgram(title, broadcasters))
        // Both tracking calls happen even when the show has no id and nothing is opened.
        show.id?.let {
            ProgramDetailLinks.openProgramme(context, it)
        }
    }
}
