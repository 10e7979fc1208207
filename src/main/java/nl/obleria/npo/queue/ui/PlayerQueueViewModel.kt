/*
 * Shows the player's queue without live items and turns queue-screen actions into insert, move,
 * remove and clear calls on player.queue. Visible positions differ from queue positions, so the
 * methods map them back through item ids or through an offset equal to the number of hidden items.
 * A selection pair reaching selectionRelay drives a swap in updateRange. Removals are reported
 * through removedItems together with the item that followed the removed one.
 */
package nl.obleria.npo.queue.ui

import androidx.lifecycle.LiveData
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.queue.PlayerQueue
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.util.SingleLiveEvent
import nl.obleria.npo.util.extensions.observableToLiveData
import timber.log.Timber

internal class PlayerQueueViewModel(
    val player: PlayerController
) : DisposableViewModel() {

    /**
     * Casts each item to NpoPlayerItem and drops those whose playback source is LIVE.
     */
    private val nonLiveItemsSource: Observable<List<PlayerQueue.Item>> = player.queue.stateObservable
        .map { state ->
            state.items.filter { (it.item as NpoPlayerItem).playbackSource != NpoPlayerItem.PlaybackSource.LIVE }
        }

    private val selectionRelay: BehaviorRelay<Optional<Pair<Int, Int>>> = BehaviorRelay.create()
    val nonLiveItems: LiveData<List<PlayerQueue.Item>> = nonLiveItemsSource.observableToLiveData()

    private val emptyState: LiveData<Boolean> = Observable.just(true)
        .startWith(nonLiveItemsSource.map { items -> items.isEmpty() })
        .observableToLiveData()

    val removedItems = SingleLiveEvent<Pair<PlayerQueue.Item?, PlayerQueue.Item>>()

    init {
        // None values are filtered out, but they still reset distinctUntilChanged, so the same
        // pair can be applied again after clearSelection.
        disposables.add(selectionRelay.distinctUntilChanged().filter {
            it.toNullable() != null
        }.subscribe {
            val (start, end) = it.toNullable() ?: return@subscribe
            updateRange(start, end)
        })
    }

    private fun updateRange(startIndex: Int, endIndex: Int): Boolean {
        val visibleItems = nonLiveItems.value ?: return false

        val queueState = player.queue.stateObservable.blockingFirst()
        // Treats hidden items as coming before the visible ones. For example, with 5 queued items
        // and 3 visible, the offset is 2, so visible index 0 reads queue index 2.
        val visibleItemsOffset = player.queue.size - visibleItems.size
        val startItem = queueState.items.getOrNull(startIndex + visibleItemsOffset)
        val startNext = queueState.items.getOrNull(startIndex + 1 + visibleItemsOffset)
        val endItem = queueState.items.getOrNull(endIndex + visibleItemsOffset)
        val endNext = queueState.items.getOrNull(endIndex + 1 + visibleItemsOffset)
        val startIndexInQueue = startItem?.itemId
        if (startItem != null && startIndexInQueue != null) {
            // Inserts run before the removals below, so the neighbour ids captured above are still
            // in the queue when they are used as anchors.
            player.queue.insert(startItem, endNext?.itemId)
        }
        val endIndexInQueue = endItem?.itemId
        if (endItem != null && endIndexInQueue != null) {
            player.queue.insert(endItem, startNext?.itemId)
        }

        if (startIndexInQueue != null)
            player.queue.remove(listOf(startIndexInQueue))

        if (endIndexInQueue != null)
            player.queue.remove(listOf(endIndexInQueue))

        return true
    }

    fun moveItems(from: Int, to: Int): Boolean {
        val visibleItems = nonLiveItems.value ?: return false

        val queueState = player.queue.stateObservable.blockingFirst()
        val visibleItemsOffset = player.queue.size - visibleItems.size

        val fromItem = visibleItems.getOrNull(from)
        val toItem = visibleItems.getOrNull(to)

        val fromIndexInQueue = fromItem?.itemId
        if (fromIndexInQueue != null) {
            // When there is no item at `to`, -1 is passed as the target.
            val newToIndexInQueue = toItem?.itemId ?: -1
            player.queue.move(listOf(fromIndexInQueue), newToIndexInQueue)
        }
        return true
    }

    fun clearSelection() {
        selectionRelay.accept(None)
    }

    fun reloadQueue() {
        disposables.add(player.queue.stateObservable
            .firstOrError()
            .subscribe({
                // Clears the queue once the first state is available; errors are only logged.
                player.queue.clear()
            }, {
                Timber.e(it)
            }))
    }

    fun onItemRemoved(removedItem: PlayerQueue.Item) {
        disposables.add(player.queue.stateObservable
            .firstOrError()
            .subscribe({ queueState ->
                val indexInQueueState = queueState.items.indexOf(removedItem)
                // Find the next item
                val nextItem = queueState.items.getOrNull(indexInQueueState + 1)
                val queueIndex = removedItem.itemId
                if (queueIndex != null) {
                    player.queue.remove(listOf(queueIndex))
                    // The event pair is (next item, removed item) and is sent only when the
                    // removed item had an id.
                    removedItems.setEvent(nextItem to removedItem)
                }
            }, {
                Timber.e(it)
            }))
    }

    fun moveItem(insertAfter: PlayerQueue.Item?, item: PlayerQueue.Item) {
        // Uses the anchor's id, or null when no anchor item is given.
        player.queue.insert(item, insertAfter?.itemId)
    }
}
