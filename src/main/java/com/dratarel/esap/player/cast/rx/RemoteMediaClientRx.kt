/*
 * Adapts the callback-style calls of a cast media client into RxJava observables, one method per
 * client operation, plus a nested adapter for the client's media queue. Each method wraps its call
 * in Observable.defer, so no request is sent until subscription and every subscription sends a
 * fresh one. Turning the client's pending result into an observable is left to toObservable, and
 * results arrive as MediaChannelResult values.
 */
package com.dratarel.esap.player.cast.rx

import com.dratarel.esap.core.binding.toObservable
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Holds only the wrapped client and the lazily built queue adapter; every call goes straight to
 * that client.
 */
@Suppress("unused")
class RemoteMediaClientRx(val client: RemoteMediaClient) {
    fun queueInsertAndPlayItem(
        itemToInsert: MediaQueueItem,
        beforeItemId: Int,
        customData: JSONObject?
    ): Observable<RemoteMediaClient.MediaChannelResult> {
        // Deferred so the insert is issued per subscription; subscribing twice inserts the item
        // twice.
        return Observable.defer {
            client.queueInsertAndPlayItem(itemToInsert, beforeItemId, customData)
                .toObservable()
        }
    }

    fun pause(): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.pause()
                .toObservable()
        }
    }

    fun play(): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.play()
                .toObservable()
        }
    }

    fun queueInsertItems(
        itemsToInsert: Array<MediaQueueItem>,
        beforeItemId: Int,
        customData: JSONObject?
    ): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.queueInsertItems(itemsToInsert, beforeItemId, customData)
                .toObservable()
        }
    }

    // Loads a new queue when the receiver has none yet, otherwise inserts into the existing one
    fun queueLoadOrInsertItems(
        itemsToInsert: Array<MediaQueueItem>,
        beforeItemId: Int,
        repeatMode: Int,
        customData: JSONObject?
    ): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            // Elvis binds tighter than ==, so a missing media status counts as zero items. With no
            // status or an empty queue, the items are loaded as a new queue starting at index 0
            // and beforeItemId is ignored. With, say, 3 queued items, they are inserted before
            // beforeItemId.
            if (client.mediaStatus?.queueItemCount ?: 0 == 0)
                client.queueLoad(itemsToInsert, 0, repeatMode, customData)
                    .toObservable()
            else
                client.queueInsertItems(itemsToInsert, beforeItemId, customData)
                    .toObservable()
        }
    }


    fun queueJumpToItem(
        itemId: Int,
        customData: JSONObject?
    ): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.queueJumpToItem(itemId, customData)
                .toObservable()
        }
    }

    fun queueLoad(
        items: Array<MediaQueueItem>,
        startIndex: Int,
        repeatMode: Int,
        customData: JSONObject?
    ): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.queueLoad(items, startIndex, repeatMode, customData)
                .toObservable()
        }
    }

    fun queueRemoveAllItems(): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            // Item ids are read when the observable is subscribed, so the removal covers the queue
            // as the client knows it at that moment, and no custom data is sent.
            client.queueRemoveItems(client.mediaQueue.itemIds, null)
                .toObservable()
        }
    }

    fun queueRemoveItems(
        itemIdsToRemove: IntArray,
        customData: JSONObject?
    ): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.queueRemoveItems(itemIdsToRemove, customData)
                .toObservable()
        }
    }

    fun seek(position: Long): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.seek(position)
                .toObservable()
        }
    }

    fun setPlaybackRate(rate: Double): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.setPlaybackRate(rate)
                .toObservable()
        }
    }

    fun stop(): Observable<RemoteMediaClient.MediaChannelResult> {
        return Observable.defer {
            client.stop()
                .toObservable()
        }
    }

    /**
     * Built on first access and then reused for the life of this wrapper.
     */
    val mediaQueue: MediaQueueRx by lazy { MediaQueueRx(client) }

    class MediaQueueRx(val client: RemoteMediaClient) {
        fun fetchMoreItems(
            itemIndex: Int,
            nextCount: Int,
            prevCount: Int
        ): Observable<RemoteMediaClient.MediaChannelResult> {
            return Observable.defer {
                // Asks the queue to fetch nextCount items after and prevCount items before the
                // item at itemIndex.
                client.mediaQueue.fetchMoreItemsRelativeToIndex(itemIndex, nextCount, prevCount)
                    .toObservable()
            }
        }
    }
}
