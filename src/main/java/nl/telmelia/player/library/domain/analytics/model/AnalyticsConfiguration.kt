package nl.telmelia.player.library.domain.analytics.model

import nl.telmelia.player.library.domain.common.enums.Environment

/**
 * What the player library's own tag is built from when the app hands it none.
 */
data class AnalyticsConfiguration(
    val brand: String,
    val brandId: Int,
    val platform: String,
    val platformVersion: String,
    val environment: Environment,
    val withDebug: Boolean = false,
)
