/*
 * Waypoints up to firstPeriod of running time use firstPeriodInterval; later ones use
 * defaultEventInterval.
 */
package nl.telmelia.tag.sdk.throttler

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal data class ThrottlerConfig(
    val firstPeriod: Duration = 0.seconds,
    val firstPeriodInterval: Duration = 0.seconds,
    val defaultEventInterval: Duration = 60.seconds,
)
