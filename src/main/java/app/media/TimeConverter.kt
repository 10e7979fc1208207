package app.media

import java.util.concurrent.TimeUnit

/**
 * Converts fractional amounts between units, e.g. 1500.0 ms to SECONDS gives 1.5, and 2.0 s to
 * MILLISECONDS gives 2000.0.
 */
object TimeConverter {
    fun convert(d: Double, from: TimeUnit, to: TimeUnit): Double {
        if (from == to) {
            return d
        }
        // Divide when going to a coarser unit, multiply when going to a finer one
        return if (from.ordinal < to.ordinal) d / from.convert(1L, to) else d * to.convert(1L, from)
    }
}
