/*
 * Supplies wall-clock milliseconds; timePassedSince subtracts the given time, so a time in the
 * future gives a negative result.
 */
package nl.telmelia.tag.sdk.internal.utils

interface TimeProvider {
    val currentTimeMillis: Long

    fun timePassedSince(timeMillis: Long): Long = currentTimeMillis - timeMillis
}

internal class TimeProviderImpl : TimeProvider {
    override val currentTimeMillis: Long
        get() = System.currentTimeMillis()
}
