/*
 * Declares the queue's mutations plus stateObservable, the stream of PlayerQueue.State that
 * getCurrentItem reads; RelayPlayerQueue treats the index and id arguments as itemIds rather than
 * positions.
 */
package com.dratarel.esap.player.queue

import com.dratarel.esap.player.queue.PlayerQueue.Item
import io.reactivex.Observable

interface PlayerQueueOperations {
    fun insertItem(item: Item, index: Int?)
    fun moveItems(itemIds: List<Int>, targetId: Int)
    fun removeItems(itemIds: List<Int>)
    fun insertItems(items: List<Item>, index: Int?)
    fun updateState(state: PlayerQueue.State)
    fun selectItem(itemIndex: Int)
    fun clear()
    fun replaceItems(items: List<Item>)
    val stateObservable: Observable<PlayerQueue.State>
}
