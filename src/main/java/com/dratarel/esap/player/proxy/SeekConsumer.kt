/*
 * Forwards each seek position from the proxy's seek binding to the wrapped controller's seek
 * binding.
 */
package com.dratarel.esap.player.proxy

import com.dratarel.esap.player.PlayerController
import io.reactivex.functions.Consumer

internal class SeekConsumer(private val player: PlayerController) : Consumer<Long> {

    override fun accept(it: Long) {
        player.seek.accept(it)
    }
}
