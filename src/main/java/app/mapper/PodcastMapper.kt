/*
 * Maps every podcast feed item from the category-and-channel query to a Podcast, one to one and in
 * input order. Each item's podcastFields is read without a null check. The sort order comes from
 * the shared top-level mapSortOption function.
 */
package app.mapper

import app.datetime.DateTimeConverter
import app.graphql.GetPodcastsByCategoryAndChannelQuery
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.PodcastSubcategory

object PodcastMapper {
    fun mapPodcasts(podcastItem: List<GetPodcastsByCategoryAndChannelQuery.PodcastFeedItem>): List<Podcast> {
        val dateConverter = DateTimeConverter.instance
        return podcastItem.map { item ->
            val podcastFields = item.podcastFields
            // Unlike PodcastSummaryMapper, this sets author from authorName; the description is
            // taken from the HTML field.
            Podcast(
                id = podcastFields.id,
                mid = podcastFields.mid,
                name = podcastFields.name,
                slug = podcastFields.slug,
                urn = podcastFields.urn,
                thumbURL = podcastFields.thumbUrl,
                imageURL = podcastFields.imageUrl,
                description = podcastFields.descriptionHtml,
                author = podcastFields.authorName,
                publishedAt = dateConverter.convert(podcastFields.publishedAt),
                coreBroadcasters = podcastFields.coreBroadcasters?.map {

                    Broadcaster(
                        name = it?.name
                    )
                },
                subcategories = podcastFields.podcastSubcategories?.map {
                    // Null subcategory entries become subcategories with a null name rather than
                    // being removed.
                    PodcastSubcategory(
                        name = it?.name
                    )
                },
                orderType = mapSortOption(podcastFields.orderType)
            )
        }
    }
}
