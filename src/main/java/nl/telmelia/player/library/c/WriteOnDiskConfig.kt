package nl.telmelia.player.library.c

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import nl.telmelia.player.library.data.offline.model.OnDiskSourceConfig
import nl.telmelia.player.library.directory.CreateDirectoryAction
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import app.offline.JsonSettings

/**
 * Write the source configuration to disk
 * @param[file] the file the data is stored into
 * @param[config] the relevant information to store on disk
 */
internal suspend fun writeOnDiskConfig(file: File, config: NPOSourceConfig) {
    // Make sure the parent directory exists before writing
    file.parent?.let { path -> withContext(Dispatchers.IO) { CreateDirectoryAction(File(path))() } }
    // The parent directory is created first so that writeText does not fail on a missing folder; a
    // path with no parent skips that step. Use the same settings as readOnDiskConfig so the file
    // can be read back.
    file.writeText(JsonSettings.TolerateIntegersAndConsumeUnknownKeys.encodeToString(OnDiskSourceConfig(config)))
}
