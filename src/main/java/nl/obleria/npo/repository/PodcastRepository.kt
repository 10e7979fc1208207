/*
 * Exposes the podcast endpoints of a Retrofit-built PodcastApi. Methods that return Single are
 * wrapped with applySingleSchedulers before being returned. Suspend methods return the API result
 * directly and apply no scheduler. No state is kept beyond the API instance, so the methods can be
 * called in any order.
 */
package nl.obleria.npo.repository

import io.reactivex.Single
import retrofit2.Retrofit
import nl.obleria.npo.api.PodcastApi
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.data.model.LuisterHighlight
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastEpisode
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.data.model.PodcastWithNext
import nl.obleria.npo.data.model.SearchResult
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.luister.category.detail.PodcastSortOrder as CategorySortOrder
import nl.obleria.npo.util.extensions.applySingleSchedulers

class PodcastRepository(retrofit: Retrofit) {

    private val podcastApi: PodcastApi = retrofit.create(PodcastApi::class.java)

    // Public API
    fun getPodcasts(
        sort: PodcastSortOrder,
        limit: Int? = null
    ): Single<List<Podcast>> =
        if (limit == null) podcastApi.getLuisterPodcastList(sort)
            .applySingleSchedulers()
        else podcastApi.getLuisterPodcastList(sort, limit)
            .applySingleSchedulers()

    /**
     * As in getPodcasts, a null limit selects the API overload without a limit argument rather
     * than passing null. Here the parameter order is limit first, then sort.
     */
    fun getPodcastEpisodes(
        limit: Int?,
        sort: PodcastSortOrder
    ): Single<List<PodcastEpisode>> =
        if (limit == null) podcastApi.getPodcastEpisodes(sort)
            .applySingleSchedulers()
        else podcastApi.getPodcastEpisodes(sort, limit)
            .applySingleSchedulers()

    /**
     * Rx variant of fetchRssFeed below; both request the same url from the API.
     */
    fun getRssFeed(url: String): Single<RssFeed> =
        podcastApi.fetchRssFeedRx(url)
            .applySingleSchedulers()

    suspend fun fetchRssFeed(url: String): RssFeed =
        podcastApi.fetchRssFeed(url)

    fun getPodcastsBySort(sort: PodcastSortOrder): Single<List<Podcast>> =
        podcastApi.getPodcastList(sort = sort)
            .applySingleSchedulers()

    suspend fun getPodcast(id: Int): Podcast =
        podcastApi.getPodcastFeedWithId(id)

    /**
     * The sort is the category-detail PodcastSortOrder, imported as CategorySortOrder, not the
     * model one. The API returns CategoryPodcast items, which PodcastsMapper converts to Podcast.
     */
    fun getPodcastsByCategory(category: String, sort: CategorySortOrder): Single<List<Podcast>> =
        podcastApi.getPodcastsSorted(category, sort)
            .map (PodcastsMapper)
            .applySingleSchedulers()

    suspend fun searchPodcasts(query: String, type: String): SearchResult =
        podcastApi.fetchSearchResultFromServer(query, type)

    fun getTopspinPodcasts(topspinPartyId: String, mid: String): Single<List<Podcast>> =
        podcastApi.getSuggestedPodcastsForLuister(topspinPartyId, mid)
            .applySingleSchedulers()

    suspend fun getCategories(): List<LuisterCategory> =
        podcastApi.getLuisterCategories()

    fun getHighlights(): Single<List<LuisterHighlight>> =
        podcastApi.getLuisterHighlights()
            .applySingleSchedulers()

    suspend fun getPodcastWithNext(episodeId: String): PodcastWithNext =
        podcastApi.fetchEpisodeWithNext(episodeId)
}
