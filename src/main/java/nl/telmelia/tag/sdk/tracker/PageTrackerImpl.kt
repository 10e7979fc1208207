/*
 * Page-level tracker bound to one PageContext. Page views and clicks are wrapped in a PageEvent
 * and handed straight to the PageEventDispatcher without buffering. The stream builder gets the
 * same context and dispatcher, so stream events are sent with this page's context.
 */
package nl.telmelia.tag.sdk.tracker

import nl.telmelia.tag.sdk.builder.recommendationtracker.steps.RecommendationBuilderPanelIdStep
import nl.telmelia.tag.sdk.builder.streamtracker.step.StreamBuilderLengthStep
import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.model.ClickEvent
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageContext
import nl.telmelia.tag.sdk.model.PageEvent

/**
 * Holds no state beyond its constructor arguments, so calls can come in any order and repeat.
 */
internal class PageTrackerImpl(
    private val pageContext: PageContext,
    private val pageEventDispatcher: PageEventDispatcher,
) : PageTracker {

    /**
     * Sends the page context alone, with neither a stream nor a click part.
     */
    override fun pageView() {
        pageEventDispatcher.dispatch(EventType.PAGE_VIEW, PageEvent(pageContext))
    }

    /**
     * Category, action and label become the click's chapters 1 to 3.
     */
    override fun click(name: String, type: ClickType, category: String?, action: String?, label: String?) {
        // The click carries the same page context as page views; the stream part stays null.
        pageEventDispatcher.dispatch(
            EventType.CLICK,
            PageEvent(pageContext, clickEvent = ClickEvent(name, type, category, action, label))
        )
    }

    /**
     * Starts the stream builder chain at its length step, passing this page's context and
     * dispatcher along.
     */
    override fun streamTrackerBuilder() = StreamBuilderLengthStep(pageContext, pageEventDispatcher)

    /**
     * The recommendation builder is created with no arguments, unlike the stream builder.
     */
    override fun recommendationTrackerBuilder() = RecommendationBuilderPanelIdStep()
}
