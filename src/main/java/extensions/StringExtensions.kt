/*
 * String helpers for HTML display, image URL sizing, casing, Unicode normalization and slug
 * building.
 */
package extensions

import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import java.text.Normalizer
import java.util.Locale
import logging.AppLogger
import nl.obleria.npo.luister.R

/**
 * Shows this HTML in [textView], keeping its own links and making detected links clickable too.
 */
fun String.linkifyHtml(textView: TextView) {
    val src = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

    // Existing URL spans are saved first because Linkify.addLinks removes URLSpans already
    // present; the loop reapplies them at their old ranges.
    val urls = src.getSpans(0, src.length, URLSpan::class.java)

    val strBuilder = SpannableString(src)

    // Find links in the string
    Linkify.addLinks(strBuilder, Linkify.ALL)

    // Put back the links that were already in the HTML
    for (url in urls) {
        val end = src.getSpanEnd(url)
        strBuilder.setSpan(url, src.getSpanStart(url), end, 0)
    }

    textView.text = strBuilder
    textView.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Adds the default image width and height to Radiobox2 image urls.
 */
fun String.resizeImageUrl(context: Context): String {
    try {
        val height = context.resources.getInteger(R.integer.default_image_height)
        val width = context.resources.getInteger(R.integer.default_image_width)

        val uri = Uri.parse(this)
        // Only hosts containing Radiobox2, in any case, get width and height parameters; other
        // URLs, and any failure, return the input unchanged.
        return if (uri.host?.contains("Radiobox2", true) == true) {
            uri.buildUpon()
                .appendQueryParameter("width", width.toString())
                .appendQueryParameter("height", height.toString())
                .build()
                .toString()
        } else {
            this
        }
    } catch (e: Exception) {
        AppLogger.error(e, "An error occurred while parsing image urls")
        return this
    }
}

fun String.capitalize(): String {
    // Needs at least one character; for example "hELLO" becomes "Hello".
    return substring(0, 1).uppercase(Locale.ROOT) + substring(1).lowercase(Locale.ROOT)
}

fun String.normalizeNFD(): String {
    return Normalizer.normalize(this, Normalizer.Form.NFD)
}

/**
 * Replaces all newlines with "<br />"
 */
fun String.htmlNewlinesToBreaks(): String {
    return replace("\r\n", "<br />").replace("\n", "<br />")
}

/**
 * For example "<p>a</p><p>b</p>" loses its outer pair to give "a</p><p>b", then becomes "a<br
 * />b"; every trailing break is removed.
 */
fun String.normalizeHtmlBreaks(): String {
    return removeSurrounding("<p>", "</p>")
        .replace("<p>", "")
        .replace("</p>", "<br />")
        .run {
            var text = this
            while (text.endsWith("<br />")) {
                text = text.removeSuffix("<br />")
            }
            text
        }
}

fun String.toSlug(keepChars: Regex? = null): String {
    val nonWordCharsRegExp = keepChars ?: Regex("[^A-Za-z0-9_-]")

    // NFD splits accents off so the pattern strips them; "Café Noir" becomes "cafe-noir". A given
    // keepChars is used as the removal pattern instead.
    return replace(" ", "-")
        .normalizeNFD()
        .replace(nonWordCharsRegExp, "")
        .lowercase(Locale.getDefault())
        .replace(Regex("[-]{2,}"), "-")
        .trim()
}
