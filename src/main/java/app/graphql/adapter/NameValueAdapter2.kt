/*
 * Reads and writes the search query's Total object, a pair of nullable strings under "name" and
 * "value".
 */
package app.graphql.adapter

import app.graphql.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameValueAdapter2 : Adapter<SearchQuery.Total> {

    private val RESPONSE_NAMES = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SearchQuery.Total {
        var name: String? = null
        var value: String? = null
        while (true) {
            // selectName yields 0 for "name" and 1 for "value", following RESPONSE_NAMES order;
            // the keys may arrive in either order, and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchQuery.Total(
            name = name,
            value = value
        )
    }

    /**
     * Writes "name" before "value" and includes both keys even when null, so a round trip turns
     * absent fields into explicit nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Total) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
