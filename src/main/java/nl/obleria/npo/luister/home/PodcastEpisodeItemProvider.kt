/*
 * Turns a podcast episode into an NpoPlayerItem; the now-playing model and tracking manager go to
 * EpisodePlayerBase. The single override copies episode fields into player metadata: a cover info
 * screen and a text info screen, the online date, the duration both parsed and as the raw string,
 * one broadcaster per feed broadcaster name, the feed author as presenter, and the analytics
 * fields. A missing title, image URL, description or analytics string becomes an empty string,
 * while the other optional metadata fields stay null.
 */
package nl.obleria.npo.luister.home

import android.content.Context
import nl.obleria.npo.AppConfig
import nl.obleria.npo.base.EpisodePlayerBase
import nl.obleria.npo.data.model.Broadcaster
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.PodcastEpisode
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.player.model.entity.AnalyticsMetadata
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.util.parseDuration

class PodcastEpisodeItemProvider(val podcastEpisode: PodcastEpisode,
                                 playerViewModel: NowPlayingViewModel,
                                 private val analyticsService: TrackingManager,
                                 private val preferenceService: PreferenceService)
    : EpisodePlayerBase(playerViewModel, analyticsService) {

    override fun createPlayerItem(context: Context): NpoPlayerItem {
        // The title fills the first two arguments: first with null turned into an empty string,
        // then as it is.
        val ppMetadata = NpoPlayerMetaData(
            podcastEpisode.title ?: "",
            podcastEpisode.title,
            infoScreen = Pair(
                arrayOf(CoverInfoScreen(podcastEpisode.feed.imageUrl ?: "")),
                arrayOf(TextInfoScreen(podcastEpisode.title ?: "", podcastEpisode.description ?: ""))
            ),
            dateOnline = podcastEpisode.online,
            duration = parseDuration(podcastEpisode.duration),
            durationAsString = podcastEpisode.duration,
            broadcaster = podcastEpisode.feed.broadcasters.map { Broadcaster(null, it) },
            showPresenter = podcastEpisode.feed.author,
            description = podcastEpisode.description,
            analyticsMetadata = AnalyticsMetadata(
                mid = podcastEpisode.mid ?: "",
                atTheme1 = podcastEpisode.atTheme1 ?: "",
                atTheme2 = podcastEpisode.atTheme2 ?: "",
                atContent = podcastEpisode.atContent ?: "",
                durationInMilliSeconds = parseDuration(podcastEpisode.duration))
        )

        // Null is passed as the second argument, where PodcastWithNextItemProvider passes the
        // parsed duration. The id is AppConfig's podcast id prefix followed by the feed id, and
        // the source is always ONLINE.
        return NpoPlayerItem(
            podcastEpisode.url,
            null,
            ppMetadata,
            NpoPlayerItem.PlaybackSource.ONLINE,
            AppConfig.DateFormats.getPodcastIdPrefix() + podcastEpisode.feed.id
        )
    }
}
