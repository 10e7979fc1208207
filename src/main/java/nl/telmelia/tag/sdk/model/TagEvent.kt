/*
 * Data classes that carry one tracked event from the trackers to the plugins. A TagEvent pairs the
 * event type with the inferred, platform and app contexts and a PageEvent. The PageEvent holds the
 * page's context plus an optional stream or click part. The trackers in this document fill in at
 * most one of streamEvent and clickEvent and leave the other null.
 */
package nl.telmelia.tag.sdk.model

import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext

/**
 * One tracked event with every context it is sent with; what plugins receive.
 */
data class TagEvent(
    val eventType: EventType,
    val inferredContext: InferredContext,
    val platformContext: PlatformContext,
    val tagContext: TagContext,
    val pageEvent: PageEvent,
)

/**
 * Both optional parts default to null, so a page view is just PageEvent(pageContext).
 */
data class PageEvent(
    val pageContext: PageContext,
    val streamEvent: StreamEvent? = null,
    val clickEvent: ClickEvent? = null,
)

/**
 * Only pageName is required; every other field defaults to null, so callers name just the labels
 * they have.
 */
data class PageContext(
    val pageName: String,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
    val location: String? = null,
    val referrer: String? = null,
    val contentContextId: String? = null,
    val queryContext: String? = null,
    val customLabel1: String? = null,
    val customLabel2: String? = null,
    val customLabel3: String? = null,
    val customLabel4: String? = null,
    val customLabel5: String? = null,
    val errorCode: String? = null,
    val program: String? = null,
    val broadcasters: String? = null,
)

/**
 * Positions are in seconds; for live streams the offsets from the live edge are kept too.
 */
data class StreamEvent(
    val streamContext: StreamContext,
    val streamPosition: Double,
    val seekFrom: Double? = null,
    val liveOffset: Double? = null,
    val liveOffsetFrom: Double? = null,
)

/**
 * isLive is what makes StreamTrackerImpl also fill liveOffset and liveOffsetFrom on each
 * StreamEvent.
 */
data class StreamContext(
    val streamLength: Double,
    val streamId: String,
    val avType: String,
    val playerId: String,
    val playerVersion: String,
    val skoPlayerVersion: String,
    val isLive: Boolean,
)

/**
 * PageTrackerImpl.click passes category, action and label positionally into chapter1, chapter2 and
 * chapter3.
 */
data class ClickEvent(
    val name: String,
    val type: ClickType,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
)
