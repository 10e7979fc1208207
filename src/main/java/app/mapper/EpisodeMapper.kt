/*
 * Turns broadcast query results into program-type Episode models, one per input item and in the
 * same order. Each item's radioBroadcastFields supply the values. The first audio asset gives both
 * the audio link and the length. The parent programme gives the feed id, parent name and image.
 * Date strings go through the shared DateTimeConverter instance.
 */
package app.mapper

import app.graphql.GetBroadcastByIdQuery
import app.datetime.DateTimeConverter
import java.time.Duration
import java.time.temporal.ChronoUnit
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeType

object EpisodeMapper {

    fun toEpisodes(e: List<GetBroadcastByIdQuery.GetBroadcastByIdQueryBroadcastData>): List<Episode> {
        // Fetched once per call and reused for the three date fields of every episode.
        val fieldMapper = DateTimeConverter.instance
        return e.map { broadcast ->
            val fields = broadcast.radioBroadcastFields
            // A missing player mid becomes an empty string. The length is milliseconds divided by
            // 1000 with integer division, so 90500 ms gives 90 seconds and a missing asset gives
            // zero.
            Episode(
                urn = fields.id,
                type = EpisodeType.PROGRAM,
                mid = fields.player?.mid ?: "",
                feedId = fields.radioProgrammes?.id,
                parentName = fields.radioProgrammes?.name,
                name = fields.name,
                slug = fields.slug,
                url = fields.url,
                imageUrl = fields.radioProgrammes?.radioPhotoAssets?.url,
                audioUrl = fields.radioAudioAssets?.firstOrNull()?.url,
                description = fields.description,
                // duration is delivered in milliseconds
                durationInSeconds = Duration.of(
                    (fields.radioAudioAssets?.firstOrNull()?.duration?.toLong()
                        ?: 0) / 1000, ChronoUnit.SECONDS
                ),
                publishedAt = fieldMapper.convert(fields.publishedAt),
                from = fieldMapper.convert(fields.from),
                until = fieldMapper.convert(fields.until),
                coreBroadcasters = fields.coreBroadcasters?.map { Broadcaster(name = it?.name) },
            )
        }
    }
}
