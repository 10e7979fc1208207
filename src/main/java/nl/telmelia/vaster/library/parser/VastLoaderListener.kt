/*
 * Callbacks that VastLoader posts on the main thread: the final ad list, status messages, and
 * error URLs with a code.
 */
package nl.telmelia.vaster.library.parser

import ad.vast.tracking.VastErrorCode
import nl.telmelia.vaster.library.model.Ad
import java.net.URL

interface VastLoaderListener {
    fun onAdsLoaded(ads: List<Ad>)
    fun onStatus(status: String, details: String)
    fun onError(errorUrls: List<URL>, errorCode: VastErrorCode)
}
