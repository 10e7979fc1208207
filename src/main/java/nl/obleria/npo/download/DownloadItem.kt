/*
 * Turns classical works, show episodes, RSS entries and player items into one serializable
 * download record through the Factory companion's converters. Each converter copies what its
 * source offers and leaves the rest null. Three converters return null when the source has no
 * audio URL, while the player-item converter always builds a record. Dates are kept as epoch
 * seconds.
 */
package nl.obleria.npo.download

import com.dratarel.esap.identity.Identifiable
import kotlinx.serialization.Serializable
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.data.model.Work
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.data.util.rss.RssItem
import nl.obleria.npo.player.model.entity.AnalyticsMetadata
import nl.obleria.npo.player.model.entity.NpoPlayerItem

/**
 * Every factory method puts the same value in id and downloadUrl; the analytics fields mid,
 * atTheme1, atTheme2 and atContent are filled only for RSS and player items.
 */
@Serializable
data class DownloadItem(
    val id: String,
    val episodeTitle: String?,
    val downloadUrl: String,
    val description: String?,
    val thumbUrl: String?,
    val date: Long?,
    val type: SourceType,
    val seriesTitle: String?,
    val mid: String? = null,
    val atTheme1: String? = null,
    val atTheme2: String? = null,
    val atContent: String? = null,
    val duration: Long?
) : Identifiable<String> {

    /**
     * SHOW_EPISODE and FRAGMENT both come from fromShowEpisode, picked by the episode's type; the
     * other values each match one factory method.
     */
    enum class SourceType {
        RSS, SHOW_EPISODE, WORK, PLAYER_ITEM, FRAGMENT
    }

    /**
     * Identity is the download URL, so two items pointing at the same file count as one download
     * even if their titles differ.
     */
    override fun getIdentity(): String {
        return downloadUrl
    }

    companion object Factory {

        /**
         * Description prefers the orchestra and falls back to the composer name when the orchestra
         * is null or empty. Duration is parsed from text, so a value such as "3:15" gives null
         * instead of throwing.
         */
        fun fromWork(work: Work, playlist: WorkPlaylist): DownloadItem? {
            val audioFileUrl = work.audio

            return if (audioFileUrl != null) {
                DownloadItem(
                    id = audioFileUrl,
                    episodeTitle = work.title,
                    downloadUrl = audioFileUrl,
                    description = if (work.orchestra.isNullOrEmpty()) work.composerName else work.orchestra,
                    thumbUrl = work.imageUrl,
                    date = null,
                    type = SourceType.WORK,
                    seriesTitle = playlist.title,
                    mid = null,
                    atTheme1 = null,
                    atTheme2 = null,
                    atContent = null,
                    duration = work.duration.toLongOrNull()
                )
            } else {
                null
            }
        }

        /**
         * A missing episode type defaults to SHOW_EPISODE. Duration is multiplied by 1000 before
         * the Long conversion, so 90 becomes 90000; null stays null.
         */
        fun fromShowEpisode(episode: ShowEpisode, show: Show): DownloadItem? {
            val audioFileUrl = episode.audioFileUrl

            return if (audioFileUrl != null) {
                DownloadItem(
                    id = audioFileUrl,
                    episodeTitle = episode.name,
                    downloadUrl = audioFileUrl,
                    description = episode.description,
                    thumbUrl = episode.coverScreenText,
                    date = episode.from?.toEpochSecond(),
                    type = episode.type?.let(::toSourceType) ?: SourceType.SHOW_EPISODE,
                    seriesTitle = show.name,
                    mid = null,
                    atTheme1 = null,
                    atTheme2 = null,
                    atContent = null,
                    duration = episode.duration?.times(1000)?.toLong()
                )
            } else {
                null
            }
        }

        /**
         * The item's link serves as the audio URL. The thumbnail comes from the feed, so every
         * item of one feed shares it; duration is converted to milliseconds.
         */
        fun fromRssItem(rssFeed: RssFeed, rssItem: RssItem): DownloadItem? {
            val audioFileUrl = rssItem.link

            return if (audioFileUrl != null) {
                DownloadItem(
                    id = audioFileUrl,
                    episodeTitle = rssItem.title,
                    downloadUrl = audioFileUrl,
                    description = rssItem.description,
                    thumbUrl = rssFeed.imageUrl,
                    date = rssItem.date?.toEpochSecond(),
                    type = SourceType.RSS,
                    seriesTitle = rssFeed.title,
                    mid = rssItem.mid,
                    atTheme1 = rssItem.atTheme1,
                    atTheme2 = rssItem.atTheme2,
                    atContent = rssItem.atContent,
                    duration = rssItem.duration?.toMillis()
                )
            } else {
                null
            }
        }

        /**
         * The player item's identifier is both id and download URL. The thumbnail is the first
         * screen in the array held by infoScreen's first component, and null when any step is
         * missing or the array is empty.
         */
        fun fromPlayerItem(item: NpoPlayerItem): DownloadItem {
            return DownloadItem(
                id = item.identifier,
                episodeTitle = item.metadata.title,
                downloadUrl = item.identifier,
                description = item.metadata.description,
                thumbUrl = item.metadata.infoScreen?.first?.let { screens: Array<CoverInfoScreen> -> screens.firstOrNull() }?.url,
                date = item.metadata.startDateTime?.toEpochSecond(),
                type = SourceType.PLAYER_ITEM,
                seriesTitle = item.metadata.showName,
                mid = item.metadata.analyticsMetadata?.mid,
                atTheme1 = item.metadata.analyticsMetadata?.atTheme1,
                atTheme2 = item.metadata.analyticsMetadata?.atTheme2,
                atContent = item.metadata.analyticsMetadata?.atContent,
                duration = item.duration
            )
        }

        /**
         * Only FRAGMENT gets its own source type; every other episode type is stored as
         * SHOW_EPISODE.
         */
        private fun toSourceType(episodeType: ShowEpisode.EpisodeType): SourceType {
            return when (episodeType) {
                ShowEpisode.EpisodeType.FRAGMENT -> SourceType.FRAGMENT
                else -> SourceType.SHOW_EPISODE
            }
        }
    }
}
