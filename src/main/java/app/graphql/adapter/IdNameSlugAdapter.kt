/*
 * Parses and writes an object with three optional strings, id, name and slug, each handled by
 * NullableStringAdapter. Keys may arrive in any order, and any key that is missing leaves its
 * field null. Writing always emits all three keys in a fixed order, using JSON null for missing
 * values.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object IdNameSlugAdapter : Adapter<ClassicalConcertResponse.IdNameSlugData> {
    private val RESPONSE_NAMES = listOf("id", "name", "slug")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClassicalConcertResponse.IdNameSlugData {
        var id: String? = null
        var name: String? = null
        var slug: String? = null
        while (true) {
            // Each index matches a position in RESPONSE_NAMES: 0 is id, 1 is name, 2 is slug.
            // Reordering the list without changing the branches would put values in the wrong
            // fields. For example, {"slug":"a","id":"1"} gives id "1", name null and slug "a".
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClassicalConcertResponse.IdNameSlugData(id, name, slug)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertResponse.IdNameSlugData
    ) {
        // Every key is written even when its value is null, so the output always has the same
        // three keys.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
