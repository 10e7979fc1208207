/*
 * Maps related-episode query entries to EpisodeRelated values, turning the raw type strings into
 * enums with fixed fallbacks and null strings into empty ones.
 */
package app.mapper

import app.graphql.GetPodcastEpisodesRelatedQuery
import nl.obleria.npo.luister.data.model.EpisodeRelated
import nl.obleria.npo.luister.data.model.RelatedType
import nl.obleria.npo.luister.data.model.Type

object RelatedEpisodeMapper {

    /**
     * Only "previous" gives PREVIOUS; null or any other string, such as "Previous", gives NEXT.
     */
    private fun toRelatedType(stringType: String?): RelatedType =
        when (stringType) {
            "previous" -> RelatedType.PREVIOUS
            else -> RelatedType.NEXT
        }

    /**
     * Only "podcast_episode" gives EPISODE; everything else, null included, gives FEED.
     */
    private fun toType(stringType: String?): Type =
        when (stringType) {
            "podcast_episode" -> Type.EPISODE
            else -> Type.FEED
        }

    fun mapRelated(e: List<GetPodcastEpisodesRelatedQuery.PodcastEpisodeRelated>): List<EpisodeRelated> =
        e.map {
            // The slug comes from slug_episode.
            EpisodeRelated(
                id = it.id ?: "",
                name = it.name ?: "",
                type = toType(it.type),
                relatedType = toRelatedType(it.related_type),
                slug = it.slug_episode ?: "",
            )
        }
}
