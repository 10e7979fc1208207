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
 * order_by and order_direction are nullable in the query and wrapped in Optional so they can be
 * left out; limit, page and featured are declared Int! and must always be supplied.
 */
data class GetClassicalPlaylistsQuery(
    val order_by: Optional<String?>,
    val order_direction: Optional<String?>,
    val limit: Int,
    val page: Int,
    val featured: Int
) : Query<GetClassicalPlaylistsQuery.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ListQueryInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
        .selections(PlaylistsQuery.instance.root).build()

    override fun adapter(): Adapter<Data> =
        CmsPlaylistsAdapter2.obj()

    override fun id(): String =
        "be00b8b653a001428907efb2c61df98ed89ab51f58b12306b3dacfd997ab1666"

    override fun document(): String = Companion.document()

    override fun name(): String = "GetClassicalPlaylists"

    companion object {
        /**
         * Uses the lighter overview fragment with only id and description and selects no url, so
         * list entries load no performances.
         */
        fun document(): String = "query GetClassicalPlaylists(\$order_by: String, \$order_direction: String, \$limit: Int!, \$page: Int!, \$featured: Int!) { cms_playlists(channel: \"npo-radio-4\", order_by: \$order_by, order_direction: \$order_direction, limit: \$limit, page: \$page, featured: \$featured) { data { id title cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_playlist { playlist { __typename ...classical_playlists_overview_fields } } } } } }  fragment classical_playlists_overview_fields on classical_playlists { id description }"
    }

    // Response Types

    data class Data(
      val cms_playlists: Cms_playlists?
    ) : Query.Data

    data class Cms_playlists(
      val `data`: List<Data1?>?
    )

    data class Data1(
      val id: String?,
      val title: String?,
      val cms_image_portrait: Cms_image_portrait?,
      val cms_image_landscape: Cms_image_landscape?,
      val body: List<Body?>?
    )

    data class Cms_image_portrait(
      val url: String?
    )

    data class Cms_image_landscape(
      val url: String?
    )

    data class Body(
        val __typename: String,
        val onCms_article_body_classical_playlist: OnCms_article_body_classical_playlist?
    )

    data class OnCms_article_body_classical_playlist(
      val playlist: Playlist?
    )

    /**
     * Holds overview fields only; GetClassicalPlaylistByIdQuery returns the full playlist.
     */
    data class Playlist(
      val __typename: String,
      val classical_playlists_overview_fields: ClassicalPlaylistsOverviewFields
    )
}
