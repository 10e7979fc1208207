/*
 * Builds the podcast category list from the subcategories of the first element only, keeping those
 * that have podcast feeds.
 */
package app.mapper

import app.graphql.GetPodcastCategoriesBySlugQuery
import nl.obleria.npo.luister.data.model.PodcastCategory

object PodcastCategoryMapper {

    fun mapCategories(categoryData: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData?>): List<PodcastCategory> {
        val subcategories = categoryData.firstOrNull()?.podcastSubcategories ?: emptyList()
        val filtered = subcategories.filter {
            // Null subcategories and null feed lists both count as empty and are dropped.
            it?.podcastFeeds?.isNotEmpty() ?: false
        }
        return filtered.map {
            PodcastCategory(
                name = it?.name,
                slug = it?.slug
            )
        }
    }
}
