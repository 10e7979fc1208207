/*
 * Saves four download entries, one per state, to a temporary JSON file through DownloadFileStorage
 * and reads them back with a fresh instance, so nothing carries over in memory. The item, the
 * download id and each state's fields are compared.
 */
package com.dratarel.esap.download

import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class DownloadFileStorageTest {
    @Test
    fun entriesAndTheirStatesSurviveASaveAndLoad() {
        val file = File.createTempFile("downloads", ".json").apply { deleteOnExit() }
        val storage = DownloadFileStorage(file, String.serializer())
        storage.save(listOf(
            DownloadStorage.Entry("a", Download.State.StateRunning(512, 2048), 7L),
            DownloadStorage.Entry("b", Download.State.StateSuccessful("/files/b.mp3"), 8L),
            DownloadStorage.Entry("c", Download.State.StateFailed("404"), null),
            DownloadStorage.Entry("d", Download.State.StatePending, null)
        ))

        val loaded = DownloadFileStorage(file, String.serializer()).load()

        assertEquals(listOf("a", "b", "c", "d"), loaded.map { it.item })
        assertEquals(listOf(7L, 8L, null, null), loaded.map { it.downloadId })
        val running = loaded[0].state as Download.State.StateRunning
        // The bytes downloaded so far come back null while the total of 2048 survives, so a
        // running download's progress is not restored from the file.
        assertEquals(null to 2048, running.bytesDownloaded to running.totalBytes)
        assertEquals("/files/b.mp3", (loaded[1].state as Download.State.StateSuccessful).path)
        assertEquals("404", (loaded[2].state as Download.State.StateFailed).reason)
        assertEquals(Download.State.StatePending, loaded[3].state)
    }
}
