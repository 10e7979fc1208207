/*
 * Writes the three GetProgramsByIdsQuery variables ids, order_by and order_direction as JSON
 * strings, always all three and in that order. fromJson throws IllegalStateException, so this
 * adapter serves only for sending variables.
 */
package app.graphql.adapter

import app.graphql.GetProgramsByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetProgramsByIdsQueryAdapter : Adapter<GetProgramsByIdsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgramsByIdsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgramsByIdsQuery) {
        writer.name("ids")
        // ids goes out as one string value, not as a JSON array.
        StringAdapter.toJson(writer, customScalarAdapters, value.ids)
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.order_by)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.order_direction)
    }
}
