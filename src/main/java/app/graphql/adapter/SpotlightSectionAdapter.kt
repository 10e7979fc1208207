/*
 * Reads and writes GetLuisterHomeContentQuery.OnSpotlights: a caption string and a list of podcast
 * spotlights handled by FeedsAndEpisodesAdapter. fromJson gathers the two keys in either order and
 * returns null for either one that is absent or a JSON null. toJson writes both keys, caption
 * first, into an object the caller opens.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object SpotlightSectionAdapter : Adapter<GetLuisterHomeContentQuery.OnSpotlights> {
    private val RESPONSE_NAMES = listOf("caption", "podcast_spotlights")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetLuisterHomeContentQuery.OnSpotlights {
        var caption: String? = null
        // Null when absent or a JSON null; otherwise a list whose entries may each be null.
        var podcastSpotlights: List<GetLuisterHomeContentQuery.PodcastSpotlight?>? = null

        // The label makes explicit that the else branch leaves the while loop, not just the when.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nesting around FeedsAndEpisodesAdapter must stay identical to the one in
                // toJson.
                1 -> podcastSpotlights = FeedsAndEpisodesAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetLuisterHomeContentQuery.OnSpotlights(
            caption = caption,
            podcastSpotlights = podcastSpotlights
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLuisterHomeContentQuery.OnSpotlights,
    ) {
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("podcast_spotlights")
        FeedsAndEpisodesAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.podcastSpotlights)
    }
}
