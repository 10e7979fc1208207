/*
 * Reads and writes a polymorphic theme body of GetPodcastThemesQuery. The first pass pulls out
 * __typename; when it names the podcast feed type in possibleTypes, the reader is rewound so
 * PodcastFeedAdapter can parse the same object as the fragment. Writing emits __typename, then the
 * fragment's fields, when present, in one object.
 */
package app.graphql.adapter

import app.graphql.GetPodcastThemesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ThemeNodeAdapter : Adapter<GetPodcastThemesQuery.ThemeBody> {
    /**
     * Only __typename is listed; the first pass leaves other keys unread.
     */
    private val RESPONSE_FIELDS = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetPodcastThemesQuery.ThemeBody {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Throws IllegalStateException when the object carries no __typename.
        check(typename != null) {
            "__typename was not found"
        }

        return GetPodcastThemesQuery.ThemeBody(
            typename = typename,
            onCmsThemePodcastFeed = when {
                // Any typename outside the single listed type leaves onCmsThemePodcastFeed null
                // rather than failing.
                possibleTypes("cms_theme_npoluister_podcast_feed").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    typename,
                    customScalarAdapters.adapterContext,
                    null,
                ) -> {
                    // Read the object again from its start for the matching fragment
                    reader.rewind()
                    // The first pass consumed the object, so without the rewind above
                    // PodcastFeedAdapter would see no fields.
                    PodcastFeedAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> null
            },
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastThemesQuery.ThemeBody,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A null fragment means only __typename is written.
        if (value.onCmsThemePodcastFeed != null) {
            PodcastFeedAdapter.toJson(writer, customScalarAdapters, value.onCmsThemePodcastFeed)
        }
    }
}
