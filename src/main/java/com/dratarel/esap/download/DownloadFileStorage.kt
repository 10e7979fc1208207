/*
 * Keeps download entries as one JSON array in a file: save rewrites the whole file, and load reads
 * it back whole.
 */
package com.dratarel.esap.download

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer

import java.io.File

class DownloadFileStorage<Item>(
    private val file: File,
    private val itemSerializer: KSerializer<Item>
) : DownloadStorage<Item> {

    private val serializer: KSerializer<List<DownloadStorage.Entry<Item>>> by lazy {
        ListSerializer(DownloadStorage.Entry.serializer(itemSerializer))
    }

    override fun save(downloads: List<DownloadStorage.Entry<Item>>) {
        try {
            // Any write failure is caught and discarded.
            file.writeText(Json.encodeToString(serializer, downloads))
        } catch (ex: Exception) {
        }
    }

    override fun load(): List<DownloadStorage.Entry<Item>> {
        return try {
            // A missing or unreadable file, or text that does not parse, yields an empty list
            // instead of an exception.
            Json.decodeFromString(serializer, file.readText())
        } catch (ex: Exception) {
            emptyList()
        }
    }
}
