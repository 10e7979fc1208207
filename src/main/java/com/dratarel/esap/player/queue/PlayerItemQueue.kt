/*
 * Wraps a PlayerItem in a new queue Item.
 */
package com.dratarel.esap.player.queue

import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.queue.PlayerQueue.Item

fun PlayerItem.toQueueItem(): PlayerQueue.Item {
    return Item(this)
}
