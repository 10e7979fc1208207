/*
 * Each call builds a new player collector from the container's analytics config and application
 * context, so every caller gets its own instance.
 */
package nl.telmelia.player.library.bitmovin

import app.player2.PlayerContainer
import com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector

internal class BitmovinPlayerConfigProvider(
    private val module: PlayerContainer,
) : () -> BitmovinPlayerCollector {
    override fun invoke(): BitmovinPlayerCollector {
        return BitmovinPlayerCollector(
            module.analyticsConfig,
            module.applicationContext,
        )
    }
}
