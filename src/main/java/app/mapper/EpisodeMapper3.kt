/*
 * Turns broadcast query results into one flat list of playable Episode entries. Each data item
 * yields an optional PROGRAM episode, built from the broadcast's first radio audio asset, followed
 * by FRAGMENT episodes for those broadcast items that carry an audio URL. Durations arrive in
 * milliseconds and are cut down to whole seconds. Date values pass through one shared
 * DateTimeConverter instance.
 */
package app.mapper

import app.graphql.GetBroadcastsByChannelAndProgramQuery
import app.datetime.DateTimeConverter
import java.time.Duration
import java.time.temporal.ChronoUnit
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeType

object EpisodeMapper3 {

    /**
     * An empty input list gives an empty result. Input order is kept, so episodes appear grouped
     * by data item.
     */
    fun toEpisodes(e: List<GetBroadcastsByChannelAndProgramQuery.DataItem>): List<Episode> {
        // The converter is fetched once per call and reused for every date of every episode.
        val dateTimeConverter = DateTimeConverter.instance
        return e.map { responseFields ->
            val fragments = responseFields.broadcastFields.radioBroadcastItems?.filterNotNull()
                ?.map { item -> item.radioBroadcastItemFields }?.mapNotNull { item ->
                    val url = item.body?.mapNotNull { body ->
                        body?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.url
                    }?.firstOrNull()
                    // Only the first asset of each body entry is inspected, and the first non-null
                    // duration across the entries wins. URL, duration, from and until are each
                    // picked on their own, so they can come from different body entries.
                    val durationInMilliseconds: Int? =
                        item.body?.mapNotNull { body ->
                            body?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.duration
                        }?.firstOrNull()
                    val from = item.body?.mapNotNull { body ->
                        body?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.from
                    }?.firstOrNull()
                    val until = item.body?.mapNotNull { body ->
                        body?.assets?.assets?.firstOrNull()?.audioAsset?.asset?.until
                    }?.firstOrNull()
                    // All non-null text bodies are joined with no separator. A null body list
                    // leaves the description null.
                    var body = item.body?.mapNotNull { body ->
                        body?.text?.body
                    }?.joinToString("")
                    // Fragments with a null or blank audio URL are dropped by the surrounding
                    // mapNotNull, so they never reach the result.
                    if (url.isNullOrBlank()) {
                        return@mapNotNull null
                    }
                    // mid, url and broadcasters come from the parent broadcast, so all of
                    // its fragments share them.
                    Episode(
                        type = EpisodeType.FRAGMENT,
                        // Populate as episode ID
                        id = item.id,
                        mid = responseFields.broadcastFields.player?.mid ?: "",
                        feedId = responseFields.broadcastFields.radioProgrammes?.id,
                        parentName = responseFields.broadcastFields.radioProgrammes?.name,
                        name = item.name,
                        slug = null,
                        url = responseFields.broadcastFields.url,
                        imageUrl = item.radioPhotoAssets?.url,
                        audioUrl = url,
                        description = body,
                        durationInSeconds = Duration.of(
                            (durationInMilliseconds?.toLong() ?: 0).div(1000),
                            ChronoUnit.SECONDS
                        ),
                        publishedAt = dateTimeConverter.convert(item.publishedAt),
                        from = dateTimeConverter.convert(from),
                        until = dateTimeConverter.convert(until),
                        coreBroadcasters = responseFields.broadcastFields.coreBroadcasters?.map {
                            // Broadcasters are identified by name. A null entry still yields a
                            // Broadcaster, with a null name.
                            Broadcaster(
                                name = it?.name,
                            )
                        }
                    )
                } ?: emptyList()
            // Only the first radio audio asset is considered. A missing asset or URL, or a blank
            // URL, gives no PROGRAM episode for this broadcast.
            val mainBroadcast = responseFields.broadcastFields.radioAudioAssets?.firstOrNull()?.url?.let { url ->
                if (url.isNullOrBlank()) return@let emptyList<Episode>()
                // Unlike fragments, the program episode gets a slug, takes its image from the
                // programme's photo, and takes its description from the broadcast. Its duration
                // uses the same truncation: 90500 ms becomes 90 seconds, and a null duration
                // becomes 0.
                listOf(
                    Episode(
                        type = EpisodeType.PROGRAM,
                        id = responseFields.broadcastFields.id,
                        mid = responseFields.broadcastFields.player?.mid ?: "",
                        feedId = responseFields.broadcastFields.radioProgrammes?.id,
                        parentName = responseFields.broadcastFields.radioProgrammes?.name,
                        name = responseFields.broadcastFields.name,
                        slug = responseFields.broadcastFields.slug,
                        url = responseFields.broadcastFields.url,
                        imageUrl = responseFields.broadcastFields.radioProgrammes?.radioPhotoAssets?.url,
                        audioUrl = url,
                        description = responseFields.broadcastFields.description,
                        durationInSeconds = Duration.of(
                            (responseFields.broadcastFields.radioAudioAssets?.firstOrNull()?.duration?.toLong()
                                ?: 0).div(1000), ChronoUnit.SECONDS
                        ),
                        publishedAt = dateTimeConverter.convert(responseFields.broadcastFields.publishedAt),
                        from = dateTimeConverter.convert(responseFields.broadcastFields.from),
                        until = dateTimeConverter.convert(responseFields.broadcastFields.until),
                        coreBroadcasters = responseFields.broadcastFields.coreBroadcasters?.map {
                            Broadcaster(
                                name = it?.name,
                            )
                        }
                    )
                )
            } ?: emptyList<Episode>()
            // The program episode, when present, always comes before its fragments; flatten then
            // joins these per-item lists in input order.
            mainBroadcast + fragments
        }.flatten()
    }
}
