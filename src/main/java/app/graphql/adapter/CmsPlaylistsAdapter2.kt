/*
 * Reads and writes the top-level data of GetClassicalPlaylistsQuery. Its single key,
 * cms_playlists, holds either an object parsed by DataListAdapter2 or a JSON null. The read loop
 * ends once selectName has no key left to match at position 0.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object CmsPlaylistsAdapter2 : Adapter<GetClassicalPlaylistsQuery.Data> {
    private val RESPONSE_NAMES = listOf("cms_playlists")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalPlaylistsQuery.Data {
        // Stays null when the key is absent, and also when its value is a JSON null, because
        // nullable() returns null without calling DataListAdapter2.
        var cmsPlaylists: GetClassicalPlaylistsQuery.CmsPlaylists? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cmsPlaylists =
                    DataListAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistsQuery.Data(cmsPlaylists)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistsQuery.Data,
    ) {
        writer.name("cms_playlists")
        // Wraps DataListAdapter2 exactly as fromJson does, so a written value reads back alike. Change
        // both together.
        DataListAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.cmsPlaylists)
    }
}
