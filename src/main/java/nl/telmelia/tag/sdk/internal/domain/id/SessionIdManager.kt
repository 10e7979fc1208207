package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.telmelia.tag.sdk.internal.domain.id.model.ReusableId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class SessionIdManager(
    private val idRepository: IdRepository,
    private val randomIdGenerator: RandomIdGenerator,
    private val timeProvider: TimeProvider,
    private val log: Logger,
) {
    /**
     * Serializes whole read-check-save sequences, so two concurrent callers cannot both find no
     * valid ID and each generate and save a different one.
     */
    private val mutex = Mutex()

    /**
     * Fetch a session ID object which contains two things:
     *  1) The actual ID value
     *  2) Whether or not this ID should be seen as a new ID
     *
     *  This object can then be used to supply to either all events that happen within this session or
     *  a single event.
     * @param isForEvent defines whether the fetched ID will only be used for a single event. True sets this session ID
     * to no longer be 'new'
     */
    suspend fun getSessionId(
        isForEvent: Boolean = false
    ): ReusableId {
        mutex.withLock {
            // A saved ID is kept only if not expired; its last-use time is then refreshed and
            // saved, so every call extends the session. Example: last use 29 minutes ago keeps it,
            // 31 minutes ago yields a new ID.
            val id =
                getSavedId()
                    ?.let { if (isExpired(it)) null else it.copy(timeOfLastUse = timeProvider.currentTimeMillis) }
                    ?.also { newId ->
                        idRepository.saveSessionId(newId)
                    }
                    ?: generateAndSaveId()

            // The returned value still says isNew = true; only the stored copy is cleared, so
            // later callers see it as not new.
            if (isForEvent && id.isNew) {
                // We have to update our saved id object so that it is no longer 'new'
                idRepository.saveSessionId(id.copy(isNew = false))
            }

            return id.toReusableId()
        }
    }

    private suspend fun generateAndSaveId(): SessionId {
        val tagId = randomIdGenerator.generateId()
        val id = SessionId(
            id = tagId,
            timeOfLastUse = timeProvider.currentTimeMillis,
            isNew = true
        )
        idRepository.saveSessionId(id)
        log.i("New SessionId has been generated: $id")
        return id
    }

    private suspend fun getSavedId(): SessionId? {
        // Reads just the current stored value, null when nothing is saved yet.
        return idRepository.sessionIdFlow().first()
    }

    private fun isExpired(sessionId: SessionId): Boolean {
        // Strictly greater: exactly 30 minutes of inactivity still counts as the same session.
        return timeProvider.timePassedSince(sessionId.timeOfLastUse).toDuration(DurationUnit.MILLISECONDS) > INACTIVITY_BEFORE_EXPIRATION
    }

    private fun SessionId.toReusableId(): ReusableId {
        return ReusableId(tagId = id, isNew = isNew)
    }

    companion object {
        private val INACTIVITY_BEFORE_EXPIRATION = 30.toDuration(DurationUnit.MINUTES)
    }
}
