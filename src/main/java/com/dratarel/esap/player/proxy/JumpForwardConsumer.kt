/*
 * Forwards each jump-forward amount from the proxy's jumpForward binding to the wrapped
 * controller's jumpForward binding.
 */
package com.dratarel.esap.player.proxy

import com.dratarel.esap.player.PlayerController
import io.reactivex.functions.Consumer

internal class JumpForwardConsumer(private val player: PlayerController) : Consumer<Long> {

    override fun accept(it: Long) {
        player.jumpForward.accept(it)
    }
}
