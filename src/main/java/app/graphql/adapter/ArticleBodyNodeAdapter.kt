/*
 * Converts an article body node between JSON and GetClassicalPlaylistByIdQuery.Body. fromJson
 * first reads only __typename, then checks it against the classical playlist type; on a match it
 * rewinds the reader so PlaylistAdapter parses the same object as the fragment. toJson mirrors
 * this: it writes __typename, then the fragment's fields into the same JSON object with no key of
 * their own.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ArticleBodyNodeAdapter : Adapter<GetClassicalPlaylistByIdQuery.Body> {
    /**
     * Only __typename is listed, so the first pass collects just the type name and leaves the
     * other keys for the fragment adapter.
     */
    private val RESPONSE_FIELDS = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalPlaylistByIdQuery.Body {
        var typename: String? = null
        loop@ while (true) {
            // Index 0 is __typename; any other result from selectName ends the pass.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing __typename throws IllegalStateException, since the type check below needs a
        // non-null name.
        check(typename != null) {
            "__typename was not found"
        }

        return GetClassicalPlaylistByIdQuery.Body(
            typename = typename,
            onCmsArticleBodyClassicalPlaylist = when {
                // Example: typename cms_article_body_classical_playlist fills the fragment, while
                // any other typename leaves onCmsArticleBodyClassicalPlaylist null instead of
                // failing.
                possibleTypes("cms_article_body_classical_playlist").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    typename,
                    customScalarAdapters.adapterContext,
                    null,
                ) -> {
                    // Read the object again from its start for the matching fragment
                    reader.rewind()
                    // The first pass has already consumed the fields, so without the rewind
                    // PlaylistAdapter would find none.
                    PlaylistAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> null
            },
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistByIdQuery.Body,
    ) {
        // Writes names and values only; the caller opens and closes the enclosing object, for
        // example through an obj() wrapper.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A null fragment means nothing beyond __typename is written.
        if (value.onCmsArticleBodyClassicalPlaylist != null) {
            PlaylistAdapter.toJson(
                writer,
                customScalarAdapters,
                value.onCmsArticleBodyClassicalPlaylist,
            )
        }
    }
}
