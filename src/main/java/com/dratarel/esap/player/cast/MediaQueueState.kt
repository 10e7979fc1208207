/*
 * Builds a PlayerQueue.State from a Cast MediaStatus and its MediaQueue, keeping cast item ids and
 * the selected item.
 */
package com.dratarel.esap.player.cast

import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.toQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.MediaQueue

/**
 * A null status or a null queue gives EMPTY.
 */
internal fun CastItemMapper.queueState(status: MediaStatus?, queue: MediaQueue?): PlayerQueue.State {
    return if (status != null && queue != null) {
        val currentItem = status.mediaInfo
        // Media that is loaded with no queue becomes a one-item queue selected at 0, with its last
        // flag true.
        if (currentItem != null && queue.itemCount == 0) {
            val item = toPlayerItem(currentItem)!!.toQueueItem()

            PlayerQueue.State(
                listOf(item),
                0,
                true
            )

        } else if (queue.itemCount > 0) {
            val list = mutableListOf<PlayerQueue.Item>()
            for (i in 0 until queue.itemCount) {
                // Items missing from the MediaQueue cache fall back to the status's queue item at
                // the same position; positions with neither are skipped.
                val remoteItem = queue.getItemAtIndex(i) ?: status.getQueueItem(i)

                if (remoteItem != null) {
                    val item = toPlayerItem(remoteItem.media!!)!!.toQueueItem()
                    // itemId holds the cast itemId, not the list position.
                    item.itemId = remoteItem.itemId
                    list.add(item)
                }
            }

            // The current item is found by cast itemId; if nothing matches, position 0 is
            // selected.
            PlayerQueue.State(
                list,
                if (list.size > 0) list.indexOfFirst { it.itemId == status.currentItemId }.coerceAtLeast(0) else null,
                false
            )
        } else {
            PlayerQueue.State.EMPTY
        }
    } else {
        PlayerQueue.State.EMPTY
    }
}
