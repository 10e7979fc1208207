/*
 * Tracks downloads of items through Android's system download service, holding the visible list in
 * one relay and each item's state in a relay kept per identity string. Requests to queue or reset
 * an item go through applyState, which enqueues or removes the system download, updates the list
 * and then publishes the new state. System progress comes in through a content observer, is read
 * back by download id and is mapped to a Download.State. Every list change is persisted:
 * observeDownloads combines each listed download's state stream and saves all entries whenever one
 * changes kind. The lifecycle drives it all: resume reloads storage, observes the system, resyncs
 * and starts saving; pause stops observing; destroy stops saving.
 */
package com.dratarel.esap.download

import android.content.Context
import android.database.ContentObserver
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratarel.esap.core.binding.IdentityFunction
import com.dratarel.esap.identity.Identifiable
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * Item identity strings key both the state relays and every list lookup, so two items with the
 * same identity share one state and one list entry.
 */
@Suppress("unused")
class DownloadManager<Item : Identifiable<String>>(
        private val context: Context,
        private val lifecycle: Lifecycle,
        private val adapter: DownloadRequestFactory<Item>,
        private val storage: DownloadStorage<Item>,
        private val config: DownloadConfig = DownloadConfig()
) : LifecycleObserver {
    /**
     * Starts empty; each accepted list replaces the whole list and, through observeDownloads,
     * rebuilds the combined save stream.
     */
    private val downloadsRelay =
            BehaviorRelay.createDefault(listOf<Download<Item>>())

    /**
     * Fetched only on first use, by an enqueue, query or remove.
     */
    private val manager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
    }

    /**
     * Non-null while the save subscription is live; onResume checks it so resuming again does not
     * start a second one.
     */
    private var subscription: Disposable? = null

    /**
     * A single lazy instance, so the observer registered in onResume is the same one onPause
     * unregisters; its main-looper handler runs onChange on the main thread.
     */
    private val contentObserver by lazy {
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                try {
                    // A change URI ending in a numeric id, such as .../my_downloads/42, queries id
                    // 42; a URI ending in "my_downloads" fails toLong and is ignored below.
                    uri?.lastPathSegment?.toLong()?.let(this@DownloadManager::queryDownloadState)
                } catch (exception: NumberFormatException) {
                    // the last path segment is not a download id
                }
            }
        }
    }

    /**
     * Relays are kept for the manager's lifetime; getStateRelay makes a new relay that starts at
     * None for an item it has not seen.
     */
    private val stateRelays = HashMap<String, BehaviorRelay<Download.State>>()

    init {
        // Runs before addObserver, because registering can deliver ON_RESUME at once when the
        // lifecycle is already resumed, and the relays must be filled by then.
        loadFromStorage()
        lifecycle.addObserver(this)
    }

    /**
     * Backed by a BehaviorRelay, so each new subscriber first receives the current list.
     */
    val downloads: Observable<List<Download<Item>>>
        get() {
            return downloadsRelay
        }

    /**
     * Returns the Download even when applyState ignores the request, for example when the item is
     * already running.
     */
    fun queueItem(item: Item): Download<Item> {
        return createDownload(item, Download.State.StatePending)
    }

    fun resetItem(item: Item) {
        // Prefers the listed entry so its system download id can be removed; an unlisted item gets
        // a fresh Download whose state is None, and None to None returns early in applyState, so
        // nothing happens.
        applyState(downloadsRelay.value!!.find { it.item.getIdentity() == item.getIdentity() } ?: newDownload(item), Download.State.StateNone)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pausing stops observing the system; saving goes on until destroy, so what onResume
        // reloads from storage is current.
        context.contentResolver.unregisterContentObserver(contentObserver)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Replaces the list with new Download objects, while the per-identity state relays are
        // reused and refilled with the saved states.
        loadFromStorage()

        val observedUri = Uri.parse("content://downloads/my_downloads")
        // call to content Observer to know when download manager updates
        context.contentResolver.registerContentObserver(
                observedUri,
                true,
                contentObserver
        )

        // sync with the download manager: reset downloads it no longer knows and refresh the state of the others
        syncWithSystemDownloads()

        // The save subscription survives pause and is only disposed on destroy.
        if (subscription == null) observeDownloads()
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancelSubscription()
    }

    /**
     * Each call makes a new wrapper, but all wrappers for one identity share the same state relay
     * and so always see the same state.
     */
    fun newDownload(item: Item) = Download(
            item,
            getStateRelay(item.getIdentity())
    )

    private fun saveDownloads(updates: Array<DownloadStorage.Entry<Item>>) {
        // Writes every entry at once, not only the one that changed.
        storage.save(updates.toList())
    }

    private fun cancelSubscription() {
        subscription?.dispose()
        subscription = null
    }

    /**
     * Ids that are not in the list, such as other downloads the system reports, are ignored.
     */
    private fun updateById(id: Long, newState: Download.State) {
        val download = downloadsRelay.value!!.find { download ->
            download.downloadId == id
        } ?: return

        applyState(download, newState)
    }

    private fun updateByItemId(itemId: String, newState: Download.State) {
        val download = downloadsRelay.value!!.find { download ->
            download.item.getIdentity() == itemId
        } ?: return

        applyState(download, newState)
    }

    /**
     * Only a change of state kind touches the list. For example, Pending to Successful at index 2
     * removes the entry and puts it back at 2 without publishing, Failed to Pending appends it and
     * publishes, and Pending to None removes it and publishes.
     */
    private fun updateDownloadList(
        download: Download<Item>, oldState: Download.State, newState: Download.State
    ) {
        // don't add or update downloads if the state is the same
        if (oldState::class != newState::class) {
            // Running and Paused never change membership; the entry was added when it became
            // Pending.
            when (newState) {
                is Download.State.StateRunning, is Download.State.StatePaused -> return

                else -> {}
            }

            var updated = false
            val newList = downloadsRelay.value!!.toMutableList()
            val index = newList.indexOfFirst { it.item.getIdentity() == download.item.getIdentity() }
            if (index >= 0) {
                newList.removeAt(index)
                updated = true
            }
            // None always drops the entry, and with clearCompletedDownloads set, so do Successful
            // and Failed.
            if (newState !is Download.State.StateNone &&
                !(config.clearCompletedDownloads &&
                        (newState is Download.State.StateSuccessful || newState is Download.State.StateFailed))
            ) {
                // An entry that leaves Failed for another state moves to the end instead of
                // keeping its place.
                if (index >= 0 &&
                    (oldState !is Download.State.StateFailed || newState is Download.State.StateFailed)
                ) {
                    // back at the same position: nothing to publish
                    newList.add(index, download)
                    updated = false
                } else {
                    newList.add(download)
                    updated = true
                }
            }
            if (updated) downloadsRelay.accept(newList)
        }
    }

    private fun observeDownloads() {
        // switchOnNext drops the previous combined stream each time the list is republished, so
        // saves always cover exactly the current list.
        subscription = Observable.switchOnNext(
                downloads.map(DownloadsMapper<Item>()::apply)
        )
                .subscribe(this::saveDownloads)
    }

    private fun createDownload(item: Item, newState: Download.State): Download<Item> {
        return newDownload(item).apply {
            // Copies the id from any listed entry with the same identity, so a cancel in
            // applyState can remove the old system download.
            downloadId = findDownloadId(item.getIdentity())
            applyState(this, newState)
        }
    }

    private fun applyState(download: Download<Item>, newState: Download.State) {
        val relay = getStateRelay(download.item.getIdentity())
        // Never null, because every relay is created with StateNone as its default.
        val oldState = relay.value!!

        // Queueing is a no-op unless the item is idle or failed, so a pending, running, paused or
        // finished download is never enqueued twice, while a failed one, or a finished one dropped
        // by clearCompletedDownloads, can be queued again.
        if ((newState is Download.State.StatePending) && (oldState !is Download.State.StateNone && oldState !is Download.State.StateFailed) &&
            !(config.clearCompletedDownloads && oldState is Download.State.StateSuccessful)) {
            return
        }

        // An idle item only leaves None by being queued, so stray progress for it is dropped.
        if (oldState is Download.State.StateNone && newState !is Download.State.StatePending) {
            return
        }

        when (newState) {
            is Download.State.StateNone -> cancelDownload(download)
            is Download.State.StatePending -> {
                // A failed system download is removed before a new one is enqueued; the new id
                // replaces the old one.
                when (oldState) {
                    is Download.State.StateFailed -> cancelDownload(download)
                    else -> {}
                }
                enqueueDownload(download)
            }
            else -> {}
        }

        // The list changes first and the relay emits last, so list subscribers see the item before
        // its state relay carries the new state.
        updateDownloadList(download, oldState, newState)
        relay.accept(newState)
    }

    private fun cancelDownload(download: Download<Item>) {
        download.downloadId?.let { downloadId ->
            manager.remove(downloadId)
            // Clearing the id keeps a later cancel from removing the same system download again.
            download.downloadId = null
        }
    }

    private fun enqueueDownload(download: Download<Item>) {
        // The adapter builds the system request, and the id the system returns replaces any
        // previous one.
        download.downloadId = manager.enqueue(adapter.toRequest(download.item))
    }

    private fun findDownloadId(itemId: String): Long? {
        // Null when the item is not listed or has no system id yet.
        return downloadsRelay.value!!.find { download -> download.item.getIdentity() == itemId }?.downloadId
    }

    private fun getStateRelay(itemId: String): BehaviorRelay<Download.State> {
        // Created on first use and never removed, so a later item with the same identity reuses
        // the relay and its last state.
        return stateRelays.getOrPut(itemId) {
            BehaviorRelay.createDefault<Download.State>(Download.State.StateNone)
        }
    }

    private fun loadFromStorage() {
        val savedDownloads = storage.load()
        downloadsRelay.accept(
                savedDownloads.map {
                    // The saved state goes into the shared relay before the Download that reads it
                    // is built.
                    getStateRelay(it.item.getIdentity()).accept(it.state)
                    newDownload(it.item).apply {
                        downloadId = it.downloadId
                    }
                }
        )
    }

    private fun queryDownloadState(id: Long) {
        // use closes the cursor even when the lookup throws.
        manager.query(android.app.DownloadManager.Query().setFilterById(id)).use { cursor ->
            try {
                // An id the system no longer has yields no row and leaves the state unchanged.
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS))
                    // Any status other than failed, paused, running or successful, pending
                    // included, returns from use without an update.
                    val newState = when (status) {
                        android.app.DownloadManager.STATUS_FAILED -> {
                            val reason = cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_REASON))
                            Download.State.StateFailed(reason)
                        }
                        android.app.DownloadManager.STATUS_PAUSED,
                        android.app.DownloadManager.STATUS_RUNNING -> {
                            // A negative count becomes null, so the state carries no size rather
                            // than a negative number.
                            val bytesSoFar = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)).takeIf { it >= 0 }
                            val totalSize = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).takeIf { it >= 0 }

                            if (status == android.app.DownloadManager.STATUS_RUNNING) {
                                Download.State.StateRunning(bytesSoFar, totalSize)
                            } else {
                                Download.State.StatePaused(bytesSoFar, totalSize)
                            }
                        }
                        android.app.DownloadManager.STATUS_SUCCESSFUL -> {
                            // Below API 23 the local filename column is stored; from API 23 on the
                            // local URI column is stored, both as a string.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                val file = cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_FILENAME))
                                Download.State.StateSuccessful(file)
                            } else {
                                val uri = cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_URI))
                                Download.State.StateSuccessful(uri)
                            }
                        }
                        else -> return@use
                    }
                    updateById(id, newState)
                }
            } catch (exception: SQLiteException) {
                Timber.e(exception, "An error occurred when processing download state for download id $id")
            }
        }
    }

    private fun syncWithSystemDownloads() {
        try {
            // Collects every id the system currently reports, which is then matched against the
            // listed downloads.
            val activeDownloadIds = mutableListOf<Long>()
            manager.query(android.app.DownloadManager.Query()).use { cursor ->
                while (cursor.moveToNext()) {
                    activeDownloadIds.add(cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID)))
                }
            }
            // Listed downloads whose id is missing from the system, or which have no id, are reset
            // to None, which also removes them from the list.
            downloadsRelay.value!!
                    .filterNot { download ->
                        activeDownloadIds.contains(download.downloadId)
                    }
                    .forEach { download ->
                        updateByItemId(download.item.getIdentity(), Download.State.StateNone)
                    }
            // Reads the relay again after the resets, so only the entries that remain are queried
            // for fresh state.
            downloadsRelay.value!!.forEach { download ->
                download.downloadId?.let(this@DownloadManager::queryDownloadState)
            }
        } catch (exception: SQLiteException) {
            Timber.e(exception, "An error occurred when processing download state")
        }
    }

    private class SameStateClassPredicate : BiPredicate<Download.State, Download.State> {
        /**
         * Comparing only the class means progress updates, such as Running with new byte counts,
         * do not cause a save.
         */
        override fun test(t1: Download.State, t2: Download.State): Boolean = t1::class == t2::class
    }

    private class StateToUpdateMapper<Item : Identifiable<String>>(
            private val download: Download<Item>
    ) : Function<Download.State, DownloadStorage.Entry<Item>> {
        override fun apply(state: Download.State): DownloadStorage.Entry<Item> {
            // The download id is read when the state emits, so it reflects any enqueue that
            // happened after the stream was built.
            return DownloadStorage.Entry(
                    download.item,
                    state,
                    download.downloadId
            )
        }
    }

    private class ArrayConverter<Item> : Function<Array<Any>, Array<DownloadStorage.Entry<Item>>> {
        /**
         * The combined values arrive untyped; each one is an entry built by StateToUpdateMapper,
         * so the cast holds.
         */
        override fun apply(t: Array<Any>): Array<DownloadStorage.Entry<Item>> = t.map {
            @Suppress("UNCHECKED_CAST")
            it as DownloadStorage.Entry<Item>
        }.toTypedArray()
    }

    private class DownloadsMapper<Item : Identifiable<String>> : Function<List<Download<Item>>, Observable<Array<DownloadStorage.Entry<Item>>>> {
        override fun apply(downloads: List<Download<Item>>): Observable<Array<DownloadStorage.Entry<Item>>> {
            return if (downloads.isEmpty()) {
                // combineLatest over no sources completes without emitting, so an empty list is
                // emitted explicitly and storage is saved as empty.
                Observable.just(emptyArray())
            } else {
                Observable.combineLatest(
                        downloads.map { download ->
                            download.state
                                    .distinctUntilChanged(SameStateClassPredicate())
                                    .map(StateToUpdateMapper(download)::apply)
                        },
                        IdentityFunction
                ).map(ArrayConverter<Item>()::apply)
            }
        }
    }
}
