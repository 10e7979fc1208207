/*
 * Turns the first theme item of a podcasts-by-theme query result into a list of podcast episodes,
 * building each one from the episode fragment and its parent feed. Reading stops at the first body
 * entry that is null or not a podcast episode.
 */
package app.mapper

import app.graphql.PodcastsByThemeQuery
import app.datetime.DateTimeConverter
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeType
import ui.support.parseDuration
import java.time.Duration
import java.time.temporal.ChronoUnit

object EpisodeResponseMapper {
    /**
     * Calls first() on the input, so an empty list throws NoSuchElementException, and theme items
     * after the first are ignored. A null body gives an empty list.
     */
    fun mapEpisodes(e: List<PodcastsByThemeQuery.ThemeItem>): List<Episode> {

        val dateParser = DateTimeConverter.instance
        val mapped = mutableListOf<Episode>()


        for (element in e.first().body ?: return mapped) {

            // A null entry, or one without a podcast-episode fragment, returns what was mapped so
            // far. For a body of [ep1, null, ep3], only ep1 comes back.
            val podcastEpisode = element?.onPodcastEpisode?.podcastEpisode ?: return mapped

            mapped.add(
                Episode(
                    type = EpisodeType.PODCAST,
                    id = podcastEpisode.id,
                    mid = podcastEpisode.mid ?: "",
                    feedId = podcastEpisode.feedId,
                    parentName = podcastEpisode.podcastFeeds?.name,
                    name = podcastEpisode.podcastFeeds?.name,
                    slug = podcastEpisode.podcastFeeds?.slug,
                    urn = podcastEpisode.urn,
                    audioUrl = podcastEpisode.url,
                    imageUrl = podcastEpisode.podcastFeeds?.imageUrl,
                    description = podcastEpisode.description,
                    durationInSeconds = podcastEpisode.duration.parseDuration().let {
                        // When parseDuration yields null, the episode gets a zero-second duration
                        // rather than null.
                        Duration.of(
                            it ?: 0,
                            ChronoUnit.SECONDS
                        )
                    },
                    publishedAt = dateParser.convert(podcastEpisode.publishedAt),
                    coreBroadcasters = podcastEpisode.podcastFeeds?.coreBroadcasters?.map {
                        // A null broadcaster list stays null, and each null entry still becomes a
                        // Broadcaster with a null name.
                        Broadcaster(
                            name = it?.name
                        )
                    }
                )
            )
        }

        return mapped
    }
}
