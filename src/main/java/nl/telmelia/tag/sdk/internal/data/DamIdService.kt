/*
 * Sends the current DAM id to the DAM API and records the time of that send. The call is skipped
 * when the stored submit time is not older than the id's stored creation time.
 */
package nl.telmelia.tag.sdk.internal.data

import kotlinx.coroutines.flow.first
import nl.telmelia.tag.sdk.internal.data.network.NmoDamApi
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.utils.Logger
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * Submits each DAM id once: again only when the id was renewed after the last submit.
 */
internal class DamIdService(
    private val damIdApi: NmoDamApi,
    private val timeProvider: TimeProvider,
    private val damIdManager: DamIdManager,
    private val idRepository: IdRepository,
    private val logger: Logger,
) {
    suspend fun trySubmitDamId() {
        val damId = damIdManager.getDamId()
        // With no stored DAM id record there is nothing to submit yet, so the call returns
        // quietly.
        val createdAt = idRepository.damIdFlow().first()?.timeOfCreation ?: return
        val submittedAt = idRepository.damIdSubmitTimeFlow().first()
        // Example: if the id was created at 1000, a stored submit time of 1000 or later skips the
        // call, while 999 or no stored time sends the id again.
        if (submittedAt != null && submittedAt >= createdAt) return
        // A failure is logged and swallowed. The submit time is left unchanged, so the next call
        // tries again.
        try {
            damIdApi.submitDamId(damId)
            idRepository.saveDamIdSubmitTime(timeProvider.currentTimeMillis)
            logger.i("DamId has been submitted: $damId")
        } catch (e: Exception) {
            logger.w("DamId could not be submitted", e)
        }
    }
}
