/*
 * Writes the variables of GetClassicalConcertsQuery. Three Optional strings are sent only when
 * present, then limit, page and featured are always sent. Reading is not supported.
 */
package app.graphql.adapter

import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ProgrammeFilterInputAdapter : Adapter<GetClassicalConcertsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalConcertsQuery {
        // Always throws, because the query variables are only serialized.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertsQuery,
    ) {
        // Optional.Absent skips the key entirely, while Optional.Present(null) writes order_by:
        // null. This lets the server tell an omitted filter from an explicit null.
        if (value.orderBy is Optional.Present) {
            writer.name("order_by")
            // present() unwraps the Present value before NullableStringAdapter writes it.
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.orderBy)
        }
        if (value.orderDirection is Optional.Present) {
            writer.name("order_direction")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.orderDirection)
        }
        // Follows the same rule as order_by: an absent program sends no key at all.
        if (value.program is Optional.Present) {
            writer.name("program")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.program)
        }
        // The three Int fields use the non-null adapter and are written on every call, after any
        // optional strings.
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
        writer.name("featured")
        IntAdapter.toJson(writer, customScalarAdapters, value.featured)
    }
}
