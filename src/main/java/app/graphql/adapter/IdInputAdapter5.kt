/*
 * Writes the id of GetBroadcastItemByIdQuery as a non-null string under "id", into an object the
 * caller opens. fromJson never returns: error() throws IllegalStateException, so the adapter works
 * only for writing.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastItemByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object IdInputAdapter5 : Adapter<GetBroadcastItemByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastItemByIdQuery {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBroadcastItemByIdQuery,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
