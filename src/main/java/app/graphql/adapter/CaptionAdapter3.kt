/*
 * Converts the caption-only object between JSON and GetLuisterHomeContentQuery.OnRecommendedFeeds.
 * fromJson reads field names through selectName until one stops matching, then builds the result.
 * toJson writes the same single field back. Neither method opens an object itself, so both run
 * inside an object that the caller has already begun.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetLuisterHomeContentQuery

object CaptionAdapter3 : Adapter<GetLuisterHomeContentQuery.OnRecommendedFeeds> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "caption",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.OnRecommendedFeeds {
        var caption: String? = null
        while(true) {
            // selectName returns 0 for "caption"; any other result ends the loop, so a response
            // without that key leaves caption null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLuisterHomeContentQuery.OnRecommendedFeeds(
            caption = caption
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.OnRecommendedFeeds) {
        writer.name("caption")
        // A null caption is written as JSON null rather than skipped, so the "caption" key is
        // always present in the output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    }
}
