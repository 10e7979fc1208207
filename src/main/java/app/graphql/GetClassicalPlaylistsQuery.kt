/*
 * Defines an Apollo query that pages through playlists of one fixed channel and fetches only
 * overview data for each. serializeVariables writes the ordering and paging variables through
 * ListQueryInputAdapter. adapter() parses the reply through CmsPlaylistsAdapter2 into the classes
 * below. The shape matches the by-id query, except that url is not requested and the playlist
 * fragment carries only id and description.
 */
package app.graphql

import app.classical.ClassicalPlaylistsOverviewFields
import app.content.QueryRootType
import app.graphql.adapter.CmsPlaylistsAdapter2
import app.graphql.adapter.ListQueryInputAdapter
import app.query.PlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * orderBy and orderDirection are Optional because the document declares them as nullable variables
 * that may be omitted; limit, page and featured map to required Int! variables.
 */
data class GetClassicalPlaylistsQuery(
    val orderBy: Optional<String?>,
    val orderDirection: Optional<String?>,
    val limit: Int,
    val page: Int,
    val featured: Int
) : Query<GetClassicalPlaylistsQuery.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ListQueryInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
        .selections(PlaylistsQuery.INSTANCE.selections).build()

    override fun adapter(): Adapter<Data> =
        CmsPlaylistsAdapter2.obj()

    override fun id(): String =
        "be00b8b653a001428907efb2c61df98ed89ab51f58b12306b3dacfd997ab1666"

    override fun document(): String = Companion.document()

    override fun name(): String = "GetClassicalPlaylists"

    companion object {
        /**
         * Only the channel is a literal here; ordering, limit, page and featured all come from
         * variables. Each playlist body selects just classical_playlists_overview_fields, which is
         * defined at the end of the same string.
         */
        fun document(): String = "query GetClassicalPlaylists(\$order_by: String, \$order_direction: String, \$limit: Int!, \$page: Int!, \$featured: Int!) { cms_playlists(channel: \"npo-radio-4\", order_by: \$order_by, order_direction: \$order_direction, limit: \$limit, page: \$page, featured: \$featured) { data { id title cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_playlist { playlist { __typename ...classical_playlists_overview_fields } } } } } }  fragment classical_playlists_overview_fields on classical_playlists { id description }"
    }

    // Response Types

    data class Data(
      val cmsPlaylists: CmsPlaylists?
    ) : Query.Data

    data class CmsPlaylists(
      val `data`: List<PlaylistData>?
    )

    /**
     * Unlike the by-id query, there is no url property, because this document does not select url
     * on playlist data.
     */
    data class PlaylistData(
      val playlistId: String?,
      val title: String?,
      val cmsImagePortrait: CmsImagePortrait?,
      val cmsImageLandscape: CmsImageLandscape?,
      val body: List<ArticleBody?>?
    )

    data class CmsImagePortrait(
      val url: String?
    )

    data class CmsImageLandscape(
      val url: String?
    )

    /**
     * typename is always set. onCmsArticleBodyClassicalPlaylist corresponds to the inline
     * fragment, so body items of other types have nothing to fill it with.
     */
    data class ArticleBody(
        val typename: String,
        val onCmsArticleBodyClassicalPlaylist: OnCmsArticleBodyClassicalPlaylist?
    )

    data class OnCmsArticleBodyClassicalPlaylist(
      val playlist: Playlist?
    )

    /**
     * classicalPlaylistsOverviewFields is non-null and holds only the id and description selected
     * by the overview fragment.
     */
    data class Playlist(
      val typename: String,
      val classicalPlaylistsOverviewFields: ClassicalPlaylistsOverviewFields
    )
}
