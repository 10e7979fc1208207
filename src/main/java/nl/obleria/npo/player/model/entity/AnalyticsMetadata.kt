/*
 * Holds the analytics fields for one item as plain strings and a millisecond duration, and
 * converts them to AtInternetMetadata.
 */
package nl.obleria.npo.player.model.entity

import nl.prinerio.player.analytics.AtInternetMetadata

data class AnalyticsMetadata(
    val mid: String = "",
    val atTheme1: String = "",
    val atTheme2: String = "",
    val atContent: String = "",
    val durationInMilliSeconds: Long?,
) {
    /**
     * Empty strings become null, and the duration is cut to whole seconds by integer division, so
     * 90500 ms gives 90; a null duration stays null.
     */
    fun toAtMetaData(): AtInternetMetadata {
        return AtInternetMetadata(
            mid.takeIf { it.isNotEmpty() },
            atTheme1.takeIf { it.isNotEmpty() },
            atTheme2.takeIf { it.isNotEmpty() },
            atContent.takeIf { it.isNotEmpty() },
            durationInMilliSeconds?.let { (it / 1000).toInt() },
        )
    }
}
