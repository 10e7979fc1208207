/*
 * Maps queue state to its current item, skipping repeated equal states and replaying the latest
 * result to new subscribers.
 */
package com.dratarel.esap.player.queue

import com.dratarel.esap.player.queue.PlayerQueue.Item
import com.gojuno.koptional.Optional
import io.reactivex.Observable

fun PlayerQueueOperations.getCurrentItem(): Observable<Optional<Item>> {
    return stateObservable
        .distinctUntilChanged()
        .map(CurrentItemMapper)
        .replay(1).refCount()
}
