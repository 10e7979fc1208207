/*
 * Wraps a suspending loader and serves its last result, loading again only when more than an hour
 * has passed since the last error-free load; the mutex makes concurrent callers wait so loads
 * never overlap.
 */
package nl.obleria.npo.luister.data.repository

import app.result.Outcome
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.Instant
import java.time.temporal.ChronoUnit

class CachedContainer<T : Outcome<*>>(private val getMethod: suspend () -> T) {
    private lateinit var dataContainer: T
    /**
     * Starting at Instant.MIN makes the first call always load, so dataContainer is set before it
     * is read.
     */
    private var lastUpdated = Instant.MIN
    private val mutex = Mutex()

    // Reloads at most once per hour; a failed load is retried on the next call.
    suspend fun getDataContainer(): T = mutex.withLock {
        if (ChronoUnit.SECONDS.between(lastUpdated, Instant.now()) > 60 * 60) {
            dataContainer = getMethod.invoke()
            if (dataContainer.error == null) {
                lastUpdated = Instant.now()
            }
        }

        dataContainer
    }

    companion object
}
