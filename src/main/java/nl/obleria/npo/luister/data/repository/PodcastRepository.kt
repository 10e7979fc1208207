/*
 * Fetches podcast categories, themes, episodes, related episodes and podcast lists from a GraphQL
 * backend through an Apollo client, and maps the generated response types into app models. Most
 * methods run one query, take its nested data list (or an empty list when any level is null) and
 * pass it to a mapper. Exceptions are logged and turned into empty results, paired with the
 * exception wherever the return type is Outcome or PodcastEpisodeResult. Categories and themes are
 * read through CachedContainer instances built from the uncached loaders. The default channel slug
 * from ChannelService scopes the category, theme and category-listing queries.
 */
package nl.obleria.npo.luister.data.repository

import app.graphql.EpisodeByIdQuery
import app.graphql.EpisodesByPodcastQuery
import app.graphql.GetPodcastCategoriesBySlugQuery
import app.graphql.GetPodcastEpisodesRelatedQuery
import app.graphql.GetPodcastThemesQuery
import app.graphql.GetPodcastsByCategoryAndChannelQuery
import app.graphql.GetPodcastsByIdsQuery
import app.graphql.PodcastsByThemeQuery
import app.mapper.FeedEpisodeMapper
import app.mapper.ItemEpisodeMapper
import app.mapper.EpisodeResponseMapper
import app.mapper.PodcastCategoryMapper
import app.mapper.PodcastFeedMapper
import app.mapper.PodcastMapper
import app.mapper.PodcastSummaryMapper
import app.mapper.PodcastThemeMapper
import app.mapper.RelatedEpisodeMapper
import app.result.Outcome
import app.result.PodcastEpisodeResult
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeRelated
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.PodcastCategory
import nl.obleria.npo.luister.data.model.PodcastTheme
import nl.obleria.npo.luister.data.model.RelatedType
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.util.sort.SortOption
import timber.log.Timber
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class PodcastRepository(
    private val apolloClient: ApolloClient,
    private val channelService: ChannelService,
) {
    /**
     * The loader catches its own exceptions, so a failed request reaches the container as an
     * Outcome with an empty list and the exception, not as a thrown error.
     */
    private val categoriesCache: CachedContainer<Outcome<List<PodcastCategory>>> = CachedContainer(
        ::getPodcastCategoriesWithoutCache,
    )
    private val themesCache: CachedContainer<Outcome<List<PodcastTheme>>> = CachedContainer(
        ::getPodcastThemesWithoutCache,
    )

    /**
     * Only the default channel slug drives this query, so the categories depend on what
     * ChannelService returns at call time.
     */
    private suspend fun getPodcastCategoriesWithoutCache(): Outcome<List<PodcastCategory>> {
        Timber.tag("~!").d("SearchFragment: PodcastRepository.getPodcastCategoriesWithoutCache")
        try {
            val operation = GetPodcastCategoriesBySlugQuery(
                channelService.getDefaultChannelSlug(),
            )

            val response = apolloClient.query(operation).execute()
            // A null data, podcastCategories or inner list gives an empty category list, reported
            // as a success with no exception.
            val categoryList = PodcastCategoryMapper.mapCategories(
                response.data?.podcastCategories?.data ?: listOf(),
            )

            return Outcome(categoryList)
        } catch (e: Exception) {
            Timber.e(e)
            // Returning the exception alongside the empty list lets callers tell a failed request
            // from a genuinely empty result.
            return Outcome(listOf(), e)
        }
    }

    private suspend fun getPodcastThemesWithoutCache(): Outcome<List<PodcastTheme>> {
        try {
            val operation = GetPodcastThemesQuery(
                channelService.getDefaultChannelSlug(),
            )

            val response = apolloClient.query(operation).execute()
            val themeList = PodcastThemeMapper.mapThemes(
                response.data?.podcastThemes?.data ?: listOf(),
            )

            return Outcome(themeList)
        } catch (exception: Exception) {
            Timber.e(exception)
            return Outcome(listOf(), exception)
        }
    }

    /**
     * Get episode
     */
    suspend fun getEpisodeById(id: String): List<Episode> {
        // The plain List return means a failed query and an unknown id both come back as an empty
        // list.
        try {
            val apolloResponse = apolloClient.query(EpisodeByIdQuery(id)).execute()
            val episodeList = ItemEpisodeMapper.mapEpisodes(
                apolloResponse.data?.podcastEpisodes?.data ?: listOf(),
            )
            return episodeList
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        // Reached only when the query or the mapper threw.
        return listOf()
    }

    /**
     * Get the episodes for the podcast.
     *
     * @param feed Slug of the podcast.
     */
    suspend fun getEpisodes(
        feed: String,
        orderBy: String,
        orderDirection: String,
        page: Int,
    ): Outcome<List<Episode>> {
        try {
            // Sort field, direction and page are forwarded to the query unchecked.
            val feedEpisodes = apolloClient.query(
                EpisodesByPodcastQuery(feed, orderBy, orderDirection, page),
            ).execute().data?.podcastEpisodes?.data ?: listOf()

            return Outcome(FeedEpisodeMapper.mapEpisodes(feedEpisodes))
        } catch (e: Exception) {
            Timber.e(e)
            return Outcome(listOf(), e)
        }
    }

    suspend fun getEpisodesRelated(id: String): List<EpisodeRelated> {
        try {
            val apolloResponse = apolloClient.query(GetPodcastEpisodesRelatedQuery(id)).execute()
            val relatedList = RelatedEpisodeMapper.mapRelated(
                apolloResponse.data?.podcastEpisodesRelated ?: listOf(),
            )
            return relatedList
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        return listOf()
    }

    /**
     * Makes two sequential requests, a related lookup followed by an episode lookup, and returns
     * an empty list if either finds nothing or fails.
     */
    suspend fun getNextRelatedEpisode(id: String): List<Episode> {
        val relatedList = getEpisodesRelated(id)
        // Only the first NEXT entry counts; for related entries [PREVIOUS a, NEXT b, NEXT c] this
        // fetches b. With no NEXT entry, the second request is skipped.
        val next = relatedList.find { it.relatedType == RelatedType.NEXT } ?: return listOf()
        return getEpisodeById(next.id)
    }

    /**
     * Delegates to the container, which decides when the uncached loader runs.
     */
    suspend fun getPodcastCategories(): Outcome<List<PodcastCategory>> {
        return categoriesCache.getDataContainer()
    }

    suspend fun getPodcastThemes(): Outcome<List<PodcastTheme>> {
        return themesCache.getDataContainer()
    }

    suspend fun getPodcastsAndEpisodesForTheme(
        themeSlug: String,
    ): PodcastEpisodeResult {
        try {
            val response = apolloClient.query(PodcastsByThemeQuery(themeSlug)).execute()

            // Both mappers read the same podcastsByTheme list, so podcasts and episodes come from
            // one response.
            val podcastList = PodcastFeedMapper.mapPodcastFeed(
                response.data?.podcastsByTheme?.data ?: listOf(),
            )

            val episodeList = EpisodeResponseMapper.mapEpisodes(response.data?.podcastsByTheme?.data ?: listOf())

            return PodcastEpisodeResult(podcastList, episodeList)
        } catch (e: Exception) {
            // The exception is logged through string interpolation rather than passed as a
            // throwable, and is returned as the third result field.
            Timber.e("Error while getting podcasts or episodes $e")
            return PodcastEpisodeResult(listOf(), listOf(), e)
        }
    }

    suspend fun getPodcastsByIds(ids: List<String>): Outcome<List<Podcast>> {
        // Ids are sent as one comma-separated string, so ["12", "34"] becomes "12,34".
        val idList = ids.joinToString(",")

        try {
            // Results are always ordered by name in ascending order, with no caller control.
            val operation = GetPodcastsByIdsQuery(
                idList,
                "name",
                "asc",
            )

            val response = apolloClient.query(operation).execute()
            val podcastList = PodcastSummaryMapper.mapPodcastSummaries(
                response.data?.podcasts?.data ?: listOf(),
            )

            return Outcome(podcastList)
        } catch (exception: Exception) {
            Timber.e(exception)
            return Outcome(listOf(), exception)
        }
    }

    suspend fun getPodcastsForCategory(
        categorySlug: String? = null,
        sortOption: SortOption,
        page: Int = 199,
    ): Outcome<List<Podcast>> {
        try {
            // This codebase uses generated GraphQL query wrappers where optional arguments are wrapped.
            val channelId = Optional.presentIfNotNull(channelService.getDefaultChannelSlug())
            val categorySlugArg = Optional.presentIfNotNull(categorySlug)

            val response = apolloClient.query(
                GetPodcastsByCategoryAndChannelQuery(
                    channelId = channelId,
                    categorySlug = categorySlugArg,
                    orderBy = sortOption.orderBy,
                    orderDirection = sortOption.orderDirection,
                    page = page,
                ),
            ).execute()

            // Podcasts are mapped with PodcastMapper here, while the id lookup uses
            // PodcastSummaryMapper, so the two methods may fill the Podcast model differently.
            val podcastList = PodcastMapper.mapPodcasts(
                response.data?.podcasts?.data ?: listOf(),
            )

            return Outcome(podcastList)
        } catch (exception: Exception) {
            Timber.e(exception)
            return Outcome(listOf(), exception)
        }
    }
}
