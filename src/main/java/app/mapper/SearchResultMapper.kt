package app.mapper

import app.graphql.SearchQuery
import app.model.SearchFilter
import app.model.SearchTrack
import app.result.SearchFilterState
import nl.obleria.npo.luister.data.model.SearchFilterType
import com.apollographql.apollo3.api.ApolloResponse

object SearchResultMapper {
    /**
     * Only these two exact, case-sensitive labels are recognised. Anything else, including null,
     * becomes UNKNOWN.
     */
    private fun parseFilter(s: String?): SearchFilter {
        return when (s) {
            "Podcast" -> SearchFilter(SearchFilterType.PODCAST)
            "Podcastaflevering" -> SearchFilter(SearchFilterType.PODCAST_EPISODE)
            else -> SearchFilter(SearchFilterType.UNKNOWN)
        }
    }

    fun toSearchResult(e: ApolloResponse): SearchFilterState {
        val f = SearchFilterState()
        val searchResults = (e.c as SearchQuery.Data?)?.coreSearch
        val results = searchResults?.data.orEmpty().toList()
        // Results keep UNKNOWN types; only the filter list drops them.
        f.results = results.map {
            SearchTrack(
                id = it.id,
                type = parseFilter(it.type),
                categoryName = it.category,
                categoryId = it.categoryId,
                categorySlug = it.categorySlug,
                slug = it.slug,
                title = it.title,
                url = it.url,
                image = it.imageUrl
            )
        }
        val filters = searchResults?.totals.orEmpty().toList().map { parseFilter(it.name) }
        // Repeated names in totals give repeated filter entries.
        f.filterTypes = filters.filter { it.type != SearchFilterType.UNKNOWN }
        // position receives the overall total count, or 0 when it is absent.
        f.position = searchResults?.total ?: 0
        return f
    }
}
