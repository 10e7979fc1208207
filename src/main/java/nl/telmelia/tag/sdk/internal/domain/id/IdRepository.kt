/*
 * Defines storage for party, session and DAM IDs and for the DAM ID submit time. Each value is
 * read as a nullable flow and written through a suspending save call.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.Flow
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId

internal interface IdRepository {
    fun partyIdFlow(): Flow<PartyId?>
    suspend fun savePartyId(id: PartyId)

    fun sessionIdFlow(): Flow<SessionId?>
    suspend fun saveSessionId(id: SessionId)

    fun damIdFlow(): Flow<DamId?>
    suspend fun saveDamId(id: DamId)

    fun damIdSubmitTimeFlow(): Flow<Long?>
    suspend fun saveDamIdSubmitTime(timestamp: Long)
}
