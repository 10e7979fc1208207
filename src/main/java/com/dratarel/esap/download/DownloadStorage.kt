package com.dratarel.esap.download

import kotlinx.serialization.Serializable

/**
 * Bare minimal storage for keeping downloads across sessions.
 */
interface DownloadStorage<Item> {

    /**
     * Takes the full list of entries. The file storage overwrites everything saved earlier.
     */
    fun save(downloads: List<Entry<Item>>)

    fun load(): List<Entry<Item>>

    /**
     * @property downloadId when download is not started, downloadId is null.
     */
    @Serializable
    data class Entry<out Item>(val item: Item, val state: Download.State, val downloadId: Long?)
}
