package com.dratarel.esap.player.queue

import com.dratarel.esap.player.queue.PlayerQueue.Item
import d.d.a.b_2
import io.reactivex.Observable

/**
 * Equal consecutive states are dropped, and replay(1).refCount() shares one upstream subscription
 * and gives late subscribers the latest value.
 */
fun PlayerQueueOperations.getCurrentItem(): Observable<b_2<Item>> {
    return stateObservable
        .distinctUntilChanged()
        .map(CurrentItemMapper)
        .replay(1).refCount()
}
