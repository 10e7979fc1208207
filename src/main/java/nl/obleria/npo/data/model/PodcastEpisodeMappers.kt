package nl.obleria.npo.data.model

import com.dratarel.esap.player.metadata.PlayerItem
import nl.obleria.npo.AppConfig
import nl.obleria.npo.player.model.entity.AnalyticsMetadata
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.util.parseDuration

/**
 * Null text fields become empty strings; a null parsed duration becomes -1 only in analytics
 * metadata. contentId uses the feed id, so episodes of one feed share it.
 */
fun PodcastEpisode.toPlayerItem(): PlayerItem {
    return NpoPlayerItem(
        url,
        duration.parseDuration(),
        NpoPlayerMetaData(
            title = title  ?: "",
            duration = duration.parseDuration(),
            durationText = duration,
            description = description,
            infoScreens = Pair(
                arrayOf(CoverInfoScreen(feed.imageUrl  ?: "")),
                arrayOf(TextInfoScreen(title  ?: "", description  ?: ""))
            ),
            onAir = online,
            broadcasters = feed.broadcasters.map { Broadcaster(null, it) },
            author = feed.author,
            appImage = feed.thumbUrl,
            analyticsMetadata = AnalyticsMetadata(
                mid = mid  ?: "",
                atTheme1 = atTheme1  ?: "",
                atTheme2 = atTheme2  ?: "",
                atContent = atContent  ?: "",
                duration = duration.parseDuration() ?: -1,
            )
        ),
        NpoPlayerItem.PlaybackSource.ONLINE,
        contentId = AppConfig.podcastIdPrefix + feed.id.toString()
    )
}
