/*
 * Lets screens queue, reset and look up downloads for show episodes, works, RSS items and player
 * items through one shared DownloadManager. Most public methods first turn their domain objects
 * into a DownloadItem with DownloadItem.Factory, and do nothing or return null when the factory
 * yields null. Lookups get a Download from downloadManager.newDownload. The metadata methods then
 * wait for that download's first state and, on success, read the stored file's path and probe its
 * playing time.
 */
package nl.obleria.npo.download

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.dratarel.esap.download.Download
import com.dratarel.esap.download.DownloadManager
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.data.model.Work
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.data.util.rss.RssItem
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import java.net.URI
import timber.log.Timber

class DownloadViewModel(
    private val downloadManager: DownloadManager<DownloadItem>,
) : DisposableViewModel() {

    private fun resolveUriAndDuration(
        context: Context,
        download: Download<DownloadItem>,
    ): Pair<URI, Int?>? {
        // blockingFirst holds the calling thread until the state stream emits once. Only a
        // StateSuccessful carries a path, so any other state ends the lookup with null.
        val path = (download.state.blockingFirst() as? Download.State.StateSuccessful)?.path
            ?: return null
        // If the stored path is not a valid URI, URI.create throws, and nothing here catches it.
        val uri = URI.create(path)
        val duration = readDuration(context, uri)
        return Pair(uri, duration)
    }

    /**
     * Returns the media length in milliseconds as reported by MediaMetadataRetriever, or null if
     * the file cannot be opened or read.
     */
    private fun readDuration(context: Context, uri: URI): Int? {
        val metadataRetriever = MediaMetadataRetriever()
        return try {
            // Converts the java.net.URI into an android.net.Uri, because that is what
            // setDataSource accepts.
            metadataRetriever.setDataSource(context, Uri.parse(uri.toASCIIString()))
            // A missing duration key or a non-numeric value throws here, and the catch below turns
            // that into null.
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toInt()
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        } finally {
            // Runs on both the success and failure paths, so the retriever's native resources are
            // always released.
            metadataRetriever.release()
        }
    }

    fun downloadWork(work: Work, workPlaylist: WorkPlaylist) {
        DownloadItem.Factory.fromWork(work, workPlaylist)?.let {
            enqueueItem(it)
        }
    }

    fun downloadRssItem(rssFeed: RssFeed, rssItem: RssItem) {
        DownloadItem.Factory.fromRssItem(rssFeed, rssItem)?.let {
            enqueueItem(it)
        }
    }

    /**
     * Takes an already built item, so no factory step can drop it.
     */
    fun enqueueItem(item: DownloadItem) {
        downloadManager.queueItem(item)
    }

    fun downloadPlayerItem(playerItem: NpoPlayerItem) {
        DownloadItem.Factory.fromPlayerItem(playerItem)?.let {
            enqueueItem(it)
        }
    }

    fun removeShowEpisode(showEpisode: ShowEpisode, show: Show) {
        DownloadItem.Factory.fromShowEpisode(showEpisode, show)?.let {
            removeItem(it)
        }
    }

    fun removeWork(work: Work, workPlaylist: WorkPlaylist) {
        DownloadItem.Factory.fromWork(work, workPlaylist)?.let {
            removeItem(it)
        }
    }

    fun removeRssItem(rssFeed: RssFeed, rssItem: RssItem) {
        DownloadItem.Factory.fromRssItem(rssFeed, rssItem)?.let {
            removeItem(it)
        }
    }

    /**
     * Removal is done by resetting the item in the manager, not by a separate delete call.
     */
    fun removeItem(item: DownloadItem) {
        downloadManager.resetItem(item)
    }

    fun removePlayerItem(playerItem: NpoPlayerItem) {
        DownloadItem.Factory.fromPlayerItem(playerItem)?.let {
            removeItem(it)
        }
    }

    /**
     * Never null, because no factory conversion is involved.
     */
    fun getDownload(item: DownloadItem): Download<DownloadItem> {
        return downloadManager.newDownload(item)
    }

    fun getRssDownload(rssFeed: RssFeed, rssItem: RssItem): Download<DownloadItem>? {
        return DownloadItem.Factory.fromRssItem(rssFeed, rssItem)?.let {
            downloadManager.newDownload(it)
        }
    }

    fun getShowEpisodeDownload(showEpisode: ShowEpisode, show: Show): Download<DownloadItem>? {
        return DownloadItem.Factory.fromShowEpisode(showEpisode, show)?.let {
            downloadManager.newDownload(it)
        }
    }

    fun getWorkDownload(work: Work, workPlaylist: WorkPlaylist): Download<DownloadItem>? {
        return DownloadItem.Factory.fromWork(work, workPlaylist)?.let {
            downloadManager.newDownload(it)
        }
    }

    fun getPlayerItemDownload(playerItem: NpoPlayerItem): Download<DownloadItem>? {
        return DownloadItem.Factory.fromPlayerItem(playerItem)?.let {
            downloadManager.newDownload(it)
        }
    }

    /**
     * Returns null when the factory rejects the episode or the download has not succeeded.
     * Otherwise it returns the file URI and a duration that may itself be null.
     */
    fun getShowEpisodeMetadata(
        context: Context,
        showEpisode: ShowEpisode,
        show: Show,
    ): Pair<URI, Int?>? {
        val download = getShowEpisodeDownload(showEpisode, show)
        return download?.let {
            resolveUriAndDuration(context, it)
        }
    }

    fun getWorkMetadata(context: Context, work: Work, workPlaylist: WorkPlaylist): Pair<URI, Int?>? {
        val download = getWorkDownload(work, workPlaylist)
        return download?.let {
            resolveUriAndDuration(context, it)
        }
    }

    fun getRssItemMetadata(context: Context, rssFeed: RssFeed, rssItem: RssItem): Pair<URI, Int?>? {
        val download = getRssDownload(rssFeed, rssItem)
        return download?.let {
            resolveUriAndDuration(context, it)
        }
    }

    /**
     * Skips the factory, so it returns null only when the download's state is not successful.
     */
    fun getDownloadMetadata(context: Context, downloadItem: DownloadItem): Pair<URI, Int?>? {
        val download = getDownload(downloadItem)
        return resolveUriAndDuration(context, download)
    }

    fun enqueueShowEpisode(showEpisode: ShowEpisode, show: Show) {
        DownloadItem.Factory.fromShowEpisode(showEpisode, show)?.let {
            enqueueItem(it)
        }
    }
}
