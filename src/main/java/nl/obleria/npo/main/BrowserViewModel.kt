/*
 * Holds the page URL, title and share URL for BrowserActivity, with its tracking service.
 */
package nl.obleria.npo.main

import androidx.lifecycle.ViewModel
import nl.obleria.npo.data.service.TrackingManager

class BrowserViewModel(val analyticsService: TrackingManager) : ViewModel() {

    var url: String? = null
    var title: String? = null
    var shareUrl: String? = null

}
