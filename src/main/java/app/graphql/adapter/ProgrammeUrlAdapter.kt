/*
 * Converts the programme URL object of ClassicalConcertResponse, which holds one nullable url, to
 * and from JSON.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NoUnusedImports")
object ProgrammeUrlAdapter : Adapter<ClassicalConcertResponse.ProgrammeUrl> {
    private val RESPONSE_FIELDS =
        listOf(
            "url",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertResponse.ProgrammeUrl {
        // Starts null and stays null if the object has no url key or maps it to null.
        var url: String? = null
        loop@ while (true) {
            // Index 0 is url; anything else returned by selectName ends the scan.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ClassicalConcertResponse.ProgrammeUrl(
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertResponse.ProgrammeUrl,
    ) {
        // Always emits the url key, with JSON null when value.url is null.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
