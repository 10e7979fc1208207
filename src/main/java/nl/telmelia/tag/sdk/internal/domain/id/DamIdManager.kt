/*
 * Hands out a DAM ID string, reusing the one stored in the repository and replacing it with a
 * newly generated and saved one when none is stored or when it is older than 30 days. All of
 * getDamId runs under one mutex, so concurrent callers cannot each generate and save their own ID.
 */
package nl.telmelia.tag.sdk.internal.domain.id

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * Component responsible for generating, saving and keeping track of DAM IDs.
 */
internal class DamIdManager(
    private val idRepository: IdRepository,
    private val damIdGenerator: DamIdGenerator,
    private val timeProvider: TimeProvider,
    private val log: Logger,
) {
    private val mutex = Mutex()

    suspend fun getDamId(): String = mutex.withLock {
        // Example: if the stored ID was created 31 days ago, it exceeds DAM_LIFETIME and is
        // replaced before its value is returned.
        var id = getSavedId() ?: generateAndSaveId()
        // Replace the id once it has outlived its lifetime
        if (id.isExpired()) {
            id = generateAndSaveId()
        }
        id.value
    }

    private suspend fun generateAndSaveId(): DamId {
        val id = DamId(
            value = damIdGenerator.generateId(),
            timeOfCreation = timeProvider.currentTimeMillis,
        )
        idRepository.saveDamId(id)
        log.i("New DamId has been generated: $id")

        return id
    }

    /**
     * Reads only the first value the flow emits, which is null when nothing is stored.
     */
    private suspend fun getSavedId(): DamId? =
        idRepository.damIdFlow().first()

    /**
     * The comparison is strict, so an ID exactly 30 days old still counts as valid.
     */
    private fun DamId.isExpired(): Boolean =
        timeProvider.timePassedSince(timeOfCreation).toDuration(DurationUnit.MILLISECONDS) > DAM_LIFETIME

    companion object {
        private val DAM_LIFETIME = 30.toDuration(DurationUnit.DAYS)
    }
}
