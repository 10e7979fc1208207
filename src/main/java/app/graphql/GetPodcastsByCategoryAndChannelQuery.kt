/*
 * Defines a GraphQL query operation for Apollo that lists podcast feeds, filtered by channel and
 * subcategory and sorted by a given field and direction. ShowFilterInputAdapter writes the
 * variables and PodcastFeedsAdapter parses the reply into Data. Data holds a total count plus a
 * list of items, each wrapping the shared podcast_fields fragment. The selection tree for the
 * cache comes from PodcastFeedsQuery.
 */
package app.graphql

import app.classical.PodcastFields
import app.content.QueryRootType
import app.graphql.adapter.PodcastFeedsAdapter
import app.graphql.adapter.ShowFilterInputAdapter
import app.query.PodcastFeedsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * channelId and categorySlug are Optional because $channel and $category are nullable in the
 * document, so an absent value can be told apart from a given one; orderBy and orderDirection fill
 * the required $order_by and $order_direction.
 */
data class GetPodcastsByCategoryAndChannelQuery(
    val channelId: Optional<String>,
    val categorySlug: Optional<String>,
    val orderBy: String,
    val orderDirection: String,
    val page: Int
) : Query<GetPodcastsByCategoryAndChannelQuery.Data> {

    data class Data(
        val podcasts: PodcastFeeds?,
    ) : Query.Data

    /**
     * total is the count reported by the server, which can exceed the size of the returned data
     * list.
     */
    data class PodcastFeeds(
        val total: Int,
        val data: List<PodcastFeedItem>?,
    )

    /**
     * typename carries the __typename selected next to the fragment spread.
     */
    data class PodcastFeedItem(
        val typename: String,
        val podcastFields: PodcastFields,
    )

    /**
     * A fixed opaque string that Apollo uses as the operation id.
     */
    override fun id(): String = "8e793c3932f641a35e4cad765dfe16067e21eed7c66b3242d87d26c5ff0c6c0c"

    override fun document(): String = operationDocument

    override fun name(): String = "GetPodcastsByCategoryAndChannel"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The whole query object is handed over, so the adapter reads the filter and sort
        // properties from it.
        ShowFilterInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        PodcastFeedsAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
        .selections(PodcastFeedsQuery.INSTANCE.selections)
        .build()

    /**
     * As in the themes query, the podcast_fields fragment is defined after the operation so that
     * its spread inside data resolves.
     */
    companion object {
        // GraphQL document text of this query
        val operationDocument: String
            get() = "query GetPodcastsByCategoryAndChannel(\$channel: String, \$category: String, \$order_by: String!, \$order_direction: String!, \$limit: Int!) { podcast_feeds(channel: \$channel, subcategory: \$category, order_by: \$order_by, order_direction: \$order_direction, limit: \$limit) { total data { __typename ...podcast_fields } } }  fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }"
    }
}
