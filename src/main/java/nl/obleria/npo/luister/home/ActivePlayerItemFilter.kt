package nl.obleria.npo.luister.home

import com.dratarel.esap.player.metadata.PlayerItem
import d.d.a.b_2
import io.reactivex.functions.Function
import nl.obleria.npo.player.model.entity.NpoPlayerItem

/**
 * False for any item that is not an NpoPlayerItem, including null.
 */
object ActivePlayerItemFilter : Function<b_2<out PlayerItem>, Boolean> {
    override fun apply(playerItemEvent: b_2<out PlayerItem>): Boolean {
        val playerItem = playerItemEvent.b()
        return playerItem is NpoPlayerItem
    }
}
