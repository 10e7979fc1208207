/*
 * Keeps a local copy of a queue's state by subscribing to a PlayerQueueOperations, forwards every
 * edit and selection to that object, and saves the state to a QueueStateStorage. Assigning player
 * runs rebind, which drops the old subscriptions, subscribes to the new player's state and current
 * item, and hands it any stored state. Reads such as size, items and hasNext use the last state
 * the relay holds. With the no-argument constructor, playerQueueStorage must be set before player,
 * since rebind reads it.
 */
package com.dratarel.esap.player.queue

import com.dratarel.esap.player.metadata.PlayerItem
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.moshi.JsonClass
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional

@Suppress("unused")
class PlayerQueue {

    constructor()
    /**
     * Storage is assigned first because the player assignment below triggers rebind, which reads
     * playerQueueStorage.
     */
    constructor(player: PlayerQueueOperations?, playerQueueStorage: QueueStateStorage) {
        this.playerQueueStorage = playerQueueStorage
        this.player = player
    }

    lateinit var playerQueueStorage: QueueStateStorage
    private val stateRelay = BehaviorRelay.createDefault(State.EMPTY)
    val stateObservable: Observable<State> = stateRelay
    var player: PlayerQueueOperations? by Delegates.observable<PlayerQueueOperations?>(null) { _, _, new ->
        rebind(new, playerQueueStorage)
    }
    private val itemsSubject = BehaviorSubject.createDefault<Optional<Item>>(None)!!
    val itemsObservable: Observable<Optional<Item>> = itemsSubject
    private var playerSubscription: Disposable? = null
    private var itemsSubscription: Disposable? = null
    private var saveSubscription: Disposable? = null

    private val currentState: State
        get() = stateRelay.value!!

    private fun rebind(player: PlayerQueueOperations?, storage: QueueStateStorage) {
        playerSubscription?.dispose()
        itemsSubscription?.dispose()
        saveSubscription?.dispose()
        playerSubscription = null
        itemsSubscription = null
        saveSubscription = null

        if (player != null) {
            playerSubscription = player.stateObservable.subscribe(stateRelay)
            itemsSubscription = player.getCurrentItem()
                .subscribe({ itemsSubject.onNext(it) }, { itemsSubject.onError(it) })
            // A stored state, if load returns one, is handed to the player rather than written
            // into the relay directly.
            storage.load()?.let { player.updateState(it) }
        } else {
            stateRelay.accept(State.EMPTY)
            itemsSubject.onNext(None)
        }

        // Created with or without a player. The relay replays its current value on subscribe, so
        // even after a reset to EMPTY a save follows once the state has stayed unchanged for one
        // second.
        saveSubscription = stateRelay
            .debounce(1, TimeUnit.SECONDS, Schedulers.computation())
            .subscribe {
                storage.save(it)
            }
    }

    fun replaceItems(items: List<Item>) {
        player?.replaceItems(items)
    }

    val size: Int
        get() = currentState.items.size

    val items: List<Item>
        get() = currentState.items

    fun playFirst() {
        if (size == 0) {
            return
        }

        // Plays by the item's own itemId field, not its list position. Nothing plays when that
        // id is null.
        val firstItemId = currentState.items[0].itemId
        firstItemId?.let { playItem(it) }
    }

    /**
     * Indices at or past size give null; with three items, index 3 gives null while index 2 gives
     * the last item.
     */
    fun getItem(index: Int): Item? = if (index < size) {
        currentState.items[index]
    } else {
        null
    }

    /**
     * False when no item is current; with three items, index 1 gives true and index 2 gives false.
     */
    fun hasNext(): Boolean {
        val index = currentState.index
        return index != null && index < (size - 1)
    }

    fun hasPrevious(): Boolean {
        val index = currentState.index
        return index != null && index > 0
    }

    fun insert(item: Item, index: Int? = null) {
        insert(listOf(item), index)
    }

    fun insert(items: List<Item>, index: Int? = null) {
        player?.insertItems(items, index)
    }

    fun insertAsCurrentItem(item: Item, index: Int? = null) {
        player?.insertItem(item, index)
    }

    fun isEmpty(): Boolean = currentState.isEmpty

    fun playItem(itemId: Int) {
        player?.selectItem(itemId)
    }

    fun move(itemIds: List<Int>, index: Int) {
        player?.moveItems(itemIds, index)
    }

    fun playNext() {
        val currentIndex = currentState.index
        if (currentIndex != null && currentIndex < size - 1) {
            // The next item is chosen by list position, then played by that item's own itemId
            // field.
            currentState.items[currentIndex + 1].itemId?.run { playItem(this) }
        }
    }

    fun playPrevious() {
        val currentIndex = currentState.index
        if (currentIndex != null && currentIndex != 0) {
            currentState.items[currentIndex - 1].itemId?.run { playItem(this) }
        }
    }

    fun remove(itemIds: List<Int>) {
        player?.removeItems(itemIds)
    }

    fun clear() {
        player?.clear()
    }

    fun setAutoPlayNextItem(autoPlayNextItem: Boolean) {
        // Changes only the local copy, which the debounced save picks up; the player is not told,
        // and its next state emission replaces this value.
        stateRelay.accept(currentState.copy(autoPlayNextItem = autoPlayNextItem))
    }

    @JsonClass(generateAdapter = true)
    data class Item(
        val item: PlayerItem,
        var startTime: Long? = defaultStartTime
    ) {
        /**
         * Declared in the body, so it is left out of the data class equals, hashCode and copy.
         */
        var itemId: Int? = null

        companion object {
            val defaultStartTime: Long? = null
        }
    }

    @JsonClass(generateAdapter = true)
    data class State(
        val items: List<Item>,
        val index: Int?,
        val autoPlayNextItem: Boolean
    ) {
        val isEmpty: Boolean
            get() = items.isEmpty()

        companion object {
            // An empty queue has no current index and auto-play turned on.
            val EMPTY = State(listOf(), null, true)
        }
    }
}
