/*
 * Forwards each rate value from the proxy's rate binding to the wrapped controller's rate binding.
 */
package com.dratarel.esap.player.proxy

import com.dratarel.esap.player.PlayerController
import io.reactivex.functions.Consumer

internal class RateConsumer(private val player: PlayerController) : Consumer<Float> {

    override fun accept(it: Float) {
        player.rate.accept(it)
    }
}
