package nl.telmelia.player.library.c

import java.io.File
import kotlinx.serialization.decodeFromString
import nl.telmelia.player.library.data.offline.model.OnDiskSourceConfig
import app.offline.JsonSettings

/**
 * Read the source configuration stored on disk
 * @param[file] the file the data is stored into
 */
internal suspend fun readOnDiskConfig(file: File): OnDiskSourceConfig =
    JsonSettings.TolerateIntegersAndConsumeUnknownKeys.decodeFromString<OnDiskSourceConfig>(file.readText())
