package app.graphql

import app.classical.PodcastFields
import app.content.QueryRootType
import app.graphql.adapter.ChannelInputAdapter3
import app.graphql.adapter.CmsThemesAdapter
import app.query.CmsThemesQuery
import c3.f_2
import y2.b_2
import y2.d_2
import y2.m0_2
import y2.n_2
import y2.w_2

data class GetPodcastThemesQuery(
    val channel: String
) : m0_2<GetPodcastThemesQuery.Data> {

    data class Data(
        val cmsThemes: CmsThemesData?
    ) : m0_2.a_2 {
        /**
         * toString uses the GraphQL response names, such as cms_themes_npoluister, rather than the
         * Kotlin property names. The nested types below do the same.
         */
        override fun toString(): String = "Data(cms_themes_npoluister=$cmsThemes)"
    }

    data class CmsThemesData(val data: List<Data1>?) {
        override fun toString(): String = "Cms_themes_npoluister(data=$data)"
    }

    data class Data1(
        val id: String?,
        val title: String?,
        val slug: String?,
        val body: List<Body>?
    )

    /**
     * The document selects podcast_feed only through an inline fragment on
     * cms_theme_npoluister_podcast_feed, so body items of any other type carry only __typename.
     */
    data class Body(
        val __typename: String,
        val onCmsThemePodcastFeed: OnCmsThemePodcastFeed?
    ) {
        override fun toString(): String =
            "Body(__typename=${__typename}, onCms_theme_npoluister_podcast_feed=$onCmsThemePodcastFeed)"
    }

    data class OnCmsThemePodcastFeed(val podcast_feed: Podcast_feed?) {
        override fun toString(): String = "OnCms_theme_npoluister_podcast_feed(podcast_feed=$podcast_feed)"
    }

    data class Podcast_feed(
        val __typename: String,
        val podcast_fields: PodcastFields
    )

    override fun d(): String = "fb2710a86b44ef5c2a29334a91118ea079ebc44de4b7d1c458e40665ff60da31"

    override fun e(): String = operationDocument

    override fun name(): String = "GetPodcastThemes"

    override fun b(
        writer: f_2,
        customScalarAdapters: w_2
    ) {
        ChannelInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    override fun a(): b_2<Data> =
        d_2.d(CmsThemesAdapter)

    override fun c(): n_2 = n_2.a_2("data", QueryRootType.type)
        .e(CmsThemesQuery.selections)
        .c()

    /**
     * The podcast_fields fragment is defined in the same document text because the query spreads
     * it. GraphQL rejects a document that spreads an undefined fragment.
     */
    companion object {
        // GraphQL document text of this query
        val operationDocument: String
            get() = "query GetPodcastThemes(\$channel: String!) { cms_themes_npoluister(channel: \$channel) { data { id title slug body { __typename ... on cms_theme_npoluister_podcast_feed { podcast_feed { __typename ...podcast_fields } } } } } }  fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }"
    }
}
