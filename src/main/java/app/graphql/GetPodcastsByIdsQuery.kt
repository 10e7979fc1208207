/*
 * Describes one GraphQL query that fetches podcast feeds for a set of ids in a chosen order, in
 * the shape the Apollo runtime expects of a Query. The runtime calls serializeVariables to write
 * the constructor values as variables, sends document() with name() and id(), and hands the
 * response to the adapter from adapter() to build Data. rootField() gives the normalized cache the
 * same selection tree that the text asks for. The text, the selections, the adapter and the Data
 * classes all describe one response shape and must change together.
 */
package app.graphql

import app.classical.PodcastFields
import app.content.QueryRootType
import app.graphql.adapter.IdsOrderInputAdapter
import app.graphql.adapter.PodcastFeedsAdapter2
import app.query.PodcastFeedsByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * ids is a single String, as the $ids: String! declaration in the text requires.
 */
data class GetPodcastsByIdsQuery(
    val ids: String,
    val orderBy: String,
    val orderDirection: String,
) : Query<GetPodcastsByIdsQuery.Data> {
    /**
     * The names IdsOrderInputAdapter writes must match $ids, $order_by and $order_direction in the
     * text, not the camel-case property names here.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        IdsOrderInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = QueryRootType.type,
            ).selections(PodcastFeedsByIdsQuery.INSTANCE.selections)
            .build()

    override fun adapter(): Adapter<Data> = PodcastFeedsAdapter2.obj()

    /**
     * Editing getQueryText without replacing this value leaves the id and the text out of step.
     */
    override fun id(): String = "82b87aece464170a9cf10ed27421c557c6153f2293768d90fd0eb7060684505c"

    override fun document(): String = getQueryText()

    override fun name(): String = "GetPodcastsByIds"

    companion object {
        /**
         * The spaces between fragments and fields are part of the document, and so part of what
         * the id covers. The selections must stay in step with PodcastFeedsByIdsQuery.INSTANCE.selections
         * and the Data classes.
         */
        fun getQueryText(): String =
            "query GetPodcastsByIds(\$ids: String!, \$order_by: String!, \$order_direction: String!) { " +
                "podcast_feeds(ids: \$ids, order_by: \$order_by, order_direction: \$order_direction) { " +
                "total " +
                "data { __typename ...podcast_fields } } }  fragment podcast_fields on podcast_feeds { " +
                "id " +
                "mid " +
                "name " +
                "slug " +
                "urn " +
                "thumb_url " +
                "image_url " +
                "description_html " +
                "author_name " +
                "published_at " +
                "order_type " +
                "core_broadcasters { name } " +
                "podcast_subcategories { name } " +
                "}"
    }

    data class Data(
        val podcasts: PodcastFeeds?,
    ) : Query.Data

    data class PodcastFeeds(
        val total: Int,
        val data: List<PodcastFeedItem>?,
    )

    /**
     * typename holds the __typename the text requests beside the fragment, and podcastFields holds
     * the fields of the podcast_fields fragment.
     */
    data class PodcastFeedItem(
        val typename: String,
        val podcastFields: PodcastFields,
    )
}
