/*
 * Reads and writes a GetClassicalPlaylistsQuery article body, a polymorphic object whose concrete
 * shape is given by __typename. fromJson first scans the object for __typename. Only when that
 * type matches the classical playlist type does it rewind and hand the same object to
 * PlaylistFieldAdapter. toJson writes __typename and then the playlist fields into the same
 * object.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ArticleBodyAdapter2 : Adapter<GetClassicalPlaylistsQuery.ArticleBody> {
    private val RESPONSE_FIELDS = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalPlaylistsQuery.ArticleBody {
        var typename: String? = null
        // Fields other than __typename are passed over, so the scan runs to the object's end.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A body without __typename fails here with IllegalStateException. The check also lets
        // typename be used as non-null below.
        check(typename != null) {
            "__typename was not found"
        }

        return GetClassicalPlaylistsQuery.ArticleBody(
            typename = typename,
            onCmsArticleBodyClassicalPlaylist = when {
                // This is true when typename is "cms_article_body_classical_playlist". For any
                // other typename, onCmsArticleBodyClassicalPlaylist stays null.
                possibleTypes("cms_article_body_classical_playlist").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    typename,
                    customScalarAdapters.adapterContext,
                    null,
                ) -> {
                    // The scan above consumed the object, so the reader goes back to its start
                    // before the fragment adapter reads its own fields. This needs a reader that
                    // can rewind.
                    reader.rewind()
                    PlaylistFieldAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> null
            },
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistsQuery.ArticleBody,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.onCmsArticleBodyClassicalPlaylist != null) {
            // No name is written before this call, so whatever PlaylistFieldAdapter writes goes
            // into the current object next to __typename.
            PlaylistFieldAdapter.toJson(
                writer,
                customScalarAdapters,
                value.onCmsArticleBodyClassicalPlaylist,
            )
        }
    }
}
