/*
 * Holds the in-app browser's start URL, page title, share URL and optional request headers, which
 * BrowserActivity sets from its intent extras.
 */
package nl.obleria.npo.luister.main

import androidx.lifecycle.ViewModel
import nl.obleria.npo.luister.data.service.AnalyticsService

class BrowserViewModel(
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    var url: String? = null
    var title: String? = null
    var shareUrl: String? = null
    var authHeaders: Map<String, String>? = null
}
