/*
 * Provides the party ID, loading it from the repository or, if none is stored, generating and
 * saving one that records the current session ID. The result also reports whether the party ID was
 * created in the current session. A mutex serialises calls so that two callers cannot both
 * generate a party ID.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.ReusableId
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId
import nl.telmelia.tag.sdk.internal.utils.Logger

/**
 * Component responsible for generating, saving and keeping track of Party IDs.
 */
internal class PartyIdManager(
    private val idRepository: IdRepository,
    private val randomIdGenerator: RandomIdGenerator,
    private val sessionIdManager: SessionIdManager,
    private val log: Logger,
) {
    private val mutex = Mutex()

    suspend fun getPartyId(): ReusableId = mutex.withLock {
        // The session lookup comes first because a new party ID stores this value and isNew
        // compares against it.
        val currentSessionId = sessionIdManager.getSessionId().tagId
        val partyId = idRepository.partyIdFlow().first() ?: generateAndSaveId(createdInSessionId = currentSessionId)

        ReusableId(
            tagId = partyId.tagId,
            isNew = partyId.sessionIdWhenCreated == currentSessionId,
        )
    }

    private suspend fun generateAndSaveId(createdInSessionId: TagId): PartyId {
        val id = PartyId(
            tagId = randomIdGenerator.generateId(),
            sessionIdWhenCreated = createdInSessionId,
        )
        idRepository.savePartyId(id)
        log.i("New PartyId has been generated: $id")

        return id
    }
}
