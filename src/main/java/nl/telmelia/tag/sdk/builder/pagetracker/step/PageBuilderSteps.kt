/*
 * Two-step builder for a page tracker. The name step creates the page context. The final step
 * fills in optional fields and then asks the factory for the tracker. Each optional step returns a
 * new final step with a copied context, so an earlier step object keeps its own context and can be
 * reused to build another variant.
 */
package nl.telmelia.tag.sdk.builder.pagetracker.step

import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactory
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.model.PageContext
import nl.telmelia.tag.sdk.tracker.PageTracker

class PageBuilderNameStep internal constructor(
    private val pageTrackerFactory: PageTrackerFactory,
    private val logger: Logger,
) {
    fun withPageName(pageName: String): PageBuilderFinalStep {
        // A blank name is only logged as a warning; the tracker is still built with that name.
        if (pageName.isBlank()) logger.w("Page name is empty")
        return PageBuilderFinalStep(pageTrackerFactory, PageContext(pageName))
    }
}

/**
 * Every step is optional; build() makes the tracker of the page.
 */
class PageBuilderFinalStep internal constructor(
    private val pageTrackerFactory: PageTrackerFactory,
    private val pageContext: PageContext,
) {
    private fun with(pageContext: PageContext) = PageBuilderFinalStep(pageTrackerFactory, pageContext)

    /**
     * Leaving chapter2 or chapter3 out resets it to null, even if an earlier call set it.
     */
    fun withChapters(chapter1: String, chapter2: String? = null, chapter3: String? = null) =
        with(pageContext.copy(chapter1 = chapter1, chapter2 = chapter2, chapter3 = chapter3))

    fun withContentContextId(contentContextId: String) = with(pageContext.copy(contentContextId = contentContextId))

    fun withQueryContext(queryContext: String) = with(pageContext.copy(queryContext = queryContext))

    fun withBroadcasters(broadcasters: String) = with(pageContext.copy(broadcasters = broadcasters))

    fun withProgram(program: String) = with(pageContext.copy(program = program))

    /**
     * All five labels are overwritten at once, so any label left out becomes null.
     */
    fun withCustomLabels(
        customLabel1: String? = null,
        customLabel2: String? = null,
        customLabel3: String? = null,
        customLabel4: String? = null,
        customLabel5: String? = null,
    ) = with(
        pageContext.copy(
            customLabel1 = customLabel1,
            customLabel2 = customLabel2,
            customLabel3 = customLabel3,
            customLabel4 = customLabel4,
            customLabel5 = customLabel5,
        )
    )

    /**
     * Each call creates a new tracker from the current context.
     */
    fun build(): PageTracker = pageTrackerFactory.create(pageContext)
}
