package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object CmsPlaylistsAdapter2 : b_2<GetClassicalPlaylistsQuery.Data> {
    private val RESPONSE_NAMES = listOf("cms_playlists")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: w_2,
    ): GetClassicalPlaylistsQuery.Data {
        // Stays null if cms_playlists is missing from the object.
        var cmsPlaylists: GetClassicalPlaylistsQuery.CmsPlaylists? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> cmsPlaylists =
                    d_2.b(d_2.d(DataListAdapter2, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistsQuery.Data(cmsPlaylists)
    }

    override fun b(
        writer: f_2,
        customScalarAdapters: w_2,
        value: GetClassicalPlaylistsQuery.Data,
    ) {
        writer.j1("cms_playlists")
        // Wraps DataListAdapter2 exactly as a() does, so a written value reads back alike. Change
        // both together.
        d_2.b(d_2.d(DataListAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.cmsPlaylists)
    }
}
