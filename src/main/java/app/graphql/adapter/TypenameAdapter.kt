/*
 * Reads a broadcast item in two passes. The first pass reads only "__typename"; after a rewind,
 * the second reads the whole object again through RadioProgrammeAdapter for the fragment fields.
 * Writing puts both into one flat object.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastItemByIdQuery.RadioBroadcastItemData
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter : com.apollographql.apollo3.api.Adapter<RadioBroadcastItemData> {
  private val RESPONSE_NAMES = listOf("__typename") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      RadioBroadcastItemData {
    var typename: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is not nullable, so "__typename": null fails here.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    // This call must come after the rewind, or it would start at the end of the object and find no
    // fields.
    val radioBroadcastItemFields = app.classical.RadioProgrammeAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws a NullPointerException when the response has no "__typename" key.
    return RadioBroadcastItemData(typename!!, radioBroadcastItemFields)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: RadioBroadcastItemData) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    app.classical.RadioProgrammeAdapter.toJson(writer, customScalarAdapters, value.radioBroadcastItemFields)
  }
}
