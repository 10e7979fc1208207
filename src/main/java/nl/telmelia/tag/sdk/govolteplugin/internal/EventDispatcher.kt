/*
 * Flattens one tag event with the mapper and sends it to the collector; a failed send propagates
 * to the caller.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal

import nl.telmelia.tag.sdk.govolteplugin.internal.network.GovolteApi
import nl.telmelia.tag.sdk.model.TagEvent

internal class EventDispatcher(
    private val api: GovolteApi,
    private val eventMapper: EventMapper,
) {
    suspend fun dispatch(tagEvent: TagEvent) {
        api.sendEvent(eventMapper.map(tagEvent))
    }
}
