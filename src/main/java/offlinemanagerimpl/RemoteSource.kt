/*
 * Resolves player source configs to offline download items kept under the app's files directory.
 * resolveSource writes the config as source.json in a folder named after the source's unique id,
 * then creates offline content from it. resolveUrl scans those folders for a stored config whose
 * stream URL or unique id matches and loads content from it. So the files written by resolveSource
 * are what resolveUrl later finds.
 */
package offlinemanagerimpl

import android.content.Context
import app.player.state.OfflineDownloadItem
import app.source.SourceResolver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.telmelia.player.library.c.readOnDiskConfig
import nl.telmelia.player.library.c.writeOnDiskConfig
import nl.telmelia.player.library.data.offline.model.NPOOfflineContentImpl
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

/**
 * Offline items in the app's files: each source gets a folder of its own, holding its config and the
 * offline manager's data.
 */
class RemoteSource(private val context: Context) : SourceResolver {
    private val root = File(context.filesDir, "offline")

    /**
     * Characters other than letters, digits, dot, underscore and hyphen become underscores, so the
     * id is one folder name, e.g. "a/b:c" gives folder "a_b_c"; ids differing only in such
     * characters share a folder.
     */
    private fun configFile(uniqueId: String) =
        File(File(root, uniqueId.replace(Regex("[^A-Za-z0-9._-]"), "_")), "source.json")

    override suspend fun resolveSource(config: NPOSourceConfig): OfflineDownloadItem {
        val file = configFile(config.uniqueId)
        // Written before the content is created, so later resolveUrl calls can find this source by
        // URL or id.
        writeOnDiskConfig(file, config)
        return NPOOfflineContentImpl.createNPOOfflineContent(config, file, context)
    }

    /**
     * Only the directory scan and reading of configs run on the IO dispatcher; the content is
     * loaded afterwards on the caller's context.
     */
    override suspend fun resolveUrl(url: String): OfflineDownloadItem? = withContext(Dispatchers.IO) {
        // listFiles returns null while the offline folder does not exist, which orEmpty turns into
        // no match; folders without source.json are skipped, and the first match in listFiles
        // order, which is unspecified, is used.
        root.listFiles().orEmpty().map { File(it, "source.json") }.filter { it.exists() }
            .firstNotNullOfOrNull { file ->
                readOnDiskConfig(file).takeIf { it.streamUrl == url || it.uniqueId == url }?.let { file to it }
            }
    }?.let { (file, config) -> NPOOfflineContentImpl.loadNPOOfflineContent(config, file, context) }
}
