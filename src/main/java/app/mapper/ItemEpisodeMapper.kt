/*
 * Converts the episodes of an episode-by-id query result into podcast Episode objects, keeping the
 * input's order and count. Each value comes from the episode fragment. The parent feed supplies
 * the podcast name, the broadcasters and an image when the episode lacks one.
 */
package app.mapper

import app.graphql.EpisodeByIdQuery
import app.datetime.DateTimeConverter
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeType
import ui.support.parseDuration
import java.time.Duration
import java.time.temporal.ChronoUnit

object ItemEpisodeMapper {

    /**
     * An empty input list gives an empty result. One converter instance serves every episode in
     * the call.
     */
    fun mapEpisodes(e: List<EpisodeByIdQuery.Episode2>): List<Episode> {

        val dateParser = DateTimeConverter.instance
        return e.map {

            val type = EpisodeType.PODCAST
            val id = it.episodeFields.id
            // An absent mid is stored as an empty string.
            val mid = it.episodeFields.mid ?: ""
            val feedId = it.episodeFields.feedId
            val podcastName = it.episodeFields.podcastFeeds?.name
            val title = it.episodeFields.name
            val slug = it.episodeFields.slug
            val urn = it.episodeFields.urn
            // relatedUrl goes to audioUrl and url to url below.
            val relatedUrl = it.episodeFields.relatedUrl
            val url = it.episodeFields.url
            // The ?: "" step lets ifBlank cover null as well as empty or whitespace-only values.
            // Any of these takes the parent feed's imageUrl, which may also be null.
            val imageUrl = it.episodeFields.imageUrl.let { episodeImageUrl ->
                (episodeImageUrl
                    ?: "").ifBlank {
                        // Fall back to the image of the parent record
                        it.episodeFields.podcastFeeds?.imageUrl
                    }
            }
            val description = it.episodeFields.descriptionHtml
            // When parseDuration gives null, the duration is zero seconds rather than missing.
            val duration = it.episodeFields.duration.parseDuration().let {
                Duration.of(
                    it ?: 0,
                    ChronoUnit.SECONDS
                )
            }
            val publishedAt = dateParser.convert(it.episodeFields.publishedAt)
            // A null broadcaster list stays null, while each null entry maps to a Broadcaster with
            // a null name.
            val coreBroadcasters =
                it.episodeFields.podcastFeeds?.coreBroadcasters?.map { Broadcaster(name = it?.name) }

            Episode(
                type = type,
                id = id,
                mid = mid,
                feedId = feedId,
                parentName = podcastName,
                name = title,
                slug = slug,
                urn = urn,
                audioUrl = relatedUrl,
                url = url,
                imageUrl = imageUrl,
                description = description,
                durationInSeconds = duration,
                publishedAt = publishedAt,
                coreBroadcasters = coreBroadcasters
            )
        }
    }
}
