/*
 * Handles the classical-playlist body variant of an article, whose only field, "playlist", holds
 * an optional object. That object is parsed by HomepageFeedFragmentAdapter wrapped with obj(true)
 * and nullable(). A missing or null playlist yields a holder with null.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object PlaylistAdapter : Adapter<GetClassicalPlaylistByIdQuery.OnCmsArticleBodyClassicalPlaylist> {
    private val RESPONSE_NAMES = listOf("playlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.OnCmsArticleBodyClassicalPlaylist {
        var _playlist: GetClassicalPlaylistByIdQuery.Playlist? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before handing it to the inner adapter. Any
                // inner adapter that rewinds within the object needs this buffering.
                0 -> _playlist = HomepageFeedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistByIdQuery.OnCmsArticleBodyClassicalPlaylist(
            _playlist
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.OnCmsArticleBodyClassicalPlaylist) {
        writer.name("playlist")
        // Writing uses the same obj(true).nullable() chain as reading, so the JSON keeps the same
        // shape in both directions.
        HomepageFeedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playlist)
    }
}
