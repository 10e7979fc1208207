/*
 * Defines an Apollo query that fetches one playlist by id, together with its full classical
 * performance details. The client writes the single queryId variable through serializeVariables
 * and sends either the document text or the constant id. It then parses the JSON reply through
 * adapter() into the nested classes below. rootField takes its compiled selections from
 * PlaylistsByIdQuery rather than building them here. The response classes follow the document's
 * shape: Data, CmsPlaylists, PlaylistData, and then Body, whose inline-fragment field leads to a
 * Playlist carrying ClassicalPlaylistFields.
 */
package app.graphql

import app.classical.ClassicalPlaylistFields
import app.content.QueryRootType
import app.graphql.adapter.CmsPlaylistsAdapter
import app.graphql.adapter.IdInputAdapter2
import app.query.PlaylistsByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetClassicalPlaylistByIdQuery(
    val queryId: String
) : Query<GetClassicalPlaylistByIdQuery.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The document declares one required variable, $id of type String!, while the Kotlin
        // property is named queryId; writing it is left entirely to IdInputAdapter2.
        IdInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
        .selections(PlaylistsByIdQuery.INSTANCE.selections).build()

    /**
     * Parsing of the response is delegated to CmsPlaylistsAdapter, and obj() wraps it as an object
     * adapter, so what it produces has to match the Data shape declared below.
     */
    override fun adapter(): Adapter<Data> =
        CmsPlaylistsAdapter.obj()

    /**
     * Constant identifier returned for this operation; it is a fixed literal, not computed from
     * the document text at runtime.
     */
    override fun id(): String =
        "ab828632d13513e0d83eade0711b9f4aae9adc687b2bc6dd277b74f67438a576"

    override fun document(): String = Companion.document()

    override fun name(): String = "GetClassicalPlaylistById"

    companion object {
        /**
         * The channel argument is a literal inside the text rather than a variable, so every
         * request made with this query targets the same channel. Both image fields ask for 600 by
         * 600 URLs. Conductors come from aliasing the performer-instrument field with conductor:
         * true, beside the unaliased call with conductor: false. Every fragment used by a spread
         * is defined in this same string.
         */
        fun document(): String = "query GetClassicalPlaylistById(\$id: String!) { cms_playlists(id: \$id, channel: \"npo-radio-4\") { data { id title url cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_playlist { playlist { __typename ...classical_playlist_fields } } } } } }  fragment classical_composers_fields on classical_composers { id name }  fragment classical_eras_fields on classical_eras { id name }  fragment classical_performers_fields on classical_performers { id name }  fragment classical_instruments_fields on classical_instruments { id name }  fragment classical_performance_performer_instrument_fields on classical_performance_performer_instrument { performance_id performer_id instrument_id order classical_performers { __typename ...classical_performers_fields } classical_instruments { __typename ...classical_instruments_fields } }  fragment classical_orchestras_fields on classical_orchestras { id name }  fragment classical_performances_fields on classical_performances { id name description file file_duration order images { url } classical_composers { __typename ...classical_composers_fields } classical_eras { __typename ...classical_eras_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } classical_orchestras { __typename ...classical_orchestras_fields } player { mid } }  fragment classical_playlist_fields on classical_playlists { id description classical_performances { __typename ...classical_performances_fields } }"
    }

    // Response Types

    data class Data(
      val cmsPlaylists: CmsPlaylists?
    ) : Query.Data

    data class CmsPlaylists(
      val `data`: List<PlaylistData>?
    )

    /**
     * playlistId holds the document's id field; every property is nullable, so callers must handle
     * missing values.
     */
    data class PlaylistData(
      val playlistId: String?,
      val title: String?,
      val url: String?,
      val cmsImagePortrait: CmsImagePortrait?,
      val cmsImageLandscape: CmsImageLandscape?,
      val body: List<Body?>?
    )

    data class CmsImagePortrait(
      val url: String?
    )

    data class CmsImageLandscape(
      val url: String?
    )

    /**
     * typename is always present. onCmsArticleBodyClassicalPlaylist corresponds to the inline
     * fragment on cms_article_body_classical_playlist, so body items of other types have nothing
     * to fill it with.
     */
    data class Body(
        val typename: String,
        val onCmsArticleBodyClassicalPlaylist: OnCmsArticleBodyClassicalPlaylist?
    )

    data class OnCmsArticleBodyClassicalPlaylist(
      val playlist: Playlist?
    )

    /**
     * classicalPlaylistFields is non-null and holds the fields selected by the
     * classical_playlist_fields fragment spread on the playlist.
     */
    data class Playlist(
      val typename: String,
      val classicalPlaylistFields: ClassicalPlaylistFields
    )
}
