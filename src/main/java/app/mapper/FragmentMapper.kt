/*
 * Turns broadcast item query results into fragment-type Episode models, dropping items that have
 * no audio URL. Each item's body blocks are scanned for the first audio asset of each block. From
 * those assets, the first non-null url, start, end and duration are picked separately. The text
 * blocks are joined into the description.
 */
package app.mapper

import app.graphql.GetBroadcastItemByIdQuery
import app.datetime.DateTimeConverter
import java.time.Duration
import java.time.temporal.ChronoUnit
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeType

object FragmentMapper {

    fun toFragments(e: List<GetBroadcastItemByIdQuery.RadioBroadcastItemData>): List<Episode> {
        val fieldMapper = DateTimeConverter.instance
        return e.mapNotNull { episode ->
            val fields = episode.radioBroadcastItemFields
            // Takes at most one asset per body block, the first inner asset, and skips blocks
            // without one.
            val assets = fields.body?.mapNotNull { it?.assets?.assets?.firstOrNull()?.audioAsset?.asset }
            val url = assets?.mapNotNull { asset -> asset.url }?.firstOrNull()
            // Start, end and duration each take the first asset where that field is set, which
            // need not be the asset that supplied the URL.
            val broadcastStart =
                assets?.mapNotNull { asset -> asset.from }?.firstOrNull()
            val broadcastEnd =
                assets?.mapNotNull { asset -> asset.until }?.firstOrNull()
            val duration = assets?.mapNotNull { asset -> asset.duration }?.firstOrNull()
            // Joined with no separator, so the texts of adjacent blocks run together. A null body
            // gives a null description, and a body without text gives an empty string.
            val description = fields.body?.mapNotNull { body -> body?.text?.body }?.joinToString("")

            // fragments without a playable stream are skipped
            if (url.isNullOrBlank()) {
                // Returning null lets mapNotNull drop the item, so the output can be shorter than
                // the input.
                null
            } else {
                // All dates except publishedAt come from the asset rather than the item. The
                // duration is milliseconds divided by 1000 and truncated, so 1999 ms yields 1
                // second.
                Episode(
                    urn = fields.id,
                    type = EpisodeType.FRAGMENT,
                    mid = fields.player?.mid ?: "",
                    feedId = fields.radioProgrammes?.id,
                    parentName = fields.radioProgrammes?.name,
                    name = fields.name,
                    slug = null,
                    url = fields.url,
                    imageUrl = fields.radioPhotoAssets?.url,
                    audioUrl = url,
                    description = description,
                    durationInSeconds = Duration.of(
                        (duration?.toLong() ?: 0) / 1000,
                        ChronoUnit.SECONDS
                    ),
                    publishedAt = fieldMapper.convert(fields.publishedAt),
                    from = fieldMapper.convert(broadcastStart),
                    until = fieldMapper.convert(broadcastEnd),
                    coreBroadcasters = fields.radioProgrammes?.coreBroadcasters?.map { Broadcaster(name = it?.name) },
                )
            }
        }
    }
}
