package app.graphql

import app.classical.PodcastFields
import app.content.QueryRootType
import app.graphql.adapter.PodcastFeedsAdapter
import app.graphql.adapter.ShowFilterInputAdapter
import app.query.PodcastFeedsQuery
import c3.f_2
import y2.b_2
import y2.d_2
import y2.k0_2
import y2.m0_2
import y2.n_2
import y2.w_2

/**
 * channel and category match the optional String variables in the document. order_by,
 * order_direction and limit are declared with ! and so are plain, required values.
 */
data class GetPodcastsByCategoryAndChannelQuery(
    val channel: k0_2<String>,
    val category: k0_2<String>,
    val order_by: String,
    val order_direction: String,
    val limit: Int
) : m0_2<GetPodcastsByCategoryAndChannelQuery.Data> {

    data class Data(val podcast_feeds: Podcast_feeds?) : m0_2.a_2

    data class Podcast_feeds(val total: Int, val data: List<Data1>?)

    data class Data1(
        val __typename: String,
        val podcast_fields: PodcastFields
    )

    override fun d(): String = "8e793c3932f641a35e4cad765dfe16067e21eed7c66b3242d87d26c5ff0c6c0c"

    override fun e(): String = operationDocument

    override fun name(): String = "GetPodcastsByCategoryAndChannel"

    override fun b(
        writer: f_2,
        customScalarAdapters: w_2
    ) {
        ShowFilterInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun a(): b_2<Data> =
        d_2.d(PodcastFeedsAdapter)

    override fun c(): n_2 = n_2.a_2("data", QueryRootType.type)
        .e(PodcastFeedsQuery.selections)
        .c()

    /**
     * The same podcast_fields fragment text appears in GetPodcastThemes, and both fill
     * PodcastFields from it, so the two fragment texts have to select the same fields.
     */
    companion object {
        // GraphQL document text of this query
        val operationDocument: String
            get() = "query GetPodcastsByCategoryAndChannel(\$channel: String, \$category: String, \$order_by: String!, \$order_direction: String!, \$limit: Int!) { podcast_feeds(channel: \$channel, subcategory: \$category, order_by: \$order_by, order_direction: \$order_direction, limit: \$limit) { total data { __typename ...podcast_fields } } }  fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }"
    }
}
