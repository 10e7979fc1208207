/*
 * Creates page trackers that send their events through one shared dispatcher, logging each
 * creation.
 */
package nl.telmelia.tag.sdk.builder.pagetracker

import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.model.PageContext
import nl.telmelia.tag.sdk.tracker.PageTracker
import nl.telmelia.tag.sdk.tracker.PageTrackerImpl

internal interface PageTrackerFactory {
    fun create(pageContext: PageContext): PageTracker
}

internal class PageTrackerFactoryImpl(
    private val pageEventDispatcher: PageEventDispatcher,
    npoTag: NpoTag,
    randomIdGenerator: RandomIdGenerator,
    private val logger: Logger,
) : PageTrackerFactory {
    /**
     * Each call returns a new tracker, bound to the given page context and to the dispatcher that
     * every tracker from this factory shares.
     */
    override fun create(pageContext: PageContext): PageTracker {
        logger.i("PageTracker has been created for page ${pageContext.pageName}")
        return PageTrackerImpl(pageContext, pageEventDispatcher)
    }
}
