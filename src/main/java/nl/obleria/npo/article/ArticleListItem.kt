/*
 * Wraps one Article for the card layouts, exposing its category and chosen image and opening it in
 * the in-app browser. open does nothing without an htmlUrl, and reports a news-item page load only
 * when the first analytics entry has tags.
 */
package nl.obleria.npo.article

import android.app.Activity
import android.content.Context
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.data.model.Article
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.main.BrowserActivity

class ArticleListItem(
    val article: Article,
    private val analyticsService: TrackingManager
) {
    val category: String? = article.categoryTitle

    val isHighlighted = false
    /**
     * Prefers the full-text image; a null or empty one falls back to the intro image, and an
     * article without images gives null.
     */
    fun getImageUrl(): String? = article.images?.let {
        if (it.imageFulltext.isNullOrEmpty()) {
            it.imageIntro
        } else {
            it.imageFulltext
        }
    }

    fun open(context: Context) {
        if (article.htmlUrl != null) {
            // The context is cast to Activity, so this must be called with an Activity context.
            BrowserActivity.openBrowser(
                context as Activity,
                article.title,
                article.htmlUrl,
                article.readMoreUrl ?: article.htmlUrl,
                true,
                forceWebView = true
            )

            if (article.analytics?.isEmpty() == false && article.analytics!![0].tags != null) {
                val title = article.title ?: ""
                analyticsService.trackPageLoad(Screen.NewsItem(title, article.analytics!![0].tags!!))
            }
        }
    }
}
