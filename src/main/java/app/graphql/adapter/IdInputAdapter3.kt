/*
 * Serializes GetBroadcastByIdQuery's single variable as a string under "id". fromJson throws
 * IllegalStateException instead of reading anything.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastByIdQuery
import com.apollographql.apollo3.api.StringAdapter

// Writes the query's variables; it is never used to read a response
object IdInputAdapter3 : com.apollographql.apollo3.api.Adapter<GetBroadcastByIdQuery>{
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      GetBroadcastByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: GetBroadcastByIdQuery) {
    writer.name("id")
    // StringAdapter is the non-null adapter, so the id is written as a plain string and never as
    // JSON null.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
