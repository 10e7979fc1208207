package nl.telmelia.tag.sdk

import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Stream event types carry a streamEvent; one without it is an error.
 */
fun TagEvent.requireStreamEvent(): StreamEvent =
    pageEvent.streamEvent ?: throw NpoTagException("StreamEvent can't be null if eventType is ${eventType.name}")
