/*
 * Collects Podcast models from the body of the first theme item, one per podcast-feed entry and in
 * order. It stops as soon as an entry cannot be mapped and returns the podcasts built so far.
 * Publication dates go through DateTimeConverter, and broadcasters are copied by name only.
 */
package app.mapper

import app.datetime.DateTimeConverter
import app.graphql.PodcastsByThemeQuery
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Podcast

object PodcastFeedMapper {
    /**
     * feed must not be empty, because first() throws NoSuchElementException otherwise.
     */
    fun mapPodcastFeed(feed: List<PodcastsByThemeQuery.ThemeItem>): List<Podcast> {
        val dateConverter = DateTimeConverter.instance
        val ret = mutableListOf<Podcast>()
        feed.first().body?.let { body ->
            // Mapping stops at the first body item that is not a podcast feed
            body.forEach {
                // A null item, an item without onPodcastFeed, or one whose podcastFeed is null
                // each end the whole function through a non-local return, so body [feed, null,
                // feed] yields one Podcast.
                it?.let {
                    it.onPodcastFeed?.let {
                        ret.add(
                            it.podcastFeed?.let { feed ->
                                Podcast(
                                    id = feed.id,
                                    mid = feed.mid,
                                    name = feed.name,
                                    slug = feed.slug,
                                    urn = feed.urn,
                                    thumbURL = feed.thumb_url,
                                    imageURL = feed.image_url,
                                    description = feed.description,
                                    publishedAt = dateConverter.convert(feed.published_at),
                                    coreBroadcasters = feed.core_broadcasters?.map {
                                        Broadcaster(
                                            name = it?.name
                                        )
                                    },
                                )
                            } ?: return ret
                        )
                    } ?: return ret
                } ?: return ret
            }
            return ret
        }
        // Reached only when the first item's body is null, giving an empty list.
        return ret
    }
}
