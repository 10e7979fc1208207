package com.dratarel.esap.player.queue

import com.dratarel.esap.player.queue.PlayerQueue.Item
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.functions.Function

object CurrentItemMapper : Function<PlayerQueue.State, Optional<PlayerQueue.Item>> {
    /**
     * A null index maps to None; otherwise index must lie inside items, or the list access throws.
     */
    override fun apply(queue: PlayerQueue.State): Optional<Item> = when (val index = queue.index) {
        null -> None
        else -> Some(queue.items[index])
    }
}
