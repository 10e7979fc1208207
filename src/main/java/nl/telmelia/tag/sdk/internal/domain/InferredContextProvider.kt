package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.model.EventType

/**
 * Suspending, so callers must invoke it from within a coroutine.
 */
interface InferredContextProvider {
    /**
     * Returns a [InferredContext] for the provided [eventType].
     */
    suspend fun provideInferredContext(eventType: EventType): InferredContext
}
