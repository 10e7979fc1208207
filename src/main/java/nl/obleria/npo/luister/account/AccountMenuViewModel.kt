/*
 * Sends account-menu analytics: each method passes one fixed event, or a page view, to
 * AnalyticsService under the same AccountIndex page context. The fragment calls these after its
 * navigation and logout actions, and on creation.
 */
package nl.obleria.npo.luister.account

import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.obleria.npo.luister.data.service.AnalyticsService

@HiltViewModel
class AccountMenuViewModel @Inject constructor(
    private val analyticsService: AnalyticsService
) : ViewModel() {

    /**
     * The lazy delegate only defers reading AccountIndex until the first tracking call; every
     * event then uses that same value.
     */
    private val pageContext: ChapterPageEvent by lazy { ChapterPageEvent.AccountIndex }

    fun openAccountData() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.AccountDataEvent)
    }

    fun openLogin() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.AccountLoginEvent)
    }

    fun logout() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.AccountLogoutEvent)
    }

    fun openSettings() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.AccountSettingsEvent)
    }

    fun trackPageView() {
        analyticsService.trackPageView(pageContext)
    }
}
