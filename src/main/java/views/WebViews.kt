package views

import android.webkit.WebView

/**
 * Loads the url with the extra request headers, or plainly when there are none.
 */
fun WebView.loadUrlWithHeaders(url: String, headers: Map<String, String>?) {
    if (headers == null) loadUrl(url) else loadUrl(url, headers)
}
