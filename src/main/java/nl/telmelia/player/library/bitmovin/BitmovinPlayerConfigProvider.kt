package nl.telmelia.player.library.bitmovin

import app.player2.PlayerContainer

internal class BitmovinPlayerConfigProvider(
    private val module: PlayerContainer,
) : () -> Any? {
    /**
     * The container's analytics config and context are read at call time, not at construction.
     */
    override fun invoke(): Any? {
        return r3.a_2(
            module.analyticsConfig,
            module.applicationContext,
        )
    }
}
