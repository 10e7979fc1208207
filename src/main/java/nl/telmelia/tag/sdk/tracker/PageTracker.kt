package nl.telmelia.tag.sdk.tracker

import nl.telmelia.tag.sdk.builder.recommendationtracker.steps.RecommendationBuilderPanelIdStep
import nl.telmelia.tag.sdk.builder.streamtracker.step.StreamBuilderLengthStep
import nl.telmelia.tag.sdk.model.ClickType

/**
 * Page-scoped tracking calls; the two builder methods start staged builders for stream and
 * recommendation events.
 */
interface PageTracker {

    /**
     * Track a page view
     */
    fun pageView()

    /**
     * Send a click on a element that needs to be tracked in the page
     *
     * @param name the name of the objectName
     * @param type the objectName type, could be a link or actionName
     * @param category NPO objectCategory, could be empty
     * @param action NPO actionName, could be empty
     * @param label NPO actionLabel, could be empty
     */
    fun click(
        name: String,
        type: ClickType,
        category: String? = null,
        action: String? = null,
        label: String? = null,
    )

    /**
     * The return type is the first stage of a staged builder, so callers must follow its steps in
     * order before an event can be built.
     */
    fun streamTrackerBuilder(): StreamBuilderLengthStep

    fun recommendationTrackerBuilder(): RecommendationBuilderPanelIdStep
}
