/*
 * Backs TimeSource with the wall clock for currentTime and the monotonic boot-based clock for
 * elapsedRealtime.
 */
package com.bitmovin.player.core.timing

import android.os.SystemClock

internal class SystemTimeSource : TimeSource {
    override val currentTime: Long
        get() = System.currentTimeMillis()

    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }
}
