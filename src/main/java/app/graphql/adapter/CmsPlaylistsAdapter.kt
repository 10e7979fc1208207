/*
 * Converts the top-level data of GetClassicalPlaylistByIdQuery to and from JSON. Its single key
 * "cms_playlists" holds an optional nested object that ItemListDataAdapter parses inside obj(). A
 * missing or null value gives Data(null).
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object CmsPlaylistsAdapter : Adapter<GetClassicalPlaylistByIdQuery.Data> {
    private val RESPONSE_NAMES = listOf("cms_playlists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.Data {
        var _cmsPlaylists: GetClassicalPlaylistByIdQuery.CmsPlaylists? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the opening and closing braces of the nested object, so
                // ItemListDataAdapter only sees that object's fields.
                0 -> _cmsPlaylists = ItemListDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistByIdQuery.Data(
            _cmsPlaylists
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.Data) {
        writer.name("cms_playlists")
        // The value is written under the same key it is read from, so a Data value serialized here
        // parses back unchanged through fromJson.
        ItemListDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsPlaylists)
    }
}
