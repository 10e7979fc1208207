package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent

/**
 * Turns page events into tag events and hands them to the plugins.
 */
internal interface PageEventDispatcher {
    fun dispatch(eventType: EventType, pageEvent: PageEvent)
}
