/*
 * Defines one GraphQL query operation for Apollo that fetches the episodes related to a given id.
 * The client writes the variables through IdInputAdapter, sends the document text and parses the
 * JSON reply with GetPodcastEpisodesRelatedDataAdapter into Data. rootField() gives the selection
 * tree, taken from RelatedEpisodesQuery, that Apollo uses when reading or writing its normalized
 * cache.
 */
package app.graphql

import app.content.QueryRootType
import app.graphql.adapter.GetPodcastEpisodesRelatedDataAdapter
import app.graphql.adapter.IdInputAdapter
import app.query.RelatedEpisodesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The id becomes the required $id variable, so it is always sent.
 */
data class GetPodcastEpisodesRelatedQuery(
    val id: String
) : Query<GetPodcastEpisodesRelatedQuery.Data> {

    /**
     * The response root; the list mirrors the podcast_episodes_related field and is nullable, as
     * is every field of an item.
     */
    data class Data(
        val podcastEpisodesRelated: List<PodcastEpisodeRelated>?
    ) : Query.Data

    /**
     * Property names keep the snake_case field names of the selection set.
     */
    data class PodcastEpisodeRelated(
        val id: String?,
        val type: String?,
        val related_type: String?,
        val name: String?,
        val slug_episode: String?
    )

    /**
     * A fixed opaque string that Apollo uses as the operation id, for example for persisted
     * queries.
     */
    override fun id(): String = "624478f34e1e35475acdacf184e6be6c5c012d824b9b60eadbdf7113462f8e01"

    override fun document(): String = operationDocument

    override fun name(): String = "GetPodcastEpisodesRelated"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The whole query object is passed so that the adapter can read its id property.
        IdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        GetPodcastEpisodesRelatedDataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
        .selections(RelatedEpisodesQuery.INSTANCE.selections)
        .build()

    companion object {
        // GraphQL document text of this query
        val operationDocument: String
            get() = "query GetPodcastEpisodesRelated(\$id: String!) { podcast_episodes_related(channel: \"npo-luister\", id: \$id) { id type related_type name slug_episode } }"
    }
}
