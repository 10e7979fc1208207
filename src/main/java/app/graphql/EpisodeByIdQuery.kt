/*
 * Describes a GraphQL query for Apollo that fetches podcast episodes by a single id. Apollo sends
 * document() with the variables that serializeVariables writes, then parses the reply through
 * adapter() into Data, PodcastEpisodes and Episode2. rootField() gives the same selections in
 * compiled form.
 */
package app.graphql

import app.classical.EpisodeFields
import app.content.QueryRootType
import app.graphql.adapter.ImaAdBreakConfigSurrogate
import app.graphql.adapter.PodcastEpisodesAdapter2
import app.query.PodcastEpisodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("LocalVariableName", "ClassName", "KotlinRedundantDiagnosticSuppress")
data class EpisodeByIdQuery(
    val id: String,
) : Query<EpisodeByIdQuery.Data> {
    companion object {
        /**
         * The raw string uses ${'$'} to emit a literal dollar sign, because a bare $id would be
         * read as a Kotlin template and replaced by the id property. The platform argument is
         * fixed in the text rather than passed as a variable.
         */
        fun queryText(): String =
            """query GetEpisodeById(${'$'}id: String!) { podcast_episodes(id: ${'$'}id, platform: "npo-luister") { total data { __typename ...episode_fields } } }  fragment episode_fields on podcast_episodes { podcast_feeds { name image_url core_broadcasters { name } } id mid feed_id name slug urn image_url url related_url description_html duration published_at }"""
    }

    override fun name(): String = "GetEpisodeById"
    override fun id(): String = "13f0e874dd61ace9d8e24665f2f6a0f8d6e0fb9d9a77abba487ff07ad53ac927"

    // Query document
    override fun document(): String = queryText()

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = PodcastEpisodesAdapter2.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Writes the variables object by handing this whole query to ImaAdBreakConfigSurrogate.
        // Its JSON key must match the declared id variable, since a required variable that is
        // missing makes the request invalid.
        ImaAdBreakConfigSurrogate.toJson(writer, customScalarAdapters, this)
    }

    // Root "data" field with its selections
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryRootType.type).selections(PodcastEpisodeQuery.INSTANCE.selections).build()

    override fun toString(): String = "GetEpisodeByIdQuery(id=$id)"

    /**
     * podcastEpisodes is nullable, so callers must check it before reading total or the episode
     * list.
     */
    data class Data(
        val podcastEpisodes: PodcastEpisodes?,
    ) : Query.Data {
        override fun toString(): String = "Data(podcast_episodes=$podcastEpisodes)"
    }

    data class PodcastEpisodes(
        val total: Int,
        val data: List<Episode2>?,
    ) {
        override fun toString(): String = "Podcast_episodes(total=$total, data=$data)"
    }

    data class Episode2(
        val __typename: String,
        val episodeFields: EpisodeFields,
    ) {
        override fun toString(): String = "Data1(__typename=${__typename}, episode_fields=$episodeFields)"
    }
}
