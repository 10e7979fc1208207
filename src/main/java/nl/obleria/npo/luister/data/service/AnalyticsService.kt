/*
 * Sends analytics through an NpoTag page tracker that is built from a ChapterPageEvent. trackEvent
 * records a click, while trackPageLoad and its aliases record a page view. Both paths normalize
 * the page fields, set the page name and the chapters, and then add the content context, query,
 * broadcasters, program and custom labels only for values that are not null. npoTag must be set
 * through assignNpoTag before any track call.
 */
package nl.obleria.npo.luister.data.service

import android.content.Context
import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderFinalStep
import nl.telmelia.tag.sdk.model.ClickType
import normalization.normalize
import normalization.normalizeValue

class AnalyticsService(private val context: Context) {
    /**
     * Reading this before assignNpoTag has run throws UninitializedPropertyAccessException.
     */
    lateinit var npoTag: NpoTag

    fun assignNpoTag(tag: NpoTag) {
        npoTag = tag
    }

    /**
     * Reports a click named by the event's action on the page described by pageContext, with the
     * event's own chapter, label and detail as click data.
     */
    fun trackEvent(pageContext: ChapterPageEvent, event: AnalyticsEvent2) {
        // A missing chapter becomes an empty string, but a missing parent chapter or subsection
        // stays null.
        val chapter = pageContext.chapter?.normalize() ?: ""
        val parentChapter: String? = pageContext.parentChapter?.normalize()
        val subsection: String? = pageContext.subsection?.normalize()
        val eventChapter = event.chapter?.normalize() ?: ""
        val label = event.label?.normalize()
        val details = event.detail?.normalize()
        // The page name falls back to the event action when the title is null or blank. For
        // example, title "  " with action "play" gives the normalized "play", and if both are null
        // the name is "".
        npoTag.pageTrackerBuilder()
            .withPageName(pageContext.title?.takeIf { it.isNotBlank() }?.normalize() ?: event.action?.normalize() ?: "")
            .withChapters(
                chapter,
                parentChapter,
                subsection
            )
            .applyIfNotNull(pageContext.description) { withContentContextId(it) }
            .applyIfNotNull(pageContext.position) { withQueryContext(it) }
            .applyIfNotNull(pageContext.detail) { withBroadcasters(it.normalizeValue(true)) }
            .applyIfNotNull(pageContext.label) { withProgram(it) }
            .applyIfNotNull(pageContext.extra) { withCustomLabels(it.normalize(), pageContext.page?.normalize(), null, null, null) }
            .build().click(
                event.action?.normalize() ?: "", ClickType.Action(), eventChapter, label, details
            )
    }

    /**
     * Builds the same page description as trackEvent but ends with pageView instead of a click.
     */
    fun trackPageLoad(pageLoadEvent: ChapterPageEvent) {
        val chapter = pageLoadEvent.chapter?.normalize() ?: ""
        val parentChapter: String? = pageLoadEvent.parentChapter?.normalize()
        val subsection: String? = pageLoadEvent.subsection?.normalize()
        // Unlike trackEvent, a blank title is not replaced here.
        npoTag.pageTrackerBuilder()
            .withPageName(pageLoadEvent.title?.normalize() ?: "")
            .withChapters(
                chapter,
                parentChapter,
                subsection
            )
            .applyIfNotNull(pageLoadEvent.description) { withContentContextId(it) }
            .applyIfNotNull(pageLoadEvent.position) { withQueryContext(it) }
            .applyIfNotNull(pageLoadEvent.detail) { withBroadcasters(it.normalizeValue(true)) }
            .applyIfNotNull(pageLoadEvent.label) { withProgram(it) }
            .applyIfNotNull(pageLoadEvent.extra) { withCustomLabels(it.normalize(), pageLoadEvent.page?.normalize(), null, null, null) }
            .build().pageView()
    }

    /**
     * A call with a page context alone tracks a view of that page.
     */
    fun trackPageView(pageContext: ChapterPageEvent) = trackPageLoad(pageContext)
    /**
     * These aliases all delegate to trackPageLoad, so search, leave and dismiss calls send a plain
     * page view with no data of their own.
     */
    fun trackPage(pageContext: ChapterPageEvent) = trackPageLoad(pageContext)
    fun trackScreen(pageContext: ChapterPageEvent) = trackPageLoad(pageContext)
    fun trackSearch(pageContext: ChapterPageEvent) = trackPageLoad(pageContext)
    fun trackPageLeave(pageContext: ChapterPageEvent) = trackPageLoad(pageContext)
    fun trackDismissed(pageContext: ChapterPageEvent) = trackPageLoad(pageContext)
    fun track(pageContext: ChapterPageEvent) = trackPageLoad(pageContext)

    // Applies block to the normalized value when present; keeps this step when the value or the block's result is null.
    private fun PageBuilderFinalStep.applyIfNotNull(s: String?, flag: Boolean = false, block: PageBuilderFinalStep.(String) -> PageBuilderFinalStep?): PageBuilderFinalStep {
        // The value is first passed through normalizeValue(flag), and no caller overrides the
        // false default. The block may then normalize it again, as the broadcasters and custom
        // labels steps do. A null result from the block keeps the current builder.
        return s?.let { block(it.normalizeValue(flag)) } ?: this
    }
}
