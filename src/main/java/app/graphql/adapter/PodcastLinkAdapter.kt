/*
 * Converts the podcast link object of ClassicalConcertResponse, which holds one nullable url,
 * between JSON and PodcastLink.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PodcastLinkAdapter : Adapter<ClassicalConcertResponse.PodcastLink> {
    private val RESPONSE_FIELDS = listOf(
        "url",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertResponse.PodcastLink {
        // Null unless a url key is read; a JSON null value also leaves it null.
        var url: String? = null
        loop@ while (true) {
            // Only index 0 is handled; any other selectName result exits the loop.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ClassicalConcertResponse.PodcastLink(
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertResponse.PodcastLink,
    ) {
        // Written on every call, so a null url produces url: null in the output.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
