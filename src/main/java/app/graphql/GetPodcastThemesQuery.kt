/*
 * Defines a GraphQL query operation for Apollo that loads the themes of a channel, with the
 * podcast feeds placed in each theme. Variables go out through ChannelInputAdapter3 and the reply
 * is parsed by CmsThemesAdapter into the nested Data classes. Those classes follow the shape of
 * the document: theme list, body items, inline fragment and podcast feed fragment. The selection
 * tree for the cache comes from ListenThemesQuery.
 */
package app.graphql

import app.classical.PodcastFields
import app.content.QueryRootType
import app.graphql.adapter.ChannelInputAdapter3
import app.graphql.adapter.CmsThemesAdapter
import app.query.ListenThemesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The channel is sent as the required $channel variable of cms_themes_npoluister.
 */
data class GetPodcastThemesQuery(
    val channel: String
) : Query<GetPodcastThemesQuery.Data> {

    data class Data(
        val podcastThemes: CmsThemesData?
    ) : Query.Data

    /**
     * Wraps the data list that the server nests inside the themes field.
     */
    data class CmsThemesData(val data: List<ThemeNode>?)

    data class ThemeNode(
        val id: String?,
        val title: String?,
        val slug: String?,
        val body: List<ThemeBody?>?
    )

    /**
     * typename holds the __typename of a body item, which tells the body kinds apart.
     */
    data class ThemeBody(
        val typename: String,
        val onCmsThemePodcastFeed: OnCmsThemePodcastFeed?
    )

    /**
     * Mirrors the inline fragment on cms_theme_npoluister_podcast_feed, so it carries data only
     * for that body kind.
     */
    data class OnCmsThemePodcastFeed(val podcastFeed: PodcastFeed?)

    /**
     * podcastFields holds the podcast_fields fragment data, which is shared with the other podcast
     * queries.
     */
    data class PodcastFeed(
        val __typename: String,
        val podcastFields: PodcastFields
    )

    /**
     * A fixed opaque string that Apollo uses as the operation id.
     */
    override fun id(): String = "fb2710a86b44ef5c2a29334a91118ea079ebc44de4b7d1c458e40665ff60da31"

    override fun document(): String = operationDocument

    override fun name(): String = "GetPodcastThemes"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ChannelInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        CmsThemesAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
        .selections(ListenThemesQuery.INSTANCE.selections)
        .build()

    /**
     * The document text ends with the podcast_fields fragment definition, because GraphQL requires
     * every spread fragment to be defined in the same document.
     */
    companion object {
        // GraphQL document text of this query
        val operationDocument: String
            get() = "query GetPodcastThemes(\$channel: String!) { cms_themes_npoluister(channel: \$channel) { data { id title slug body { __typename ... on cms_theme_npoluister_podcast_feed { podcast_feed { __typename ...podcast_fields } } } } } }  fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }"
    }
}
