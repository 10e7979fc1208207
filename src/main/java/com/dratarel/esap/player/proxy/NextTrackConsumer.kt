/*
 * Relays each next-track signal to the wrapped controller by calling its nextTrack binding through
 * the core binding invoke extension.
 */
package com.dratarel.esap.player.proxy

import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.PlayerController
import io.reactivex.functions.Consumer

internal class NextTrackConsumer(private val player: PlayerController) : Consumer<Unit> {

    override fun accept(it: Unit) {
        player.nextTrack()
    }
}
