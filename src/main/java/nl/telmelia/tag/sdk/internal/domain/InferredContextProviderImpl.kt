/*
 * Builds the per-event identity and timing context that the tag attaches to each dispatched event.
 * Every call reads the party id and the event-scoped session id from their managers, draws a fresh
 * random tag-generated id and stamps the current time. The DAM id is fetched only for some event
 * types. The isNew flags of the party and session ids are passed through unchanged, so whether
 * they are new is decided by their managers.
 */
package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.PartyIdManager
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.SessionIdManager
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.model.EventType

internal class InferredContextProviderImpl(
    private val randomIdGenerator: RandomIdGenerator,
    private val timeProvider: TimeProvider,
    private val partyIdManager: PartyIdManager,
    private val sessionIdManager: SessionIdManager,
    private val damIdManager: DamIdManager
) : InferredContextProvider {
    override suspend fun provideInferredContext(eventType: EventType): InferredContext {
        val partyId = partyIdManager.getPartyId()
        val sessionId = sessionIdManager.getSessionId(isForEvent = true)
        val tagGeneratedId = randomIdGenerator.generateId().value
        // Only PAGE_VIEW and STREAM_START ask the DAM id manager; any other event type leaves
        // damId null.
        val damId = when (eventType) {
            EventType.PAGE_VIEW,
            EventType.STREAM_START -> damIdManager.getDamId()
            else -> null
        }
        return InferredContext(
            tagGeneratedId = tagGeneratedId,
            damId = damId,
            partyId = partyId.tagId.value,
            partyIdIsNew = partyId.isNew,
            sessionId = sessionId.tagId.value,
            sessionIdIsNew = sessionId.isNew,
            timestamp = timeProvider.currentTimeMillis
        )
    }
}
