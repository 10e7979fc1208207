/*
 * Describes a paged GraphQL query for Apollo that lists a feed's podcast episodes in a chosen
 * order. Apollo sends document() with the four variables that serializeVariables writes, then
 * parses the reply through adapter() into Data, PodcastEpisodes and Episode2. rootField() gives
 * the same selections in compiled form. Each property is a required variable, and two queries with
 * equal properties are equal as data classes.
 */
package app.graphql

import app.classical.EpisodeFields
import app.content.QueryRootType
import app.graphql.adapter.FeedFilterInputAdapter
import app.graphql.adapter.PodcastEpisodesAdapter
import app.query.PodcastEpisodesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("LocalVariableName", "ClassName", "KotlinRedundantDiagnosticSuppress")
data class EpisodesByPodcastQuery(
    val feed: String,
    val orderBy: String,
    val orderDirection: String,
    val page: Int,
) : Query<EpisodesByPodcastQuery.Data> {
    companion object {
        /**
         * The page size is fixed at 20 in the text, so each call asks for at most 20 episodes
         * whatever page is requested. ${'$'} keeps each dollar sign literal instead of starting a
         * Kotlin template.
         */
        fun queryText(): String =
            """query GetEpisodesByPodcast(${'$'}feed: String!, ${'$'}order_by: String!, ${'$'}order_direction: String!, ${'$'}page: Int!) { podcast_episodes(feed: ${'$'}feed, order_by: ${'$'}order_by, order_direction: ${'$'}order_direction, page: ${'$'}page, limit: 20, platform: "npo-luister") { total data { __typename ...episode_fields } } }  fragment episode_fields on podcast_episodes { podcast_feeds { name image_url core_broadcasters { name } } id mid feed_id name slug urn image_url url related_url description_html duration published_at }"""
    }

    override fun name(): String = "GetEpisodesByPodcast"
    override fun id(): String = "a9eb004b101d84e66d27ea653db836ee9b52e14c9ea52a6589e49bde3e94b709"

    // Query document
    override fun document(): String = queryText()

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = PodcastEpisodesAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The JSON keys must be the snake_case names declared in the query text (order_by,
        // order_direction), not the Kotlin property names, or the required variables go missing.
        FeedFilterInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Root "data" field with its selections
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryRootType.type).selections(PodcastEpisodesQuery.INSTANCE.selections).build()

    override fun toString(): String =
        "GetEpisodesByPodcastQuery(feed=$feed, order_by=$orderBy, order_direction=$orderDirection, page=$page)"

    data class Data(
        val podcastEpisodes: PodcastEpisodes?,
    ) : Query.Data {
        override fun toString(): String = "Data(podcast_episodes=$podcastEpisodes)"
    }

    /**
     * total is non-null while data may be null, so callers must handle a null list even when total
     * is present.
     */
    data class PodcastEpisodes(
        val total: Int,
        val data: List<Episode2>?,
    ) {
        override fun toString(): String = "Podcast_episodes(total=$total, data=$data)"
    }

    /**
     * Each item pairs __typename with the fields of the episode_fields fragment, which the query
     * spreads into every element of data.
     */
    data class Episode2(
        val __typename: String,
        val episodeFields: EpisodeFields,
    ) {
        override fun toString(): String = "Data1(__typename=${__typename}, episode_fields=$episodeFields)"
    }
}
