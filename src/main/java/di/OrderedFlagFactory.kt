package di

import app.model.OrderedFlag
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import player.PlayerItem

/**
 * The stored queue row of an item: its id, whether it plays from a download, its position.
 */
object OrderedFlagFactory {
    fun create(item: PlayerItem, position: Int): OrderedFlag = OrderedFlag(item.streamUrl, item is OfflinePlayerItem, position)
}
