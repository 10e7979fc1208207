/*
 * Maps a player item event to true only when the optional holds an NpoPlayerItem, so an empty
 * optional or any other item type yields false.
 */
package nl.obleria.npo.luister.home

import com.dratarel.esap.player.metadata.PlayerItem
import com.gojuno.koptional.Optional
import io.reactivex.functions.Function
import nl.obleria.npo.player.model.entity.NpoPlayerItem

object ActivePlayerItemFilter : Function<Optional<out PlayerItem>, Boolean> {
    override fun apply(playerItemEvent: Optional<out PlayerItem>): Boolean {
        val playerItem = playerItemEvent.toNullable()
        return playerItem is NpoPlayerItem
    }
}
