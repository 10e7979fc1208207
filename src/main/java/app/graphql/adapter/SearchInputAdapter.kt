/*
 * Writes the search query's variables as JSON; reading is not supported and throws
 * IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object SearchInputAdapter : Adapter<SearchQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SearchQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery) {
        writer.name("query")
        StringAdapter.toJson(writer, customScalarAdapters, value.query)
        // channel is an Optional: when it is Absent the key is left out entirely, while
        // Present(null) still writes "channel": null.
        if (value.channel is Optional.Present) {
            writer.name("channel")
            // present() unwraps the Optional.Present before handing the inner value to
            // NullableStringAdapter.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channel)
        }
        writer.name("types")
        // types is always written; the list itself must be non-null, but its entries may be null,
        // for example ["a", null].
        NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.types)
        // limit and page are written as plain integers after the optional channel and the types
        // list.
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
