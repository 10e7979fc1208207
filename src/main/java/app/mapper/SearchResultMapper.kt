/*
 * Builds a SearchFilterState from a search response. Each hit becomes a SearchResult, the totals
 * become the list of known filter types, and the reported total is stored as position. Type labels
 * are resolved by parseFilter.
 */
package app.mapper

import app.graphql.SearchQuery
import app.model.SearchResult
import app.model.SearchResultType
import app.result.SearchFilterState
import nl.obleria.npo.luister.data.model.SearchFilterType
import com.apollographql.apollo3.api.ApolloResponse

object SearchResultMapper {
    /**
     * Case-sensitive exact match, so null or any other label, such as "podcast", becomes UNKNOWN.
     */
    private fun parseFilter(s: String?): SearchResultType {
        return when (s) {
            "Podcast" -> SearchResultType(SearchFilterType.PODCAST)
            "Podcastaflevering" -> SearchResultType(SearchFilterType.PODCAST_EPISODE)
            else -> SearchResultType(SearchFilterType.UNKNOWN)
        }
    }

    fun toSearchResult(e: ApolloResponse<SearchQuery.Data>): SearchFilterState {
        val f = SearchFilterState()
        val searchResults = e.data?.coreSearch
        // Missing data or a missing hit list yields an empty result list.
        val results = searchResults?.data.orEmpty().toList()
        f.results = results.map {
            SearchResult(
                id = it.id,
                type = parseFilter(it.type),
                category = it.category,
                categoryId = it.category_id,
                categorySlug = it.category_slug,
                slug = it.slug,
                title = it.title,
                url = it.url,
                imageUrl = it.image_url
            )
        }
        val filters = searchResults?.totals.orEmpty().toList().map { parseFilter(it.name) }
        // Unknown total names are dropped, so filterTypes holds only podcast and podcast episode
        // entries, with repeats kept if the totals repeat a name.
        f.filterTypes = filters.filter { it.type != SearchFilterType.UNKNOWN }
        // Zero when the total is absent.
        f.position = searchResults?.total ?: 0
        return f
    }
}
