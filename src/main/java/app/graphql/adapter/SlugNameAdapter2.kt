/*
 * Reads and writes ClassicalConcertsFilterQuery.ProgrammeItem as two nullable strings, slug and
 * name. fromJson accepts the keys in either order and leaves a missing one null. toJson always
 * writes slug before name, using a JSON null for a null value, into an object the caller has
 * opened.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertsFilterQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object SlugNameAdapter2 : Adapter<ClassicalConcertsFilterQuery.ProgrammeItem> {
    private val RESPONSE_NAMES = listOf("slug", "name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcertsFilterQuery.ProgrammeItem {
        var slug: String? = null
        var name: String? = null
        // selectName yields 0 for slug, 1 for name and any other value once no key is left, which
        // ends the loop. For {"name":"X"} the result is ProgrammeItem(null, "X").
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClassicalConcertsFilterQuery.ProgrammeItem(slug, name)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertsFilterQuery.ProgrammeItem,
    ) {
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
