/*
 * Turns one Epg guide entry into row display values: formatted start time, title, presenters
 * joined or "-", and the first cover image URL. openDetail records analytics for the entry's start
 * date before opening the programme detail.
 */
package nl.obleria.npo.guide

import android.content.Context
import nl.obleria.npo.AppConfig
import nl.obleria.npo.Constants
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.Epg
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.detail.ProgramDetailLinks

internal class EpgItemViewModel(
    private val epg: Epg,
    private val analyticsService: TrackingManager,
    private val fromRadio: Boolean
) {
    val displayTime: String = AppConfig.timeFormatter.format(epg.from)
    val title: String = epg.name.orEmpty()
    /**
     * Joins presenters with ", ", so ["A", "B"] becomes "A, B"; an empty list gives "-".
     */
    val genres: String = epg.presentedBy.joinToString(", ").ifEmpty { "-" }
    /**
     * Takes the first infoScreen entry that is a CoverInfoScreen; null when there is none.
     */
    val coverImageUrl: String? = (epg.infoScreen.firstOrNull { it is CoverInfoScreen } as? CoverInfoScreen)?.url

    val isLive: Boolean = epg.isCurrentPlayingItem
    private val statusLabel: String =
        if (epg.isCurrentPlayingItem) "Nu Live"
        else if (epg.isJustMissedItem) "Net Gemist"
        else if (epg.isNextPlayingItem) "Straks"
        else ""

    fun openDetail(context: Context) {
        val isoDatePublished = epg.from?.format(Constants.isoDateFormatter)
        analyticsService.trackEvent(AnalyticsPage.EPG, isoDatePublished.orEmpty())
        analyticsService.trackPageLoad(Screen.MissedGuideDate(isoDatePublished!!))

        // Navigation only happens when showId is non-null, while the tracking above runs either
        // way.
        epg.showId?.let {
            ProgramDetailLinks.openProgramme(context, it)
        }
    }
}
