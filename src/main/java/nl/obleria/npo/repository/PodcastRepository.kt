package nl.obleria.npo.repository

import io.reactivex.Single
import n.u
import nl.obleria.npo.api.PodcastApi
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.data.model.LuisterHighlight
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastEpisode
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.data.model.PodcastWithNext
import nl.obleria.npo.data.model.SearchResult
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.luister.ui.category.CategorySortOrder
import nl.obleria.npo.util.extensions.applySingleSchedulers

/**
 * Rx calls get applySingleSchedulers here. The suspend functions call the API directly without
 * that step.
 */
class PodcastRepository(retrofit: u) {

    private val podcastApi: PodcastApi = retrofit.b(PodcastApi::class.java)

    // Public API
    fun getPodcasts(
        sort: PodcastSortOrder,
        limit: Int? = null
    ): Single<List<Podcast>> =
        if (limit == null) podcastApi.fetchPodcastFeedsForPlatform(sort)
            .applySingleSchedulers()
        else podcastApi.fetchEpisodes(sort, limit)
            .applySingleSchedulers()

    /**
     * Whether limit is null decides which API call is made; only the non-null branch passes the
     * limit on.
     */
    fun getPodcastEpisodes(
        limit: Int?,
        sort: PodcastSortOrder
    ): Single<List<PodcastEpisode>> =
        if (limit == null) podcastApi.fetchEpisodesSorted(sort)
            .applySingleSchedulers()
        else podcastApi.fetchPodcastFeeds(sort, limit)
            .applySingleSchedulers()

    /**
     * This is the Rx variant of the RSS fetch. fetchRssFeed below is the suspend variant of the
     * same request.
     */
    fun getRssFeed(url: String): Single<RssFeed> =
        podcastApi.fetchRssFeedRx(url)
            .applySingleSchedulers()

    suspend fun fetchRssFeed(url: String): RssFeed =
        podcastApi.fetchRssFeed(url)

    fun getPodcastsBySort(sort: PodcastSortOrder): Single<List<Podcast>> =
        podcastApi.fetchPodcastsForFeed(sortOrder = sort)
            .applySingleSchedulers()

    suspend fun getPodcast(id: Int): Podcast =
        podcastApi.fetchPodcastFeedById(id)

    /**
     * The category endpoint returns CategoryPodcast items, and PodcastsMapper turns them into
     * Podcast before the schedulers are applied.
     */
    fun getPodcastsByCategory(category: String, sort: CategorySortOrder): Single<List<Podcast>> =
        podcastApi.fetchCategoryPodcasts(category, sort)
            .map (PodcastsMapper)
            .applySingleSchedulers()

    suspend fun searchPodcasts(query: String, type: String): SearchResult =
        podcastApi.searchPodcasts(query, type)

    fun getTopspinPodcasts(topspinPartyId: String, mid: String): Single<List<Podcast>> =
        podcastApi.fetchRelatedFeeds(topspinPartyId, mid)
            .applySingleSchedulers()

    suspend fun getCategories(): List<LuisterCategory> =
        podcastApi.fetchLuisterCategories()

    fun getHighlights(): Single<List<LuisterHighlight>> =
        podcastApi.fetchLuisterHighlights()
            .applySingleSchedulers()

    suspend fun getPodcastWithNext(episodeId: String): PodcastWithNext =
        podcastApi.fetchEpisodeWithNext(episodeId)
}
