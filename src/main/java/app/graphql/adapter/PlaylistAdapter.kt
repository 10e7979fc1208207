package app.graphql.adapter

import app.graphql.GetClassicalPlaylistByIdQuery
import c3.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import y2.Adapter
import y2.Adapters
import y2.CustomScalarAdapters

/**
 * Holds one optional "playlist" object, read and written through HomepageFeedFragmentAdapter.
 */
object PlaylistAdapter : Adapter<GetClassicalPlaylistByIdQuery.OnCmsArticleBodyClassicalPlaylist> {
    private val RESPONSE_NAMES = listOf("playlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.OnCmsArticleBodyClassicalPlaylist {
        var _playlist: GetClassicalPlaylistByIdQuery.Playlist? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The obj wrapper, including its true argument, is built the same way here and in
                // toJson. Keep the two in step.
                0 -> _playlist = Adapters.nullable(Adapters.obj(HomepageFeedFragmentAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing or null "playlist" leaves the field null.
        return GetClassicalPlaylistByIdQuery.OnCmsArticleBodyClassicalPlaylist(
            _playlist
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.OnCmsArticleBodyClassicalPlaylist) {
        writer.j1("playlist")
        Adapters.nullable(Adapters.obj(HomepageFeedFragmentAdapter, true)).toJson(writer, customScalarAdapters, value.playlist)
    }
}
