/*
 * Builds the home screen's section list from a home-content query response. mapHomepage picks the
 * most recently published homepage item, walks its body in order and dispatches on each entry's
 * __typename. The private helpers map podcasts or episodes for the spotlights, new-episodes and
 * popular-feeds sections. The continue-listening, live and recommended sections carry only their
 * type string. Each section item is tagged with the same string the dispatch matched on, and every
 * date goes through one converter held by the object.
 */
package app.mapper

import app.graphql.GetLuisterHomeContentQuery
import app.graphql.GetLuisterHomeContentQuery.Body
import app.graphql.GetLuisterHomeContentQuery.OnPopularFeeds
import app.graphql.GetLuisterHomeContentQuery.OnSpotlights
import app.datetime.DateTimeConverter
import home.items.ContinueListeningHomePageItem
import home.items.HomePageItem
import home.items.LiveRadioHomePageItem
import home.items.NewPodcastEpisodesHomePageItem
import home.items.RecommendedPodcastsHomePageItem
import home.items.SpotlightHomePageItem
import home.items.Top50HomePageItem
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.EpisodeType
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.PodcastSubcategory
import logging.AppLogger
import ui.support.parseDuration
import com.apollographql.apollo3.api.ApolloResponse
import java.time.Duration
import java.time.temporal.ChronoUnit

object HomepageMapper {

    /**
     * Fetched once when the object is initialised and shared by every helper and by the homepage
     * item selection.
     */
    private val dateParser = DateTimeConverter.instance

    /**
     * A null episode list gives a section with no episodes, and null entries are dropped by
     * mapNotNull.
     */
    private fun newEpisodesSection(onNewEpisodes: GetLuisterHomeContentQuery.OnNewEpisodes): NewPodcastEpisodesHomePageItem {

        val episodesFromGraphQlItem: List<Episode> =
            onNewEpisodes.podcastEpisodes?.mapNotNull { episode ->

                episode?.let {
                    val type = EpisodeType.PODCAST
                    val id = it.episodeFields.id
                    val feedId = it.episodeFields.feedId
                    val podcastName = it.episodeFields.podcastFeeds?.name
                    val title = it.episodeFields.name
                    val slug = it.episodeFields.slug
                    val url = it.episodeFields.url
                    // A null or blank episode image falls back to the feed image, so both "" and "
                    // " pick the feed's imageUrl.
                    val imageUrl = it.episodeFields.imageUrl.let { episodeImageUrl ->
                        (episodeImageUrl ?: "").ifBlank {
                            // Fall back to the image of the parent record
                            it.episodeFields.podcastFeeds?.imageUrl
                        }
                    }
                    val description = it.episodeFields.descriptionHtml
                    // A null from parseDuration becomes zero seconds.
                    val duration = it.episodeFields.duration.parseDuration().let {
                        Duration.of(it ?: 0, ChronoUnit.SECONDS)
                    }
                    val publishedAt = dateParser.convert(it.episodeFields.publishedAt)
                    val coreBroadcasters =
                        it.episodeFields.podcastFeeds?.coreBroadcasters?.map { Broadcaster(name = it?.name) }

                    // Neither mid nor urn is passed here, unlike in the per-feed mappers, so the
                    // Episode constructor's defaults apply to both.
                    Episode(
                        type = type,
                        id = id,
                        feedId = feedId,
                        parentName = podcastName,
                        name = title,
                        slug = slug,
                        audioUrl = it.episodeFields.relatedUrl,
                        url = url,
                        imageUrl = imageUrl,
                        description = description,
                        durationInSeconds = duration,
                        publishedAt = publishedAt,
                        coreBroadcasters = coreBroadcasters
                    )
                }

            } ?: emptyList()


        // The section key repeats the __typename that mapHomepage matched to reach this helper.
        return NewPodcastEpisodesHomePageItem(
            "cms_app_homepage_npoluister_new_episodes",
            episodesFromGraphQlItem
        )
    }

    /**
     * Builds one podcast from the first feed of each spotlight and one episode from its first
     * episode, as two separate lists. A spotlight lacking a feed or an episode is dropped from
     * that list only, so the indexes need not line up. For example, spotlights [A with a feed
     * only, B with a feed and an episode] give podcasts [A, B] and episodes [B's].
     */
    private fun spotlightsSection(onSpotlights: OnSpotlights): SpotlightHomePageItem {
        val podcastsFromGraphQlItem: List<Podcast> =
            onSpotlights.podcastSpotlights?.filterNotNull()?.map {
                // Only the first feed of a spotlight is used; any further feeds are ignored.
                it.podcastFeeds?.firstOrNull()
            }?.filterNotNull()?.map {

                val id = it.podcastFields.id
                val name = it.podcastFields.name
                val slug = it.podcastFields.slug
                val urn = it.podcastFields.urn
                val thumbUrl = it.podcastFields.thumbUrl
                val imageUrl = it.podcastFields.imageUrl
                val description = it.podcastFields.descriptionHtml
                val authorName = it.podcastFields.authorName
                val publishedAt = dateParser.convert(it.podcastFields.publishedAt)
                val coreBroadcasters =
                    it.podcastFields.coreBroadcasters?.map { Broadcaster(name = it?.name) }

                // Subcategories are not mapped for spotlight podcasts, unlike the popular-feeds
                // section, so the constructor default applies.
                Podcast(
                    id = id,
                    name = name,
                    slug = slug,
                    urn = urn,
                    thumbURL = thumbUrl,
                    imageURL = imageUrl,
                    description = description,
                    author = authorName,
                    publishedAt = publishedAt,
                    coreBroadcasters = coreBroadcasters
                )
            }.orEmpty()

        val episodesFromGraphQlItem: List<Episode> =
            onSpotlights.podcastSpotlights?.filterNotNull()?.mapNotNull { spotlight ->

                return@mapNotNull spotlight.podcastEpisodes?.firstOrNull()?.let { episode ->

                    val type = EpisodeType.PODCAST
                    val id = episode.episodeFields.id
                    val feedId = episode.episodeFields.feedId
                    val podcastName = episode.episodeFields.podcastFeeds?.name
                    val title = episode.episodeFields.name
                    val slug = episode.episodeFields.slug
                    val urn = episode.episodeFields.urn
                    val url = episode.episodeFields.url
                    val imageUrl = episode.episodeFields.imageUrl.let { episodeImageUrl ->
                        (episodeImageUrl ?: "").ifBlank {
                            // Fall back to the image of the parent record
                            episode.episodeFields.podcastFeeds?.imageUrl
                        }
                    }
                    val description = episode.episodeFields.descriptionHtml
                    val duration = episode.episodeFields.duration.parseDuration().let {
                        Duration.of(it ?: 0, ChronoUnit.SECONDS)
                    }
                    val publishedAt = dateParser.convert(episode.episodeFields.publishedAt)
                    val coreBroadcasters =
                        episode.episodeFields.podcastFeeds?.coreBroadcasters?.map { Broadcaster(name = it?.name) }

                    // Here urn is passed but mid is not, so mid takes the Episode default.
                    Episode(
                        type = type,
                        id = id,
                        feedId = feedId,
                        parentName = podcastName,
                        name = title,
                        slug = slug,
                        urn = urn,
                        audioUrl = episode.episodeFields.relatedUrl,
                        url = url,
                        imageUrl = imageUrl,
                        description = description,
                        durationInSeconds = duration,
                        publishedAt = publishedAt,
                        coreBroadcasters = coreBroadcasters
                    )
                }

            }.orEmpty()

        return SpotlightHomePageItem(
            "cms_app_homepage_npoluister_spotlights",
            podcastsFromGraphQlItem,
            episodesFromGraphQlItem
        )
    }

    /**
     * Maps every non-null popular feed to a Podcast in its original order, including
     * subcategories. A null feed list gives a section with no podcasts.
     */
    private fun popularFeedsSection(onPopularFeeds: GetLuisterHomeContentQuery.OnPopularFeeds): Top50HomePageItem {
        val podcastsFromGraphQlItem: List<Podcast> =
            onPopularFeeds.podcastFeeds?.filterNotNull()?.map { it.podcastFields }.orEmpty().map {

                val id = it.id
                val name = it.name
                val slug = it.slug
                val urn = it.urn
                val thumbUrl = it.thumbUrl
                val imageUrl = it.imageUrl
                val description = it.descriptionHtml
                val authorName = it.authorName
                val publishedAt = dateParser.convert(it.publishedAt)
                val coreBroadcasters =
                    it.coreBroadcasters?.map { Broadcaster(name = it?.name) }
                // A null subcategory list stays null, and null entries become PodcastSubcategory
                // objects with a null name.
                val subCategories =
                    it.podcastSubcategories?.map { PodcastSubcategory(name = it?.name) }

                Podcast(
                    id = id,
                    name = name,
                    slug = slug,
                    urn = urn,
                    thumbURL = thumbUrl,
                    imageURL = imageUrl,
                    description = description,
                    author = authorName,
                    publishedAt = publishedAt,
                    coreBroadcasters = coreBroadcasters,
                    subcategories = subCategories
                )
            }


        return Top50HomePageItem(
            "cms_app_homepage_npoluister_popular_feeds",
            podcastsFromGraphQlItem
        )
    }


    /**
     * Among the homepage items, maxByOrNull compares converted publishedAt values, and the latest
     * item's body is used with null entries filtered out. A null item, or one with a null
     * publishedAt, throws IllegalStateException even if another item would win. The result is
     * empty when there are errors and no data, when there are no homepage items, or when no body
     * entry matches a known type.
     */
    fun mapHomepage(e: ApolloResponse<GetLuisterHomeContentQuery.Data>): List<HomePageItem> {

        val homepageItems: MutableList<HomePageItem> = mutableListOf()

        // When data is null and errors is non-empty, the first error is logged and no sections are
        // returned. A null data with empty errors falls through and also yields no sections.
        if (e.data == null && e.errors != null && e.errors.isNullOrEmpty().not()) {
            // Only the first error is logged; any others are not reported.
            val first = e.errors?.firstOrNull()
            AppLogger.d(first.toString())
            return emptyList()
        }

        // Use the body of the most recently published homepage item
        val items: List<Body>? =
            e.data?.homepage?.items?.maxByOrNull { it?.publishedAt?.let(dateParser::convert) ?: throw IllegalStateException("Published date must not be null") }?.body?.filterNotNull()

        // Sections are added in body order, so the screen order follows the chosen homepage body.
        for (item in items.orEmpty()) {

            // Unknown __typename values are skipped. A known type whose fragment field is null
            // adds no section.
            when (item.__typename) {
                "cms_app_homepage_npoluister_spotlights" -> {

                    item.spotlights?.let { spotlights: OnSpotlights ->
                        homepageItems.add(spotlightsSection(spotlights))
                    }
                }

                "cms_app_homepage_npoluister_new_episodes" -> {

                    item.newEpisodes?.let {
                        homepageItems.add(newEpisodesSection(it))
                    }

                }

                "cms_app_homepage_npoluister_continue_listening" -> {

                    // The fragment's content is not read; its presence alone adds the section.
                    item.continueListening?.let {
                        homepageItems.add(ContinueListeningHomePageItem("cms_app_homepage_npoluister_continue_listening"))
                    }

                }

                "cms_app_homepage_npoluister_live" -> {

                    item.live?.let {
                        // As with continue-listening, only the presence of the fragment matters
                        // here.
                        homepageItems.add(LiveRadioHomePageItem("cms_app_homepage_npoluister_live"))
                    }
                }

                "cms_app_homepage_npoluister_recommended_feeds" -> {

                    item.recommendedFeeds?.let {
                        // Recommended feeds are not mapped to podcasts here; the item carries only
                        // its key.
                        homepageItems.add(
                            RecommendedPodcastsHomePageItem("cms_app_homepage_npoluister_recommended_feeds")
                        )
                    }
                }

                "cms_app_homepage_npoluister_popular_feeds" -> {

                    item.popularFeeds?.let { popularFeeds: OnPopularFeeds ->

                        homepageItems.add(popularFeedsSection(popularFeeds))
                    }

                }

                else -> {}
            }
        }
        return homepageItems
    }

}
