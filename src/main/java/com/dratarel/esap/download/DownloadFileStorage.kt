package com.dratarel.esap.download

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.list

import java.io.File

class DownloadFileStorage<Item>(
    private val file: File,
    private val itemSerializer: KSerializer<Item>
) : DownloadStorage<Item> {

    /**
     * Built lazily, on the first save or load.
     */
    private val serializer: KSerializer<List<DownloadStorage.Entry<Item>>> by lazy {
        DownloadStorage.Entry.serializer(itemSerializer).list
    }

    override fun save(downloads: List<DownloadStorage.Entry<Item>>) {
        // Write failures are ignored, so the file may still hold an older list.
        try {
            file.writeText(Json.stringify(serializer, downloads))
        } catch (ex: Exception) {
        }
    }

    override fun load(): List<DownloadStorage.Entry<Item>> {
        return try {
            // A missing, unreadable or malformed file yields an empty list instead of throwing.
            Json.plain.parse(serializer, file.readText())
        } catch (ex: Exception) {
            emptyList()
        }
    }
}
