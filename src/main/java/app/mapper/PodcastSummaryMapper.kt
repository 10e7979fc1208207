/*
 * Maps podcast feed items from the by-ids query to Podcast models, one per item in input order.
 * The field mapping is the same as PodcastMapper's, except that no author is set.
 */
package app.mapper

import app.datetime.DateTimeConverter
import app.graphql.GetPodcastsByIdsQuery
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.PodcastSubcategory

object PodcastSummaryMapper {

    fun mapPodcastSummaries(items: List<GetPodcastsByIdsQuery.PodcastFeedItem>): List<Podcast> {
        // Fetched once per call and reused for every item's publishedAt.
        val dateConverter = DateTimeConverter.instance
        return items.map { item ->
            val podcastFields = item.podcastFields
            // orderType becomes Episodic for a missing or unrecognised value, through
            // mapSortOption.
            Podcast(
                id = podcastFields.id,
                mid = podcastFields.mid,
                name = podcastFields.name,
                slug = podcastFields.slug,
                urn = podcastFields.urn,
                thumbURL = podcastFields.thumbUrl,
                imageURL = podcastFields.imageUrl,
                description = podcastFields.descriptionHtml,
                publishedAt = dateConverter.convert(podcastFields.publishedAt),
                coreBroadcasters = podcastFields.coreBroadcasters?.map {
                    // Null broadcaster entries are kept as Broadcasters with a null name.
                    Broadcaster(
                        name = it?.name
                    )
                },
                subcategories = podcastFields.podcastSubcategories?.map {
                    PodcastSubcategory(
                        name = it?.name
                    )
                },
                orderType = mapSortOption(podcastFields.orderType)
            )
        }
    }
}
