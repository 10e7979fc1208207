/*
 * Reaches a podcast catalogue service for feed lists, episodes, categories, spotlights, related
 * feeds, search and single items, and also fetches raw RSS feeds by URL. Every fixed path here is
 * an absolute URL, so these calls ignore the client's base URL. Most calls send a platform query
 * that defaults to npo-luister. Some requests come in two forms: an RxJava Single that does
 * nothing until subscribed, and a suspend function that runs when called.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.CategoryPodcast
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.data.model.LuisterHighlight
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastEpisode
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.data.model.PodcastWithNext
import nl.obleria.npo.data.model.SearchResult
import nl.obleria.npo.data.util.ToJsonMarker
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.luister.category.detail.PodcastSortOrder as PodcastSortOrderDetail
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PodcastApi {
    /**
     * This overload sends a limit query, and the next overload sends no limit at all. Retrofit
     * turns sort into a query string through a string converter, falling back to toString.
     */
    @GET("https://podcast.telmelia.nl/api/app_feeds.json")
    fun getLuisterPodcastList(@Query("sort") sort: PodcastSortOrder, @Query("limit") limit: Int, @Query("platform") platform: String = "npo-luister"): Single<List<Podcast>>

    @GET("https://podcast.telmelia.nl/api/app_feeds.json")
    fun getLuisterPodcastList(@Query("sort") sort: PodcastSortOrder, @Query("platform") platform: String = "npo-luister"): Single<List<Podcast>>

    /**
     * Fetches an RSS document from a full URL the caller passes and maps it to RssFeed.
     * fetchRssFeedRx below is the Single form of the same request.
     */
    @ToJsonMarker
    @GET
    suspend fun fetchRssFeed(@Url url: String): RssFeed

    @GET("https://podcast.telmelia.nl/api/app_episodes.json")
    fun getPodcastEpisodes(@Query("sort") sort: PodcastSortOrder, @Query("limit") limit: Int, @Query("platform") platform: String = "npo-luister"): Single<List<PodcastEpisode>>

    /**
     * The sort here is the category-detail PodcastSortOrder, imported under an alias because its
     * simple name clashes with the data model type. The category value fills the file name before
     * .json.
     */
    @GET("https://podcast.telmelia.nl/api/categorized_feeds/npo-luister/{category}.json")
    fun getPodcastsSorted(@Path("category") category: String, @Query("sort") sort: PodcastSortOrderDetail, @Query("platform") platform: String = "npo-luister"): Single<List<CategoryPodcast>>

    @GET("https://podcast.telmelia.nl/api/spotlights/npo-luister.json")
    fun getLuisterHighlights(@Query("platform") platform: String = "npo-luister"): Single<List<LuisterHighlight>>

    /**
     * feedId comes first and has a default, so a caller who wants that default must pass sort as a
     * named argument.
     */
    @GET("https://podcast.telmelia.nl/api/app_feeds/{feed_id}.json")
    fun getPodcastList(@Path("feed_id") feedId: String = "11", @Query("sort") sort: PodcastSortOrder, @Query("platform") platform: String = "npo-luister"): Single<List<Podcast>>

    @GET("https://podcast.telmelia.nl/api/related_feeds.json")
    fun getSuggestedPodcastsForLuister(@Query("partyId") partyId: String, @Query("mid") mediaId: String, @Query("platform") platform: String = "npo-luister"): Single<List<Podcast>>

    /**
     * This call takes the episode id as a String, while getPodcastFeedWithId takes an Int feed id;
     * both values are placed into the path.
     */
    @GET("https://podcast.telmelia.nl/api/episode_by_id/{id}.json")
    suspend fun fetchEpisodeWithNext(@Path("id") id: String): PodcastWithNext

    @GET("https://podcast.telmelia.nl/api/app_episodes.json")
    fun getPodcastEpisodes(@Query("sort") sort: PodcastSortOrder, @Query("platform") platform: String = "npo-luister"): Single<List<PodcastEpisode>>

    @GET("https://podcast.telmelia.nl/api/feed_by_id/{id}.json")
    suspend fun getPodcastFeedWithId(@Path(value = "id") feedId: Int, @Query("platform") platform: String = "npo-luister"): Podcast

    @ToJsonMarker
    @GET
    fun fetchRssFeedRx(@Url url: String): Single<RssFeed>

    /**
     * Retrofit URL-encodes q and types, so callers pass them unescaped.
     */
    @GET("https://podcast.telmelia.nl/api/search.json")
    suspend fun fetchSearchResultFromServer(@Query("q") query: String, @Query("types") types: String, @Query("platform") platform: String = "npo-luister"): SearchResult

    @GET("https://podcast.telmelia.nl/api/categories/npo-luister.json")
    suspend fun getLuisterCategories(@Query("platform") platform: String = "npo-luister"): List<LuisterCategory>
}
