/*
 * Builds an online NpoPlayerItem from a PodcastEpisode, carrying display metadata, info screens
 * and analytics fields. Its declared return type is the library's PlayerItem, so callers only see
 * that type.
 */
package nl.obleria.npo.data.model

import com.dratarel.esap.player.metadata.PlayerItem
import nl.obleria.npo.AppConfig
import nl.obleria.npo.player.model.entity.AnalyticsMetadata
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.util.parseDuration

/**
 * Null text fields become empty strings; a null parsed duration becomes -1 only in analytics
 * metadata. bookmarkIdentifier uses the feed id, so episodes of one feed share it.
 */
fun PodcastEpisode.toPlayerItem(): PlayerItem {
    // The same duration string is parsed three separate times. The description reaches the
    // metadata unchanged and possibly null, while the text info screen receives it already
    // defaulted.
    return NpoPlayerItem(
        url,
        parseDuration(duration),
        NpoPlayerMetaData(
            title = title  ?: "",
            duration = parseDuration(duration),
            durationAsString = duration,
            description = description,
            infoScreen = Pair(
                arrayOf(CoverInfoScreen(feed.imageUrl  ?: "")),
                arrayOf(TextInfoScreen(title  ?: "", description  ?: ""))
            ),
            dateOnline = online,
            broadcaster = feed.broadcasters.map { Broadcaster(null, it) },
            showPresenter = feed.author,
            analyticsMetadata = AnalyticsMetadata(
                mid = mid  ?: "",
                atTheme1 = atTheme1  ?: "",
                atTheme2 = atTheme2  ?: "",
                atContent = atContent  ?: "",
                durationInMilliSeconds = parseDuration(duration) ?: -1,
            )
        ),
        NpoPlayerItem.PlaybackSource.ONLINE,
        bookmarkIdentifier = AppConfig.podcastIdPrefix + feed.id.toString()
    )
}
