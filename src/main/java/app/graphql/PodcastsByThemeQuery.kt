/*
 * Defines an Apollo query that fetches the themes matching one slug, together with the podcast
 * feeds and episodes in each theme's body. The only variable is the slug, and serializeVariables
 * writes it out through SlugInputAdapter. The response is read by ThemesAdapter into the nested
 * data classes below, which mirror the selection tree in the query text. The root field's
 * selections are taken from PodcastQuery instead of from the text in document().
 */
package app.graphql

import app.content.QueryRootType
import app.graphql.adapter.SlugInputAdapter
import app.graphql.adapter.ThemesAdapter
import app.query.PodcastQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// GraphQL query that loads the podcast feeds and episodes of the theme with the given slug.
data class PodcastsByThemeQuery(val slug: String) : Query<PodcastsByThemeQuery.Data> {
    /**
     * Holds the query text so the instance override of document() and any other caller can read it
     * without building a query.
     */
    companion object QueryDocument {
        /**
         * The channel argument is fixed in the text, so only $slug varies between calls; it is
         * declared String!, which matches the non-null slug property.
         */
        fun document(): String = "query PodcastsByTheme(\$slug: String!) { cms_themes_npoluister(channel: \"npo-luister\", slug: \$slug) { data { title slug body { __typename ... on cms_theme_npoluister_podcast_feed { podcast_feed { id mid name urn author_name fetch_url core_broadcasters { name } description image_url thumb_url last_episode popularity_rank channel_id core_channels { name } slug popularity_rank published_at } } ... on cms_theme_npoluister_podcast_episode { podcast_episode { mid id feed_id name urn guid description url duration podcast_feeds { id mid name author_name fetch_url core_broadcasters { name } description image_url thumb_url last_episode popularity_rank channel_id core_channels { name } slug published_at } episode_number name_clean popularity_rank at_theme1 at_theme2 at_content published_at } } } } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query instance is passed so the adapter can read slug from it.
        SlugInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Must stay equal to the operation name written after the query keyword in the document.
     */
    override fun name(): String = "PodcastsByTheme"

    override fun document(): String = PodcastsByThemeQuery.document()

    /**
     * This is a fixed constant and is not derived from the document here, so any edit to the query
     * text needs a matching edit to this value.
     */
    override fun id(): String = "356cabdd5f664928e4db156d37d9fb4f92efdf0ef0af27c6569bf4c870b2cb4a"

    /**
     * obj() wraps ThemesAdapter so that reading Data starts and ends a JSON object around it.
     */
    override fun adapter(): Adapter<Data> = ThemesAdapter.obj()

    /**
     * The selections come from PodcastQuery.instance.rootFields, so edits there change what this query's
     * root field holds.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(PodcastQuery.instance.rootFields).build()

    /**
     * podcastsByTheme holds the cms_themes_npoluister root field and is null when the response
     * leaves that field null.
     */
    data class Data(val podcastsByTheme: CmsThemes?) : Query.Data

    data class CmsThemes(val data: List<ThemeItem>?)

    data class ThemeItem(val title: String?, val slug: String?, val body: List<Body?>?)

    /**
     * The two fragment fields follow the two inline fragments in the document. A __typename that
     * matches neither fragment leaves no selected fields to fill them.
     */
    data class Body(
        val __typename: String,
        val onPodcastFeed: OnPodcastFeed?,
        val onPodcastEpisode: OnPodcastEpisode?,
    )

    data class OnPodcastFeed(val podcastFeed: PodcastFeed?)

    data class CoreBroadcaster(val name: String?)

    data class CoreChannel(val name: String?)

    /**
     * Property names keep the snake_case of the document, and urn is the only non-null property.
     */
    data class PodcastFeed(
        val id: String?,
        val mid: String?,
        val name: String?,
        val urn: String,
        val author_name: String?,
        val fetch_url: String?,
        val core_broadcasters: List<CoreBroadcaster?>?,
        val description: String?,
        val image_url: String?,
        val thumb_url: String?,
        val last_episode: String?,
        val popularity_rank: Int?,
        val channel_id: String?,
        val core_channels: CoreChannel?,
        val slug: String?,
        val published_at: String?,
    )

    data class OnPodcastEpisode(val podcastEpisode: PodcastEpisode?)

    /**
     * Same shape as PodcastFeed but with camelCase names and no urn, because the podcast_feeds
     * selection inside episodes does not request urn.
     */
    data class PodcastFeeds(
        val id: String?,
        val mid: String?,
        val name: String?,
        val authorName: String?,
        val fetchUrl: String?,
        val coreBroadcasters: List<EpisodeCoreBroadcaster?>?,
        val description: String?,
        val imageUrl: String?,
        val thumbUrl: String?,
        val lastEpisode: String?,
        val popularityRank: Int?,
        val channelId: String?,
        val coreChannels: EpisodeCoreChannel?,
        val slug: String?,
        val publishedAt: String?,
    )

    /**
     * Kept separate from CoreBroadcaster even though the shape is the same, so values from the two
     * paths cannot be swapped without mapping.
     */
    data class EpisodeCoreBroadcaster(val name: String?)

    data class EpisodeCoreChannel(val name: String?)

    /**
     * urn is the only non-null property here, and duration arrives as a String rather than a
     * number.
     */
    data class PodcastEpisode(
        val mid: String?,
        val id: String?,
        val feedId: String?,
        val name: String?,
        val urn: String,
        val guid: String?,
        val description: String?,
        val url: String?,
        val duration: String?,
        val podcastFeeds: PodcastFeeds?,
        val episodeNumber: Int?,
        val nameClean: String?,
        val popularityRank: Int?,
        val atTheme1: String?,
        val atTheme2: String?,
        val atContent: String?,
        val publishedAt: String?,
    )
}
