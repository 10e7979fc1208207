package com.dratarel.esap.player.queue

import com.dratarel.esap.player.queue.PlayerQueue.Item
import d.d.a.a
import d.d.a.b_2
import d.d.a.c_2
import io.reactivex.functions.Function

object CurrentItemMapper : Function<PlayerQueue.State, b_2<PlayerQueue.Item>> {
    /**
     * A null index maps to a.b; otherwise index must lie inside items, or the list access throws.
     */
    override fun apply(queue: PlayerQueue.State): b_2<Item> = when (val index = queue.index) {
        null -> a.b
        else -> c_2.a(queue.items[index])
    }
}
